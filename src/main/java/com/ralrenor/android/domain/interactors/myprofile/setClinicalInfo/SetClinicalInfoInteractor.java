/*
 * Contract for submitting a ClinicalInfo to be saved, with the Boolean outcome or an error
 * delivered through the DomainCallback.
 */
package com.ralrenor.android.domain.interactors.myprofile.setClinicalInfo;

import com.ralrenor.android.chat.domain.model.ClinicalInfo;
import com.ralrenor.android.domain.callbacks.DomainCallback;

public interface SetClinicalInfoInteractor {
    void runTask(ClinicalInfo clinicalInfo, DomainCallback<Boolean> callback);
}

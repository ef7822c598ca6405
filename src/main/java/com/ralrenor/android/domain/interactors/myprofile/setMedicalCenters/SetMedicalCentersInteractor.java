/*
 * Contract for submitting a list of MedicalCenter entries for the profile, with the Boolean
 * outcome or an error delivered through the DomainCallback.
 */
package com.ralrenor.android.domain.interactors.myprofile.setMedicalCenters;

import com.ralrenor.android.chat.domain.model.MedicalCenter;
import com.ralrenor.android.domain.callbacks.DomainCallback;

import java.util.ArrayList;

public interface SetMedicalCentersInteractor {
    void runTask(ArrayList<MedicalCenter> medicalCenters, DomainCallback<Boolean> callback);
}

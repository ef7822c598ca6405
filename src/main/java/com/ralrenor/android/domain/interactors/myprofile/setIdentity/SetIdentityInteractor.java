/*
 * Contract for submitting an IdentityDocument for the current profile, with the Boolean outcome or
 * an error delivered through the DomainCallback.
 */
package com.ralrenor.android.domain.interactors.myprofile.setIdentity;

import com.ralrenor.android.domain.callbacks.DomainCallback;
import com.ralrenor.android.presentation.models.IdentityDocument;

public interface SetIdentityInteractor {
    void runTask(IdentityDocument identityDocument, DomainCallback<Boolean> callback);
}

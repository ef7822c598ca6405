/*
 * Contract to delete a user's account, reporting a Boolean outcome to a callback.
 */
package com.ralrenor.android.domain.interactors.myprofile.deleteAccount;

import com.ralrenor.android.domain.callbacks.DomainCallback;

public interface DeleteAccountInteractor
{
    void runTask(final String userId, final DomainCallback<Boolean> callback);
}

/*
 * Login either with email and password or from saved state, reporting a Boolean result.
 */
package com.ralrenor.android.domain.interactors.auth.login;

import com.ralrenor.android.domain.callbacks.DomainCallback;

public interface LoginInteractor {

    void runTask(String email, String password, DomainCallback<Boolean> callback);

    void runTask(DomainCallback<Boolean> callback);
}

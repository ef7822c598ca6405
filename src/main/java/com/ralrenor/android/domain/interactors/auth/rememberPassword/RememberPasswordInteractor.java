/*
 * Starts a password reminder for an email and reports a Boolean outcome.
 */
package com.ralrenor.android.domain.interactors.auth.rememberPassword;

import com.ralrenor.android.domain.callbacks.DomainCallback;

public interface RememberPasswordInteractor {

  void runTask(String email, DomainCallback<Boolean> callback);
}

/*
 * Contract for changing a password from old and new values, reporting a Boolean outcome.
 */
package com.ralrenor.android.domain.interactors.myprofile.changePassword;

import com.ralrenor.android.domain.callbacks.DomainCallback;

public interface ChangePasswordInteractor {
  void runTask(String oldPassword, String newPassword, DomainCallback<Boolean> callback);
}

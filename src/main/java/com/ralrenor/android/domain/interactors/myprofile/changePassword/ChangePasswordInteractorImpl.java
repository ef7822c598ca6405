/*
 * Changes the user's password through the backend. runTask Base64-encodes both passwords into a
 * ChangePasswordRequest kept in a field, then hands the callback to the base class. getData posts
 * the send onto mMainThread, and the backend's answer is then relayed to mCallback.
 */
package com.ralrenor.android.domain.interactors.myprofile.changePassword;

import com.ralrenor.android.chat.domain.repository.remote.websocket.response.ResponseError;
import com.ralrenor.android.data.callbacks.ResponseCallback;
import com.ralrenor.android.data.models.requestModels.ChangePasswordRequest;
import com.ralrenor.android.data.repositories.backendProvider.BackendProviderRepository;
import com.ralrenor.android.domain.base.BackendProviderInteractor;
import com.ralrenor.android.domain.callbacks.DomainCallback;
import com.ralrenor.android.domain.models.parsers.ErrorParser;
import com.ralrenor.android.domain.utils.StringToBase64;

public class ChangePasswordInteractorImpl extends BackendProviderInteractor<Boolean>
        implements ChangePasswordInteractor {
  private ChangePasswordRequest request;
  public ChangePasswordInteractorImpl(BackendProviderRepository repository) {
    super(repository);
  }

  @Override
  public void getData() {
    mMainThread.post(this::sendChangePasswordRequest);
  }

  @Override
  public void runTask(String oldPassword, String newPassword, DomainCallback<Boolean> callback) {
    // The request is stored before super.runTask so that the later posted send reads this pair of
    // passwords.
    request = new ChangePasswordRequest(StringToBase64.encode(oldPassword),StringToBase64.encode(newPassword));

    super.runTask( callback);
  }

  private void sendChangePasswordRequest() {
    changePassword(request, new ResponseCallback<Boolean>() {
      @Override
      public void error(ResponseError error) {
        // Backend errors are translated by their code into domain errors before they reach the
        // caller.
        mCallback.error(ErrorParser.toDomainErrorByCode(error));
      }

      @Override
      public void success(Boolean isSuccess) {
        // The Boolean from the backend is passed through unchanged.
        mCallback.success(isSuccess);
      }
    });
  }
}

/*
 * Sends a password-reminder request for one email through BackendProviderRepository and relays the
 * answer to the caller's DomainCallback. runTask stores the email, then hands the callback to
 * BaseInteractor, whose run() override passes that email to the repository. The repository's error
 * and success replies are both posted to mMainThread before they reach mCallback, so the caller is
 * answered there.
 */
package com.ralrenor.android.domain.interactors.auth.rememberPassword;

import com.ralrenor.android.chat.domain.repository.remote.websocket.response.ResponseError;
import com.ralrenor.android.data.callbacks.ResponseCallback;
import com.ralrenor.android.data.repositories.backendProvider.BackendProviderRepository;
import com.ralrenor.android.domain.base.BaseInteractor;
import com.ralrenor.android.domain.callbacks.DomainCallback;
import com.ralrenor.android.domain.models.parsers.ErrorParser;

public class RememberPasswordInteractorImpl extends BaseInteractor<Boolean>
    implements RememberPasswordInteractor {

  private String email;

  private BackendProviderRepository repository;

  public RememberPasswordInteractorImpl(BackendProviderRepository repository) {
    this.repository = repository;
  }

  @Override
  public void run() {
    repository.rememberPassword(email, new ResponseCallback<Boolean>() {
      @Override
      public void error(ResponseError responseError) {
        mMainThread.post(() -> showError(responseError));
      }

      @Override
      public void success(Boolean result) {
        mMainThread.post(() -> showSuccess(result));
      }
    });

  }

  private void showError(ResponseError error) {
    mCallback.error(ErrorParser.toDomainErrorByType(error));
  }

  private void showSuccess(Boolean success) {
    mCallback.success(success);
  }

  @Override
  public void runTask(String email, DomainCallback<Boolean> callback) {
    // Assigned before super.runTask because run() reads this field.
    this.email = email;
    super.runTask(callback);
  }
}

/*
 * Logs in through AuthRepository, using either email and password or a saved resume token. On
 * success it stores the parsed profile on the application instance and then reports true on the
 * main thread. Each runTask overload builds a LoginRequest into a shared field before calling the
 * inherited runTask, and run() sends that request. With no saved token, the callback gets a
 * NOT_LOGGED error at once, on the calling thread, and no request is made.
 */
package com.ralrenor.android.domain.interactors.auth.login;

import com.ralrenor.android.application.MyApplication;
import com.ralrenor.android.chat.domain.repository.remote.api.request.LoginRequest;
import com.ralrenor.android.chat.domain.repository.remote.api.response.MyProfileResponse;
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.ResponseError;
import com.ralrenor.android.dagger.DaggerComponents;
import com.ralrenor.android.data.callbacks.ResponseCallback;
import com.ralrenor.android.data.managers.sharedPreferences.SharedPreferencesManager;
import com.ralrenor.android.data.repositories.rocketchat.auth.AuthRepository;
import com.ralrenor.android.domain.base.BaseInteractor;
import com.ralrenor.android.domain.callbacks.DomainCallback;
import com.ralrenor.android.domain.models.parsers.ErrorParser;
import com.ralrenor.android.domain.models.parsers.MyProfileParser;
import com.ralrenor.android.presentation.errors.DomainError;

public class LoginInteractorImpl extends BaseInteractor<Boolean> implements LoginInteractor {

    /**
     * Package-private and filled by the injector during construction.
     */
    AuthRepository repository;

    /**
     * Written by whichever runTask overload ran last and read by run().
     */
    private LoginRequest loginRequest;

    public LoginInteractorImpl() {
        DaggerComponents.repositoryComponent.inject(this);
    }

    @Override
    public void run() {
        repository.login(loginRequest, new ResponseCallback<MyProfileResponse>() {
            @Override
            public void error(ResponseError responseError) {
                mMainThread.post(() -> notifyError(responseError));
            }

            @Override
            public void success(MyProfileResponse result) {
                // Saved on the response thread before posting, so the profile is already set on
                // MyApplication when the caller sees success.
                MyApplication.appInstance.setMyProfileData(MyProfileParser.getInstance().transform(result));
                mMainThread.post(() -> notifySuccess());
            }

            private void notifyError(ResponseError responseError) {
                mCallback.error(ErrorParser.toDomainErrorByType(responseError));
            }

            private void notifySuccess() {
                // Only true is ever sent; every failure goes through error instead.
                mCallback.success(true);
            }
        });
    }

    @Override
    public void runTask(String email, String password, DomainCallback<Boolean> callback) {
        loginRequest = new LoginRequest(email, password);
        super.runTask(callback);
    }

    @Override
    public void runTask(DomainCallback<Boolean> callback) {
        // isEmpty() is called on the result, so getToken() must return a non-null string; an empty
        // string means there is no saved session.
        String resumeToken = SharedPreferencesManager.getToken();
        if (!resumeToken.isEmpty()) {
            loginRequest = new LoginRequest(resumeToken);
            super.runTask(callback);
        } else {
            // Reported straight to the given callback, not through mMainThread, and without
            // calling the inherited runTask.
            DomainError error = new DomainError(DomainError.ERROR_TYPE.NOT_LOGGED);
            callback.error(error);
        }
    }
}

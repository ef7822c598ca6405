/*
 * Registers a new account through AuthRepository. On success it stores the returned profile on the
 * application instance and then reports true to the callback on the main thread. runTask converts
 * the RegisterData into a RegisterRequest with RocketChatParserKt, keeps it in a field, and calls
 * the inherited runTask; run() sends that request. Failures are mapped by type with ErrorParser
 * and posted through the inherited mMainThread.
 */
package com.ralrenor.android.domain.interactors.auth.register;

import com.ralrenor.android.application.MyApplication;
import com.ralrenor.android.chat.domain.repository.remote.api.request.RegisterRequest;
import com.ralrenor.android.chat.domain.repository.remote.api.response.MyProfileResponse;
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.ResponseError;
import com.ralrenor.android.dagger.DaggerComponents;
import com.ralrenor.android.data.callbacks.ResponseCallback;
import com.ralrenor.android.data.repositories.rocketchat.auth.AuthRepository;
import com.ralrenor.android.domain.base.BaseInteractor;
import com.ralrenor.android.domain.callbacks.DomainCallback;
import com.ralrenor.android.domain.models.RegisterData;
import com.ralrenor.android.domain.models.parsers.ErrorParser;
import com.ralrenor.android.domain.models.parsers.MyProfileParser;
import com.ralrenor.android.domain.models.parsers.RocketChatParserKt;

public class RegisterInteractorImpl extends BaseInteractor<Boolean> implements RegisterInteractor {

    /**
     * Package-private so RegisterInteractorImpl_MembersInjector can fill it from the constructor's
     * DaggerComponents call.
     */
    AuthRepository repository;

    /**
     * Built in runTask and read in run(); a later runTask call on the same instance replaces it.
     */
    private RegisterRequest registerRequest;

    public RegisterInteractorImpl() {
        DaggerComponents.repositoryComponent.inject(this);
    }

    @Override
    public void run() {
        repository.register(registerRequest, new ResponseCallback<MyProfileResponse>() {
            @Override
            public void error(ResponseError responseError) {
                mMainThread.post(() -> notifyError(responseError));
            }

            @Override
            public void success(MyProfileResponse result) {
                // Done on the response thread before posting, so the profile is already stored
                // when the caller is told of success.
                MyApplication.appInstance.setMyProfileData(MyProfileParser.getInstance().transform(result));
                mMainThread.post(() -> notifySuccess());
            }

            private void notifyError(ResponseError responseError) {
                // The conversion happens inside the posted lambda, so it runs on the main thread.
                mCallback.error(ErrorParser.toDomainErrorByType(responseError));
            }

            private void notifySuccess() {
                mCallback.success(true);
            }
        });
    }

    @Override
    public void runTask(RegisterData registerData, DomainCallback<Boolean> callback) {
        // Converted before super.runTask, because run() needs the finished request.
        registerRequest = RocketChatParserKt.toRegisterRequest(registerData);
        super.runTask(callback);
    }


}

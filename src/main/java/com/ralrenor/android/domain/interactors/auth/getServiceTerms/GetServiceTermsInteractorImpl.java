/*
 * Loads the terms of service from a caller-given URL through an injected AuthRepository and hands
 * the TermsOfServiceResponse to the callback unchanged. runTask records the URL and then calls the
 * inherited runTask; run() reads that URL and sends the request. Both outcomes are posted through
 * the inherited mMainThread, and failures are mapped by type with ErrorParser. The constructor
 * injects the repository through DaggerComponents.repositoryComponent, so that component must
 * exist before an instance is created.
 */
package com.ralrenor.android.domain.interactors.auth.getServiceTerms;

import com.ralrenor.android.chat.domain.repository.remote.api.response.TermsOfServiceResponse;
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.ResponseError;
import com.ralrenor.android.dagger.DaggerComponents;
import com.ralrenor.android.data.callbacks.ResponseCallback;
import com.ralrenor.android.data.repositories.rocketchat.auth.AuthRepository;
import com.ralrenor.android.domain.base.BaseInteractor;
import com.ralrenor.android.domain.callbacks.DomainCallback;
import com.ralrenor.android.domain.models.parsers.ErrorParser;

public class GetServiceTermsInteractorImpl extends BaseInteractor<TermsOfServiceResponse> implements GetServiceTermsInteractor {

    /**
     * Package-private so GetServiceTermsInteractorImpl_MembersInjector can assign it during
     * construction.
     */
    AuthRepository repository;

    /**
     * Shared between runTask and run(); a later runTask call on the same instance replaces it.
     */
    private String mTosUrl;

    public GetServiceTermsInteractorImpl() {
        DaggerComponents.repositoryComponent.inject(this);
    }

    @Override
    public void run() {
        repository.getTermsOfService(mTosUrl, new ResponseCallback<TermsOfServiceResponse>() {
            @Override
            public void error(ResponseError responseError) {
                mMainThread.post(() -> notifyError(responseError));
            }

            @Override
            public void success(TermsOfServiceResponse result) {
                mMainThread.post(() -> notifySuccess(result));
            }

            // Unlike the country interactor, the error mapping happens inside the posted lambda,
            // on the main thread.
            private void notifyError(ResponseError responseError) {
                mCallback.error(ErrorParser.toDomainErrorByType(responseError));
            }

            private void notifySuccess(TermsOfServiceResponse response) {
                mCallback.success(response);
            }
        });
    }

    @Override
    public void runTask(String tosUrl, DomainCallback<TermsOfServiceResponse> callback) {
        // Must be set before super.runTask, because run() reads it.
        mTosUrl = tosUrl;
        super.runTask(callback);
    }
}

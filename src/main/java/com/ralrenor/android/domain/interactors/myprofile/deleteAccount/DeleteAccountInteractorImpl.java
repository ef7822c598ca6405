/*
 * Deletes a user's account through an injected user repository and hands the result to a domain
 * callback. runTask stores the user id and then passes the callback to the base class. run reads
 * that stored id, so it must be set before run executes. Both repository replies are posted to the
 * main thread. There, success goes straight through and errors are mapped to domain errors by
 * code.
 */
package com.ralrenor.android.domain.interactors.myprofile.deleteAccount;

import com.ralrenor.android.chat.domain.repository.remote.websocket.response.ResponseError;
import com.ralrenor.android.dagger.DaggerComponents;
import com.ralrenor.android.data.callbacks.ResponseCallback;
import com.ralrenor.android.data.repositories.rocketchat.user.UserRepository;
import com.ralrenor.android.domain.base.BaseInteractor;
import com.ralrenor.android.domain.callbacks.DomainCallback;
import com.ralrenor.android.domain.models.parsers.ErrorParser;

import javax.inject.Inject;

public class DeleteAccountInteractorImpl extends BaseInteractor<Boolean> implements
                                                                         DeleteAccountInteractor
{

    @Inject
    UserRepository mRepository;
    /**
     * Written by runTask and read by run; a later runTask call on the same instance replaces it.
     */
    private String mUserId;

    public DeleteAccountInteractorImpl()
    {
        // Fills mRepository during construction, so the repository is in place before any task can
        // run.
        DaggerComponents.repositoryComponent
                        .inject(this);
    }

    @Override
    public void run()
    {
        mRepository.deleteAccount(mUserId, new ResponseCallback<Boolean>()
        {
            @Override
            public void success(final Boolean result)
            {
                // Posting keeps the callback off the repository's reply thread; handleSuccess and
                // handleError only run once the main thread picks them up.
                mMainThread.post(() -> handleSuccess(result));
            }

            @Override
            public void error(final ResponseError responseError)
            {
                mMainThread.post(() -> handleError(responseError));
            }

            private void handleError(final ResponseError responseError)
            {
                mCallback.error(ErrorParser.toDomainErrorByCode(responseError));
            }

            private void handleSuccess(final Boolean status)
            {
                mCallback.success(status);
            }
        });
    }

    @Override
    public void runTask(final String userId,
    final DomainCallback<Boolean> callback)
    {
        // Stored before super.runTask so run can read it.
        mUserId = userId;
        super.runTask(callback);
    }

}

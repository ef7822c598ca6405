/*
 * Uploads a file as the user's avatar through the user repository and reports whether it succeeded
 * while a profile is loaded. runTask stores the file in a field and hands the callback to the base
 * class. run sends that file, and both outcomes are posted to the main thread before the callback
 * is called. The repository is injected in the constructor.
 */
package com.ralrenor.android.domain.interactors.myprofile.setUserAvatar;

import com.ralrenor.android.application.MyApplication;
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.ResponseError;
import com.ralrenor.android.dagger.DaggerComponents;
import com.ralrenor.android.data.callbacks.ResponseCallback;
import com.ralrenor.android.data.repositories.rocketchat.user.UserRepository;
import com.ralrenor.android.domain.base.BaseInteractor;
import com.ralrenor.android.domain.callbacks.DomainCallback;
import com.ralrenor.android.domain.models.parsers.ErrorParser;

import java.io.File;

import javax.inject.Inject;

public class SetUserAvatarInteractorImpl extends BaseInteractor<Boolean> implements SetUserAvatarInteractor {

    @Inject
    UserRepository repository;

    private File imageAvatar;

    public SetUserAvatarInteractorImpl() {
        super();
        DaggerComponents.repositoryComponent.inject(this);
    }

    @Override
    public void run() {

        repository.setUserAvatar(imageAvatar, new ResponseCallback<Boolean>() {

            @Override
            public void success(Boolean data) {
                // tempAvatar is set before the post, and only when the upload reports true and
                // profile data exists at that moment.
                if(data){
                    if(MyApplication.appInstance.getMyProfileData() != null){
                        MyApplication.appInstance.tempAvatar = imageAvatar;
                    }
                }
                mMainThread.post(() -> handleSuccess(data));
            }

            @Override
            public void error(ResponseError error) {
                mMainThread.post(() -> handleError(error));
            }

            private void handleSuccess(Boolean data) {
                // Profile data is checked again on the main thread, so an upload that returned
                // true reports false if the profile is gone by then.
                mCallback.success(data && MyApplication.appInstance.getMyProfileData() != null);
            }

            private void handleError(ResponseError error) {
                mCallback.error(ErrorParser.toDomainErrorByCode(error));
            }
        });
    }

    @Override
    public void runTask(File imageAvatar, DomainCallback<Boolean> callback) {
        this.imageAvatar = imageAvatar;
        super.runTask(callback);
    }
}

/*
 * Contract for setting the user's avatar from an image file, with a Boolean result.
 */
package com.ralrenor.android.domain.interactors.myprofile.setUserAvatar;

import com.ralrenor.android.domain.callbacks.DomainCallback;

import java.io.File;

public interface SetUserAvatarInteractor {

    void runTask(File imageAvatar, DomainCallback<Boolean> callback);

}

/*
 * Lists edit-profile failures, each tied to the string resource shown in its toast.
 */
package com.ralrenor.android.storyline.modules.editprofile.ui

import com.peldezo.android.storyline.StringRes

enum class EditProfileError(val stringResId: Int) {
    UPDATE_PROFILE_INFO(StringRes.updateProfileInfoError),
    UPDATE_AVATAR(StringRes.updateAvatarError),
}

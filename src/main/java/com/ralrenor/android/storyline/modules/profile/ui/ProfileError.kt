package com.ralrenor.android.storyline.modules.profile.ui

import com.peldezo.android.storyline.StringRes

/**
 * Profile error
 * Errors of the profile, each with the string resource of its message
 */
enum class ProfileError(val stringResId: Int) {
	/**
	 * Each entry holds a string resource id, not the message text.
	 */
	GET_PROFILE_ERROR(StringRes.error_getting_profile_info),
	SET_STATUS_ERROR(StringRes.error_setting_profile_status),
}

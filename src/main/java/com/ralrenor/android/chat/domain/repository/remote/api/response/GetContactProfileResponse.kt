package com.ralrenor.android.chat.domain.repository.remote.api.response

import com.google.gson.annotations.SerializedName

/**
 * Response wrapper for a contact profile.
 */
data class GetContactProfileResponse(
    @SerializedName("profile") val profile: ContactProfileResponse? = null,
    @SerializedName("success") val success: Boolean = false
)

/*
 * Gson-mapped outcome for one email address, with a success flag and a resType string.
 */
package com.ralrenor.android.chat.domain.repository.remote.api.response

import com.google.gson.annotations.SerializedName

data class AddFriendResponse(
    @SerializedName("email")
    var email: String,
    @SerializedName("success")
    var success: Boolean = false,
    @SerializedName("resType")
    var resType: String
)

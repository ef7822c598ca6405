/*
 * Batch result holding a nullable list of per-email AddFriendResponse entries and an overall
 * success flag.
 */
package com.ralrenor.android.chat.domain.repository.remote.api.response

import com.google.gson.annotations.SerializedName

data class AddFriendsResponse(
    @SerializedName("result")
    var result: List<AddFriendResponse>?,
    @SerializedName("success")
    var success: Boolean = false
)

/*
 * Gson target for a friend list; isSuccess stays false and friends null when absent.
 */
package com.ralrenor.android.chat.domain.repository.remote.api.response

import com.google.gson.annotations.SerializedName

class FriendListResponse {
    @SerializedName("success")
    var isSuccess = false

    @SerializedName("friends")
    var friends: List<FriendResponse>? = null
}

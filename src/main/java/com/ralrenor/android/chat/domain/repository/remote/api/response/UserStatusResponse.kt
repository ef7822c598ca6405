package com.ralrenor.android.chat.domain.repository.remote.api.response

import com.google.gson.annotations.SerializedName

/**
 * One user's presence: "online", "away", "busy" or "offline".
 */
class UserStatusResponse {
    @SerializedName("_id")
    var id: String? = null

    @SerializedName("username")
    var username: String = ""

    @SerializedName("status")
    var status: String? = null
}

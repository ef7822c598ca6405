package com.ralrenor.android.chat.domain.repository.remote.api.response

import com.google.gson.annotations.SerializedName

/**
 * Reply of users.presence: the presence of every user asked for.
 */
class UsersStatusResponse {
    @SerializedName("users")
    var users: List<UserStatusResponse>? = null
}

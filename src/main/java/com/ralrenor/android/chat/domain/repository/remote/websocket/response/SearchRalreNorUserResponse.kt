package com.ralrenor.android.chat.domain.repository.remote.websocket.response

import com.google.gson.s.c
import com.ralrenor.android.chat.domain.repository.remote.api.response.CheckFriendshipResponse

class SearchRalreNorUserResponse {

    @c("_id")
    var userId: String? = null

    @c("name")
    var name: String? = null

    @c("email")
    var email: String? = null

    @c("isFriend")
    var isFriend: Boolean? = null

    @c("friendStatus")
    var friendStatus: CheckFriendshipResponse? = null

    @c("username")
    var username: String? = null

    @c("avatarUrl")
    var avatarUrl: String? = null

    @c("role")
    var userRole: UserResponse.UserRole? = null

    /**
     * Only this field is non-null. It starts as false, while every other field starts as null.
     */
    @c("isVerified")
    var isRoleVerified: Boolean = false
}

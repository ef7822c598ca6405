/*
 * Holds one group member as Gson reads it from JSON, with each property bound to its JSON key by
 * SerializedName. Only id has no default; the text fields are nullable and the flags default to
 * false.
 */
package com.ralrenor.android.chat.domain.repository.remote.api.response

import com.google.gson.annotations.SerializedName
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.UserResponse

/**
 * The JSON key "owner" fills isAdmin. The role reuses the user role type from the websocket
 * responses, and friendStatus nests a friendship check response.
 */
data class GroupMemberResponse(
    @SerializedName("_id")
    val id: String,

    @SerializedName("username")
    val username: String? = null,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("status")
    val status: String? = null,

    @SerializedName("role")
    val role: UserResponse.UserRole? = null,

    @SerializedName("isVerified")
    val isVerified: Boolean = false,

    @SerializedName("isFriend")
    val isFriend: Boolean = false,

    @SerializedName("email")
    val email: String? = null,

    @SerializedName("friendStatus")
    val friendStatus: CheckFriendshipResponse? = null,

    @SerializedName("avatarUrl")
    val avatarUrl: String? = null,

    @SerializedName("owner")
    val isAdmin: Boolean = false


)

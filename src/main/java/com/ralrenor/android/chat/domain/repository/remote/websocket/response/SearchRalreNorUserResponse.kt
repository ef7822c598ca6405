/*
 * Gson model of one user returned by a search, with identity, avatar, role and friendship data,
 * each nullable and left null when its key is missing.
 */
package com.ralrenor.android.chat.domain.repository.remote.websocket.response

import com.google.gson.annotations.SerializedName
import com.ralrenor.android.chat.domain.repository.remote.api.response.CheckFriendshipResponse

class SearchRalreNorUserResponse {

    @SerializedName("_id")
    var userId: String? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("email")
    var email: String? = null

    @SerializedName("isFriend")
    var isFriend: Boolean? = null

    @SerializedName("friendStatus")
    var friendStatus: CheckFriendshipResponse? = null

    @SerializedName("username")
    var username: String? = null

    @SerializedName("avatarUrl")
    var avatarUrl: String? = null

    @SerializedName("role")
    var userRole: UserResponse.UserRole? = null

    /**
     * Unlike the other fields this flag is non-null and reads as false when the JSON omits
     * isVerified.
     */
    @SerializedName("isVerified")
    var isRoleVerified: Boolean = false
}

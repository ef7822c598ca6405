/*
 * Gson target for one friend entry, carrying identity, name parts, request status and role.
 */
package com.ralrenor.android.chat.domain.repository.remote.api.response

import com.google.gson.annotations.SerializedName
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.UserResponse

class FriendResponse {
    @SerializedName("userId")
    var userId: String? = null

    @SerializedName("status")
    var status: String? = null

    /**
     * Parsed into the UserRole enum; Gson yields null for a string matching no constant.
     */
    @SerializedName("role")
    var role: UserResponse.UserRole? = null

    /**
     * Filled from the JSON key verified and stays false when it is missing.
     */
    @SerializedName("verified")
    var isRoleVerified = false

    @SerializedName("name")
    var name: String? = null

    @SerializedName("lastname")
    var lastname: String? = null

    @SerializedName("firstname")
    var firstname: String? = null

    @SerializedName("username")
    var username: String? = null

    @SerializedName("email")
    var email: String? = null

    @SerializedName("sentFrom")
    var sentFrom: String? = null

}

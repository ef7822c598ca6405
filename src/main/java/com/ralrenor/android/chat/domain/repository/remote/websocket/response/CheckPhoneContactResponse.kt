/*
 * Result of a phone contact lookup, where exists tells whether a user matched and the remaining
 * fields describe that user.
 */
package com.ralrenor.android.chat.domain.repository.remote.websocket.response

import com.google.gson.annotations.SerializedName

class CheckPhoneContactResponse {

    /**
     * False when the key is absent, since the generated no-arg constructor runs this initializer.
     */
    @SerializedName("exists")
    var exists = false

    @SerializedName("userId")
    var userId: String? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("username")
    var username: String? = null

    @SerializedName("email")
    var email: String? = null

    @SerializedName("role")
    val userRole: UserResponse.UserRole? = null

    @SerializedName("roleVerified")
    val isRoleVerified: Boolean = false
}

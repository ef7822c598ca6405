/*
 * Models a user with identity, presence, role and verification flag, using Gson keys for every
 * field except status. Setters are protected, so only this class and its subclasses can change
 * values after construction. The shorter constructor fills role as ROLE_MEDIC and isRoleVerified
 * as false. The longer one takes both explicitly.
 */
package com.ralrenor.android.chat.domain.repository.remote.websocket.response

import com.google.gson.annotations.SerializedName

open class UserResponse {
    @SerializedName("userId")
    var id: String
        protected set

    @SerializedName("name")
    var name: String
        protected set

    @SerializedName("username")
    var username: String
        protected set

    var status: UserStatus
        protected set

    @SerializedName("role")
    var role: UserRole
        protected set

    @SerializedName("isVerified")
    var isRoleVerified : Boolean
        protected set

    /**
     * Neither constructor takes an email, so it stays null unless it is set after construction.
     */
    @SerializedName("email")
    var email: String? = null
        protected set

    constructor(id: String, name: String, username: String, status: UserStatus) {
        this.id = id
        this.name = name
        this.username = username
        this.status = status

        // Default role used when the caller gives none.
        this.role = UserRole.ROLE_MEDIC
        this.isRoleVerified = false
    }

    constructor(
        id: String,
        name: String,
        username: String,
        status: UserStatus,
        role: UserRole,
        isRoleVerified : Boolean
    ) {
        this.id = id
        this.name = name
        this.username = username
        this.status = status

        this.role = role
        this.isRoleVerified = isRoleVerified
    }

    enum class UserStatus {
        ONLINE, BUSY, AWAY, OFFLINE
    }

    enum class UserRole {
        ROLE_USER, ROLE_MEDIC, ROLE_HEALTHCARE, ROLE_STUDENT, ROLE_PATIENT
    }
}

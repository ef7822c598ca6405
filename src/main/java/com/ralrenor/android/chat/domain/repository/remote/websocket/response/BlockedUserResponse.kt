/*
 * Extends UserResponse with a blocked flag and avatar URL; the constructor forwards the identity
 * and role fields to the superclass and always passes UserStatus.OFFLINE as the status.
 */
package com.ralrenor.android.chat.domain.repository.remote.websocket.response

import com.google.gson.annotations.SerializedName

class BlockedUserResponse(
    id: String,
    name: String,
    username: String,
    @field:SerializedName("blocked")
    val isBlocked: Boolean,
    role: UserResponse.UserRole,
    @field:SerializedName("avatarUrl")
    val avatarUrl: String,
    isRoleVerified: Boolean
) : UserResponse(
    id,
    name,
    username,
    UserStatus.OFFLINE,
    role,
    isRoleVerified
)

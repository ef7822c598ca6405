/*
 * Moves blocked-user data from websocket responses into stored entities, and from entities into
 * domain BlockedUser objects or bare usernames; each list function maps element by element in
 * order.
 */
@file:JvmName("BlockedUserParserKt")

package com.ralrenor.android.domain.models.parsers

import com.ralrenor.android.chat.domain.model.User
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.BlockedUserResponse
import com.ralrenor.android.data.room.entities.BlockedUserEntity
import com.ralrenor.android.domain.models.BlockedUser

fun BlockedUserEntity.toBlockedContact(): BlockedUser {
    // A null stored role defaults to USER, but a non-null string that matches no UserRole constant
    // makes valueOf throw; isSelected always starts false.
    return BlockedUser(
        id = this.id,
        avatarUrl = this.avatarUrl,
        name = this.name,
        username = this.username,
        role = this.role?.let { User.UserRole.valueOf(it) } ?: User.UserRole.USER,
        isSelected = false,
        verified = this.isVerified
    )
}

fun List<BlockedUserEntity>.toBlockedContactList() = this.map { it.toBlockedContact() }

fun BlockedUserResponse.toBlockedUserEntity() = BlockedUserEntity(
    this.username
).apply {
    this.id = this@toBlockedUserEntity.id
    this.isVerified = this@toBlockedUserEntity.isRoleVerified
    this.avatarUrl = this@toBlockedUserEntity.avatarUrl
    this.name = this@toBlockedUserEntity.name
    // Stores the name of what transform returns; toBlockedContact later reads this string back
    // through UserRole.valueOf.
    this.role = UserParser.getInstance().transform(this@toBlockedUserEntity.role).name
}

fun List<BlockedUserResponse>.toBlockedUserEntityList() = this.map { it.toBlockedUserEntity() }

fun List<BlockedUserEntity>.toUsernameList() = this.map { it.username }

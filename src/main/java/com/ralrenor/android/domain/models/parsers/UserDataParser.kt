/*
 * Maps user data between the websocket response, the Room entity for active users and the chat
 * domain models, turning presence strings into enum values and those values into item statuses.
 */
package com.ralrenor.android.domain.models.parsers

import com.ralrenor.android.chat.domain.model.User
import com.ralrenor.android.chat.domain.model.UserItem
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.UserDataResponse
import com.ralrenor.android.data.room.entities.ActiveUsersEntity

/**
 * Matching is exact and case-sensitive, so "Online" or any unknown value becomes OFFLINE.
 */
fun getUserPresence(userPresence: String) = when (userPresence) {
    "online" -> User.UserPresence.ONLINE
    "away" -> User.UserPresence.AWAY
    "busy" -> User.UserPresence.BUSY
    else -> User.UserPresence.OFFLINE
}

fun UserDataResponse.toActiveUserEntity(): ActiveUsersEntity? {
    // Falls back to the name when no username is set
    val activeUserEntity = if (this.username != null) {
        ActiveUsersEntity(this.username, this.name, this.status)
    } else {
        // Returns null when both username and name are null, and the safe-call updates below then
        // do nothing.
        this.name?.let { ActiveUsersEntity(it, this.name, this.status) }
    }

    // A custom status, when present, overwrites the entity's status, while presence is filled from
    // the response's own status, for example "away", which toUser later turns into AWAY.
    this.customFieldsResponse?.status?.let { activeUserEntity?.status = it }
    this.status?.let { activeUserEntity?.presence = it }
    this.id?.let { activeUserEntity?.userId = it }
    return activeUserEntity
}

fun ActiveUsersEntity.toUser(): User {
    return User().apply {
        this.username = this@toUser.username
        this.name = this@toUser.name
        this@toUser.presence?.let { this.userPresence = getUserPresence(it) }
        this@toUser.status?.let { this.userStatus = it }
    }
}

fun User.UserPresence.toUserItemPresence(): UserItem.Status {
    return when (this) {
        User.UserPresence.AWAY -> UserItem.Status.NOT_AVAILABLE_FOR_PATIENT
        User.UserPresence.BUSY -> UserItem.Status.NOT_AVAILABLE
        User.UserPresence.ONLINE -> UserItem.Status.AVAILABLE
        else -> UserItem.Status.OFFLINE
    }
}

fun List<ActiveUsersEntity>.toUserList(): List<User> {
    val userList = mutableListOf<User>()
    for (user in this) {
        userList.add(user.toUser())
    }
    return userList
}

/*
 * Converts notifications from API responses into Room entities, and from entities into the domain
 * Notification, one at a time or as lists. The raw type string is stored on the entity unchanged
 * and is only turned into an InvitationType when the domain object is built.
 */
package com.ralrenor.android.domain.models.parsers

import com.ralrenor.android.chat.domain.repository.remote.api.response.NotificationResponse
import com.ralrenor.android.data.room.entities.NotificationEntity
import com.ralrenor.android.domain.models.Notification
import com.ralrenor.android.domain.models.Notification.InvitationType

fun NotificationResponse.toNotificationEntity(): NotificationEntity {
    val notificationEntity = NotificationEntity(id = this.id)

    // User fields are copied only when a user is present; otherwise the entity keeps its defaults.
    this.user?.let {
        notificationEntity.username = it.username
        notificationEntity.name = it.name
        notificationEntity.userId = it.userId
    }

    // Only the inner date of the response's date object is stored.
    date?.let { notificationEntity.datetime = it.date }
    unread?.let { notificationEntity.unread = it }
    notificationEntity.text = msg
    notificationEntity.type = type
    notificationEntity.watched = watched

    return notificationEntity
}

fun NotificationEntity.toNotification(): Notification {
    val notification = Notification(id = this.id)

    // Null entity fields are skipped, so Notification keeps its own defaults for them.
    username?.let { notification.username = it }
    this.name?.let { notification.name = it }
    userId?.let { notification.userId = it }

    notification.datetime = datetime
    notification.unread = unread
    notification.textBody = text
    notification.invitation = toNotificationType(type)

    return notification
}

fun List<NotificationResponse>.toNotificationEntity(): List<NotificationEntity> {
    return map(NotificationResponse::toNotificationEntity)
}

fun List<NotificationEntity>.toNotificationList(): List<Notification> {
    return map(NotificationEntity::toNotification)
}

/**
 * Only the three friend-request strings are recognised; null or any other type gives a null
 * invitation.
 */
fun toNotificationType(type: String?): InvitationType? {
    return when(type) {
        "newFriendRequest" -> InvitationType.INVITED
        "friendRequestAccepted" -> InvitationType.ACCEPTED
        "friendRequestRejected" -> InvitationType.REJECTED
        else -> null
    }
}

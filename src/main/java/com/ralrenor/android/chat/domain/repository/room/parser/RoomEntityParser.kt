/*
 * Turns room, group and subscription responses into RoomEntity objects, from both the REST API and
 * the websocket. REST responses carry timestamps as strings, which are parsed with dateFormatter
 * into epoch milliseconds. Websocket responses carry timestamps as objects whose date value is
 * used as is. Each room's last message is either converted, with its messageType picked by a chain
 * of checks, or replaced by an empty EVENT placeholder. Subscription responses build a
 * RoomEntity.Subscription first and then attach it to a new RoomEntity keyed by the room id.
 */
package com.ralrenor.android.chat.domain.repository.room.parser

import com.ralrenor.android.chat.domain.model.Constants
import com.ralrenor.android.chat.domain.repository.remote.api.response.GroupResponse
import com.ralrenor.android.chat.domain.repository.remote.api.response.LastMessageResponse
import com.ralrenor.android.chat.domain.repository.remote.api.response.RoomResponse
import com.ralrenor.android.chat.domain.repository.remote.api.response.RoomSubscriptionResponse
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.LastMessageResponseSocket
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.RoomSubscriptionResponseFix
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.SocketRoomResponse
import com.ralrenor.android.chat.domain.repository.room.entity.MessageEntity
import com.ralrenor.android.chat.domain.repository.room.entity.RoomEntity
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * The pattern has a literal 'Z', so the zone is pinned to GMT here; without it, parsed instants
 * would shift by the device's offset. A new one each use: SimpleDateFormat is not thread-safe, and
 * rooms and subscriptions are parsed side by side.
 */
val dateFormatter get() =
    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("GMT") }

private fun getEventMessage(updatedAt: Long?): RoomEntity.LastMessage {
    return RoomEntity.LastMessage("").apply {
        this.userTimeStamp = updatedAt ?: 0
        this.message = ""
        this.userId = ""
        this.userName = ""
        messageType = MessageEntity.EVENT
    }
}


/**
 * Later checks overwrite earlier ones, so the priority runs TEXT, CONTACT, file kind, LOCATION,
 * STICKER, then deletion. For example, a video with deletedFor "me" ends as REMOVE_ME, and a
 * sticker that also has fileData ends as STICKER.
 */
private fun LastMessageResponse.toLastMessageEntity(): RoomEntity.LastMessage {
    return RoomEntity.LastMessage(id).apply {
        this.message = this@toLastMessageEntity.message
        this.userId = userData.id
        this.userName = userData.name
        this.messageType = MessageEntity.TEXT
        try {
            // A null result or any parse exception leaves the timestamp at 0 instead of failing
            // the whole room.
            this.userTimeStamp = dateFormatter.parse(timestamp)?.time ?: 0
        } catch (e: Exception) {
            this.userTimeStamp = 0
        }

        if (this@toLastMessageEntity.message == Constants.COMPLETED_CONTACT_MESSAGE) {
            messageType = MessageEntity.CONTACT
        }

        fileData?.let {
            // The djvu check has to come before the generic "image" test, because "image/vnd.djvu"
            // contains "image". So "image/png" gives IMAGE, "image/vnd.djvu" gives FILE, and
            // "application/pdf" falls through to FILE.
            if(it.type.contains("image/vnd.djvu")){
                messageType = MessageEntity.FILE
            } else if (it.type.contains("image")) {
                messageType = MessageEntity.IMAGE
            } else if (it.type.contains("video")) {
                messageType = MessageEntity.VIDEO
            } else if (it.type.contains("audio")) {
                messageType = MessageEntity.AUDIO
            } else {
                messageType = MessageEntity.FILE
            }
        }

        if (locationData != null) {
            messageType = MessageEntity.LOCATION
        }

        if (stickerData != null) {
            messageType = MessageEntity.STICKER

        }
        // Only "me" and "everybody" change the type. Any other value keeps the type chosen above.
        deletedFor?.let {
            when (it) {
                "me" -> {
                    messageType = MessageEntity.REMOVE_ME
                }
                "everybody" -> {
                    messageType = MessageEntity.REMOVE_ALL
                }
            }
        }

    }
}

/**
 * Here updatedAt is parsed without a try, so a malformed string throws out of this function and
 * out of toRoomEntityList.
 */
fun RoomResponse.toRoomEntity(): RoomEntity {
    return RoomEntity(id).apply {
        this.roomType = this@toRoomEntity.roomType
        this.updateAt = dateFormatter.parse(updatedAt)?.time ?: 0
        this.roomName = this@toRoomEntity.name
        this.roomFullName = this@toRoomEntity.fullName
        this.roomCreatorId = this@toRoomEntity.creatorId
        this.roomCreatorUserName = this@toRoomEntity.creatorUsername
        this.roomTopic = this@toRoomEntity.roomTopic
        this.isReadOnly = this@toRoomEntity.isReadOnly
        this.roomAvatarUrl = this@toRoomEntity.customFields?.avatarUrl
        this.isAnnouncement = this@toRoomEntity.customFields?.isAnnouncementRoom ?: false
        // The placeholder gets the parsed updateAt, so with no last message its userTimeStamp
        // matches the room's update time.
        this.lastMessage = this@toRoomEntity.lastMessageData?.toLastMessageEntity() ?: getEventMessage(this.updateAt)
        // Mentions are only assigned when both lastMessageData and its mentions list are non-null.
        // Otherwise the entity keeps whatever mentions it started with.
        this@toRoomEntity.lastMessageData?.mentions?.map {
            MessageEntity.Mention().also { mention ->
                mention.id = it.id
                mention.name = it.name
                mention.username = it.username
            }
        }?.let {
            this.mentions = it
        }
    }
}

/**
 * Every response is converted before channel-type rooms are dropped, so a bad date in a channel
 * still throws. sortedBy is stable and ascending, so rooms with equal timeStamp keep their
 * response order.
 */
fun List<RoomResponse>.toRoomEntityList(): List<RoomEntity> {
    return map {
        it.toRoomEntity()
    }.filter {
        it.roomType != Constants.JSON.ROOM_TYPE_CHANNEL
    }.sortedBy {
        it.timeStamp
    }
}

/**
 * This is the websocket counterpart of the REST mapping. Timestamps are already numeric here, so
 * no string parsing can fail. A missing avatar becomes "", while the REST version keeps null.
 */
fun SocketRoomResponse.toRoomEntity(): RoomEntity {
    return RoomEntity(id).apply {
        this.roomType = this@toRoomEntity.roomType
        this.updateAt = this@toRoomEntity.updatedAt?.date ?: 0
        this.roomName = this@toRoomEntity.name
        this.roomFullName = this@toRoomEntity.fullName
        this.roomCreatorId = this@toRoomEntity.getCreatorId()
        this.roomCreatorUserName = this@toRoomEntity.getCreatorUsername()
        this.roomTopic = this@toRoomEntity.roomTopic
        this.isReadOnly = this@toRoomEntity.isReadOnly
        this.roomAvatarUrl = this@toRoomEntity.customFields?.avatarUrl ?: ""
        this.isAnnouncement = this@toRoomEntity.customFields?.isAnnouncementRoom ?: false
        // The raw updatedAt date is passed through, and getEventMessage turns null into 0, the
        // same fallback used for updateAt.
        this.lastMessage = this@toRoomEntity.lastMessageData?.toLastMessageEntity() ?: getEventMessage(this@toRoomEntity.updatedAt?.date)
        this@toRoomEntity.lastMessageData?.mentions?.map {
            MessageEntity.Mention().also { mention ->
                mention.id = it.id
                mention.name = it.name
                mention.username = it.username
            }
        }?.let {
            this.mentions = it
        }
    }
}


/**
 * Uses the same type priority as the REST last-message mapping. The timestamp is read directly
 * from the object with no fallback.
 */
private fun LastMessageResponseSocket.toLastMessageEntity(): RoomEntity.LastMessage {
    return RoomEntity.LastMessage(id).apply {
        this.message = this@toLastMessageEntity.message
        this.userId = userData.id
        this.userName = userData.name
        this.userTimeStamp = timestamp.date
        this.messageType = MessageEntity.TEXT

        if (this@toLastMessageEntity.message == Constants.COMPLETED_CONTACT_MESSAGE) {
            messageType = MessageEntity.CONTACT
        }

        fileData?.let {
            if(it.type.contains("image/vnd.djvu")){
                messageType = MessageEntity.FILE
            } else if (it.type.contains("image")) {
                messageType = MessageEntity.IMAGE
            } else if (it.type.contains("video")) {
                messageType = MessageEntity.VIDEO
            } else if (it.type.contains("audio")) {
                messageType = MessageEntity.AUDIO
            } else {
                messageType = MessageEntity.FILE
            }
        }

        if (locationData != null) {
            messageType = MessageEntity.LOCATION
        }

        if (stickerData != null) {
            messageType = MessageEntity.STICKER
        }

        deletedFor?.let {
            when (it) {
                "me" -> {
                    messageType = MessageEntity.REMOVE_ME
                }
                "everybody" -> {
                    messageType = MessageEntity.REMOVE_ALL
                }
            }
        }

    }
}

/**
 * Groups never carry a last message, so a placeholder is always used. It is built after updateAt
 * is set so that it picks up the parsed time. A null id becomes "", and the announcement and
 * read-only flags are forced to false.
 */
fun GroupResponse.toRoomEntity(): RoomEntity {
    return RoomEntity(id ?: "").apply {
        this.roomName = name
        // A null updatedAt gives 0, but a non-null string that cannot be parsed throws.
        this.updateAt = updatedAt?.let { dateFormatter.parse(it)?.time }?: 0
        this.lastMessage = getEventMessage(this.updateAt)
        this.roomFullName = fname
        this.roomType = this@toRoomEntity.t
        this.timeStamp = ts?.let { dateFormatter.parse(it)?.time }?: 0
        this.roomCreatorId =  this@toRoomEntity.u?.id ?: ""
        this.roomCreatorUserName = this@toRoomEntity.u?.username
        this.isAnnouncement = false
        this.isReadOnly = false
        this.roomAvatarUrl = this@toRoomEntity.customFields?.avatarUrl ?:""
    }
}

/**
 * The subscription is keyed by its own id, while the returned RoomEntity is keyed by roomId. let
 * returns the last expression, which is the room built at the end.
 */
fun RoomSubscriptionResponse.toRoomEntity(): RoomEntity{
    return RoomEntity.Subscription(suscriptionId).let { subscription ->
        subscription.userId = this.userId
        subscription.userName = this.userUsername
        subscription.isAlert = this.isAlert
        subscription.isOpenRoom = this.isOpenRoom
        subscription.isFavorite = isFavorite
        subscription.lastSeen = this.lastSeenTimestamp?.let { dateFormatter.parse(it)?.time }?: 0
        subscription.unReadMessages = this.totalUnreadMessages
        subscription.groupMentions = this.totalGroupMentions
        subscription.userMentions = this.totalUserMentions
        RoomEntity(roomId).apply {
            this.subscription = subscription
            this.roomType = this@toRoomEntity.roomType
            this.roomName = this@toRoomEntity.roomName
            this.roomFullName = this@toRoomEntity.fullName
            // updateAt is always parsed. timeStamp is only set when a timestamp string exists, and
            // otherwise keeps the RoomEntity default.
            this.updateAt = dateFormatter.parse(this@toRoomEntity.updateAt)?.time ?: 0
            if(this@toRoomEntity.timestamp != null){
                this.timeStamp = dateFormatter.parse(this@toRoomEntity.timestamp)?.time ?: 0
            }
        }
    }
}

/**
 * Websocket variant of the subscription mapping, with lastSeen and both room times taken from
 * numeric date values.
 */
fun RoomSubscriptionResponseFix.toRoomEntity(): RoomEntity{
    return RoomEntity.Subscription(suscriptionId).let { subscription ->
        subscription.userId = this.userId
        subscription.userName = this.userUsername
        subscription.isAlert = this.isAlert
        subscription.isOpenRoom = this.isOpenRoom
        subscription.isFavorite = isFavorite
        subscription.lastSeen = this.lastSeenTimestamp?.date?: 0
        subscription.unReadMessages = this.totalUnreadMessages
        subscription.groupMentions = this.totalGroupMentions
        subscription.userMentions = this.totalUserMentions
        RoomEntity(roomId).apply {
            this.subscription = subscription
            this.roomType = this@toRoomEntity.roomType
            this.roomName = this@toRoomEntity.roomName
            this.roomFullName = this@toRoomEntity.fullName
            // timeStamp is set first so that updateAt can fall back to it. For example, timestamp
            // 1000 with no updateAt gives updateAt 1000, and if both are missing both are 0.
            this.timeStamp = this@toRoomEntity.timestamp?.date ?: 0
            this.updateAt = this@toRoomEntity.updateAt?.date ?: this.timeStamp
        }
    }
}

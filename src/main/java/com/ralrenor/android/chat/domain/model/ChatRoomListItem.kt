/*
 * Holds one row of a chat room list: the room's identity, its favorite and blocked flags, name and
 * image, unread count, and a snapshot of its last message. Nested enums classify the room kind,
 * the last message's kind and change events. As a data class, equals and copy cover every
 * constructor field, including isSelected.
 */
package com.ralrenor.android.chat.domain.model

import com.ralrenor.android.chat.domain.repository.room.entity.MessageEntity

data class ChatRoomListItem(
    val roomId: String?,
    val subscriptionId: String?,
    var isFavorite: Boolean = false,
    var isBlocked: Boolean = false,
    val roomType: ChatRoomType?,
    var roomImage: String?,
    var roomName: String?,
    var fullRoomName: String?,
    var unreadMessages: Int,
    var updatedAt: Long,
    val eventType: EventType,
    val lastMessageUserId: String?,
    var lastMessageUserName: String?,
    var lastMessageText: String?,
    var lastMessageTimestamp: Long = 0L,
    var lastMessageType: MessageType?,
    var isAnnouncementRoom: Boolean,
    var isSelected:Boolean = false,
    var userStatus: UserItem.Status = UserItem.Status.OFFLINE,
    var roomStatus: ChatRoomStatus = ChatRoomStatus.ADDED,
    var mentions: List<MessageEntity.Mention>?

) {


    enum class ChatRoomType{
        SINGLE,
        GROUP,
        REQUEST
    }

    enum class MessageType{
        NO_TYPE,
        TEXT,
        IMAGE,
        VIDEO,
        FILE,
        LOCATION,
        CONTACT,
        STICKER,
        AUDIO,
        EVENT,
        REMOVE_ME,
        REMOVE_ALL,

    }

    /**
     * eventType has no default, so each caller must state whether the row is unchanged, updated or
     * removed.
     */
    enum class EventType{
        NO_EVENT,
        UPDATED,
        REMOVED
    }

    enum class ChatRoomStatus {
        UPDATED,
        REMODED,
        ADDED,
    }
}

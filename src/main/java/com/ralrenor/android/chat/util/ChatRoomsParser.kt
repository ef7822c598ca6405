/*
 * Turns stored room entities into the items of the chat room list. The public extension drops
 * rooms without a subscription, maps each remaining room through the private per-room converter,
 * and orders the result newest last message first. The converter resolves the room type and the
 * last message type through the two lookup helpers. Missing unread counts and timestamps become
 * zero.
 */
package com.ralrenor.android.chat.util

import com.ralrenor.android.chat.domain.model.ChatRoomListItem
import com.ralrenor.android.chat.domain.model.ChatRoomListItem.ChatRoomType
import com.ralrenor.android.chat.domain.model.ChatRoomListItem.EventType
import com.ralrenor.android.chat.domain.model.ChatRoomListItem.MessageType
import com.ralrenor.android.chat.domain.repository.room.entity.MessageEntity
import com.ralrenor.android.chat.domain.repository.room.entity.RoomEntity

class ChatRoomsParser {

    companion object {

        fun List<RoomEntity>.toChatRoomListItems(): List<ChatRoomListItem> {
            // Rooms with no last message get timestamp 0L, so they sort after every room with a
            // positive timestamp.
            return filter { it.subscription != null }
                .map { it.toChatRoomListItem() }.sortedByDescending { it.lastMessageTimestamp }
        }

        private fun getChatRoomType(roomType: String?): ChatRoomType {
            // Only the codes "c" and "p" give GROUP; any other code, including null, gives SINGLE.
            return when (roomType) {
                "c", "p" -> ChatRoomType.GROUP
                else -> ChatRoomType.SINGLE
            }
        }

        private fun getMessageType(messageTypeCode: Int?): MessageType {
            // A null code, which arises when the room has no last message, and any code not listed
            // here both fall back to NO_TYPE.
            return when (messageTypeCode) {
                MessageEntity.TEXT -> MessageType.TEXT
                MessageEntity.STICKER -> MessageType.STICKER
                MessageEntity.LOCATION -> MessageType.LOCATION
                MessageEntity.CONTACT -> MessageType.CONTACT
                MessageEntity.AUDIO -> MessageType.AUDIO
                MessageEntity.VIDEO -> MessageType.VIDEO
                MessageEntity.IMAGE -> MessageType.IMAGE
                MessageEntity.FILE -> MessageType.FILE
                MessageEntity.EVENT -> MessageType.EVENT
                MessageEntity.NO_TYPE -> MessageType.NO_TYPE
                MessageEntity.REMOVE_ME -> MessageType.REMOVE_ME
                MessageEntity.REMOVE_ALL -> MessageType.REMOVE_ALL
                else -> MessageType.NO_TYPE
            }
        }


        private fun RoomEntity.toChatRoomListItem(): ChatRoomListItem {
            // The full name wins unless it is null or empty: with roomFullName "" and roomName
            // "dev" this gives "dev". Only fullRoomName gets this choice; the roomName field below
            // keeps the entity's own name.
            val roomName =
                if (this.roomFullName.isNullOrEmpty()) this.roomName else this.roomFullName
            val chatRoomType = getChatRoomType(this.roomType)
            val messageType = getMessageType(this.lastMessage?.messageType)

            // eventType is fixed here and never comes from the entity.
            return ChatRoomListItem(
                roomId = this.roomId,
                subscriptionId = this.subscription?.id,
                isFavorite = this.subscription?.isFavorite == true,
                roomType = chatRoomType,
                roomImage = this.roomAvatarUrl,
                roomName = this.roomName,
                fullRoomName = roomName,
                unreadMessages = this.subscription?.unReadMessages ?: 0,
                updatedAt = this.updateAt,
                eventType = EventType.NO_EVENT,
                lastMessageUserId = this.lastMessage?.userId,
                lastMessageUserName = this.lastMessage?.userName,
                lastMessageText = this.lastMessage?.message,
                lastMessageTimestamp = this.lastMessage?.userTimeStamp ?: 0L,
                lastMessageType = messageType,
                isAnnouncementRoom = this.isAnnouncement,
                userStatus = this.status,
                mentions = this.mentions
            )
        }
    }
}

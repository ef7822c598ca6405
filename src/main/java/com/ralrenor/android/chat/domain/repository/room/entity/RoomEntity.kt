/*
 * Holds one chat room's data as a single mutable object: identity, names, creator, flags,
 * timestamps and presence status, plus a nested snapshot of the last message and a subscription
 * record. Only roomId, LastMessage.id and Subscription.id must be given; every other field has a
 * default.
 */
package com.ralrenor.android.chat.domain.repository.room.entity

import com.ralrenor.android.chat.domain.model.UserItem

class RoomEntity (var roomId: String, var roomType: String? = null, var roomName: String? = null, var roomFullName: String? = null, var roomTopic: String? = null, var roomAvatarUrl: String? = null, var roomCreatorId: String? = null, var roomCreatorUserName: String? = null, var isReadOnly: Boolean = false, var isActivated: Boolean = false, var isAnnouncement : Boolean = false, var lastMessage: LastMessage? = null, var eventType: String? = null, var updateAt: Long = 0, var timeStamp: Long = 0, var subscription: Subscription? = null, var status: UserItem.Status = UserItem.Status.OFFLINE, var mentions: List<MessageEntity.Mention>? = null ) {

    class LastMessage(var id: String, var message: String? = null, var messageType: Int = 0, var userId: String? = null, var userName: String? = null, var userTimeStamp: Long = 0)

    /**
     * The unread and mention counters and lastSeen start at 0 when not given.
     */
    class Subscription (var id: String, var userId: String? = null, var userName: String? = null, var isFavorite: Boolean = false, var isOpenRoom: Boolean = false, var isAlert: Boolean = false, var unReadMessages: Int = 0, var userMentions: Int = 0, var groupMentions: Int = 0, var lastSeen: Long = 0)

}

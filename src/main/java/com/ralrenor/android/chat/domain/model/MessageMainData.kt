/*
 * One chat message's display data, with selection, search and edit fields as vars so they can
 * change in place.
 */
package com.ralrenor.android.chat.domain.model

import com.ralrenor.android.chat.domain.repository.room.entity.MessageEntity

/**
 * mentions holds MessageEntity.Mention values from the room entity, not this package's Mention.
 */
data class MessageMainData(
    val id: String,
    val roomId: String,
    val dateTimestamp: Long,
    val senderId: String,
    val senderName: String?,
    val senderUsername: String?,
    var message: String?,
    val role: String?,
    val avatar: String?,
    var isSelected: Boolean,
    var isSearchSelected: Boolean,
    var searchedTerm: String?,
    var isEdited: Boolean,
    val messageSender: Int,
    val metaUrl: MetaUrl?,
    val messageState: Int,
    val mentions: List<MessageEntity.Mention>?
)

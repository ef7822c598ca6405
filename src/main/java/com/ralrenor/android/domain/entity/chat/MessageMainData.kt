package com.ralrenor.android.domain.entity.chat

/**
 * data class represent all message information
 */
data class MessageMainData(val id: String,
                           val roomId: String,
                           val dateTimestamp: Long,
                           val senderId: String,
                           val senderName: String?,
                           val senderUsername: String?,
                           val role: String?,
                           val avatar: String?,
                           var isSelected: Boolean = false,
                           val messageState: MessageState)

package com.ralrenor.android.domain.entity.chat

import com.ralrenor.android.chat.domain.model.ContactListItem
import com.ralrenor.android.chat.domain.model.call.CallEntity
import com.ralrenor.android.domain.models.MyMessage

/**
 * Closed set of message kinds; ChatMessageParser picks the subclass, and messageMainData holds the
 * fields every kind shares.
 */
sealed class ChatMessage(open val messageMainData: MessageMainData) {
    override fun equals(other: Any?): Boolean {
        return super.equals(other)
    }

    override fun hashCode(): Int {
        return super.hashCode()
    }

    /**
     * MessageOld is the fallback for anything that is not a contact, call or audio message.
     */
    data class MessageOld(override val messageMainData: MessageMainData, val content: MyMessage) : ChatMessage(messageMainData)

    data class ContactMessage(override val messageMainData: MessageMainData, val sharedContact: ContactListItem) : ChatMessage(messageMainData)

    /**
     * @param callEntity the entity of the call message
     */
    data class CallMessage(override val messageMainData: MessageMainData, val callEntity: CallEntity) : ChatMessage(messageMainData)

    /**
     * @param fullUrlFile the url of the file
     * @param audioDuration the duration of the audio
     * @param filePath the path of the file
     */
    data class AudioMessage (override val messageMainData: MessageMainData, val isFileDownloaded: Boolean, val fullUrlFile: String, val audioDuration: Int, val filePath: String): ChatMessage(messageMainData)
}

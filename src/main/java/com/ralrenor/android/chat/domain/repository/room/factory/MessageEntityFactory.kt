/*
 * Builds outgoing MessageEntity objects through a chained builder. The constructor creates the
 * entity with a random id and the given room id, fills in the sender fields and sets messageType
 * 1. Each setter fills one content field and returns the same builder. build() then works out the
 * final messageType from the fields that are set and returns the builder's own entity, not a copy.
 */
package com.ralrenor.android.chat.domain.repository.room.factory

import com.ralrenor.android.chat.di.ManagerChat
import com.ralrenor.android.chat.domain.model.ContactListItem
import com.ralrenor.android.chat.domain.repository.room.entity.MessageEntity
import com.ralrenor.android.chat.util.RandomString

class MessageEntityFactory {
    class Builder(mRoomId: String, roomName: String?) {
        private val messageEntity: MessageEntity = MessageEntity(RandomString.generate(50), mRoomId)

        init {
            // This is null when ManagerChat.provider is null.
            this.messageEntity.senderId = ManagerChat.provider?.userId
            this.messageEntity.senderUsername = roomName
            this.messageEntity.messageType = 1
        }

        /**
         * The checks run in a fixed order, and each later match overwrites the type set before it.
         * Attachment wins over sticker, sticker over location, and location over shared contact.
         * For example, a shared contact plus an image attachment gives 2, and with none of these
         * set the type stays 1.
         */
        fun build(): MessageEntity {
            if (messageEntity.sharedContact != null) {
                messageEntity.messageType = 6
            }
            if (messageEntity.location != null) {
                messageEntity.messageType = 5
            }
            if (messageEntity.sticker != null) {
                messageEntity.messageType = 7
            }
            if(!messageEntity.attachment.isNullOrEmpty()){
                // Only the first attachment's type decides the result, and a null type falls
                // through to the else branch.
                val type = messageEntity.attachment!![0].type
                // DjVu images and unknown or missing types are sent as documents
                when {
                    // This case must stay before the generic image case, because "image/vnd.djvu"
                    // also starts with "image".
                    type?.startsWith("image/vnd.djvu") == true -> messageEntity.messageType = 4
                    type?.startsWith("image") == true -> messageEntity.messageType = 2
                    type?.startsWith("video") == true -> messageEntity.messageType = 3
                    type?.startsWith("audio") == true -> messageEntity.messageType = 8
                    else -> messageEntity.messageType = 4
                }
            }
            return this.messageEntity
        }

        fun setAttachments(attachments: List<MessageEntity.File>) : Builder{
            messageEntity.attachment = attachments
            return this
        }

        fun setContactShared(contact: ContactListItem) : Builder{
            messageEntity.sharedContact = contact
            return this
        }

        fun setIsForwarded(isForwarded: Boolean): Builder{
            messageEntity.forwarded = isForwarded
            return this
        }

        fun setLocation(location: MessageEntity.Location): Builder{
            messageEntity.location = location
            return this
        }

        fun setMessage(message: String?): Builder{
            messageEntity.message = message
            return this
        }

        fun setReplyType(replyType: Int?): Builder{
            messageEntity.replyType = replyType
            return this
        }

        fun setSenderName(senderName: String?): Builder{
            messageEntity.senderName = senderName
            return this
        }

        fun setSticker(sticker: MessageEntity.Sticker): Builder{
            messageEntity.sticker = sticker
            return this
        }

    }

}

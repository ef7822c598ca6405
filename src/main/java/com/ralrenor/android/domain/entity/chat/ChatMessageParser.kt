/*
 * Converts Room message entities into ChatMessage subtypes and converts audio messages back into
 * MyMessage. toChatMessage first classifies the entity with getMessageType, which reads the first
 * attachment's MIME type through getFileType. It then builds the shared MessageMainData and wraps
 * it in the matching subtype. toChatMessageList does this for each entity and reorders the results
 * by timestamp. Avatar and audio URLs are built from the application's server URL, and the audio
 * URL also reads the current user id and stored token each time it is built.
 */
package com.ralrenor.android.domain.entity.chat

import com.ralrenor.android.application.MyApplication
import com.ralrenor.android.chat.domain.repository.room.entity.MessageEntity
import com.ralrenor.android.data.managers.sharedPreferences.SharedPreferencesManager
import com.ralrenor.android.domain.entity.chat.ChatMessage.AudioMessage
import com.ralrenor.android.domain.entity.chat.ChatMessage.CallMessage
import com.ralrenor.android.domain.entity.chat.ChatMessage.ContactMessage
import com.ralrenor.android.domain.entity.chat.ChatMessage.MessageOld
import com.ralrenor.android.domain.models.MyMessage
import com.ralrenor.android.domain.models.parsers.toMyMessage
import com.ralrenor.android.presentation.utils.UtilsFilePath

class ChatMessageParser {

 companion object {
     /**
      * Matched as a prefix of the MIME type, so any audio subtype such as audio/mpeg counts as
      * audio.
      */
     private const val AUDIO_MIME_TYPE = "audio"

     private fun getFileType(messageEntity: MessageEntity): FileType {
         // Only the first attachment is examined, and its local path is used only when its remote
         // URL is null.
         val attachmentUrl =
             messageEntity.attachment?.get(0)?.fileUrl ?: messageEntity.attachment?.get(0)?.filePath
         val mimeType: String = UtilsFilePath.getMimeType(attachmentUrl ?: "")
         return if (mimeType.startsWith(AUDIO_MIME_TYPE)) FileType.FILE_AUDIO_TYPE else FileType.FILE_OTHER_TYPE
     }

     private fun getMessageType(message: MessageEntity): MessageType {
         // The order sets precedence: an entity with a shared contact is a contact message even if
         // it also has a call entity or an audio attachment, and audio is chosen only when both of
         // those are null.
         return if (message.sharedContact != null) MessageType.MESSAGE_CONTACT
         else if (message.callEntity != null) MessageType.MESSAGE_CALL
         else if(getFileType(message) == FileType.FILE_AUDIO_TYPE) MessageType.MESSAGE_AUDIO
         else MessageType.MESSAGE_OLD

     }

     /**
      * Get message state from room message state
      */
     private fun getMessageStatus(messageEntity: MessageEntity): MessageState {
         // Edited statuses fold into plain READ and SENT, and any status not listed here becomes
         // FAIL.
         return when (messageEntity.messageStatus) {
             MessageEntity.UNSENT -> MessageState.TO_SEND
             MessageEntity.READ -> MessageState.READ
             MessageEntity.SEND -> MessageState.SENT
             MessageEntity.DELETED_FOR_OWN -> MessageState.DELETED_FOR_OWN
             MessageEntity.DELETED_FOR_ALL -> MessageState.DELETED_FOR_ALL
             MessageEntity.EDITED_READ -> MessageState.READ
             MessageEntity.EDITED_SEND -> MessageState.SENT
             else -> MessageState.FAIL
         }


     }

     private fun createMessageMainData(messageEntity: MessageEntity): MessageMainData {
         // The avatar is never read from the entity and is always this server URL keyed by the
         // sender id.
         val avatarUrl =
             "${MyApplication.ralrenorUrl()}/api/v1/users.getAvatar?userId=${messageEntity.senderId}"

         return MessageMainData(
             id = messageEntity.id,
             roomId = messageEntity.roomId,
             dateTimestamp = messageEntity.dateTimestamp.toLong(),
             senderId = messageEntity.senderId ?: "",
             senderName = messageEntity.senderName,
             senderUsername = messageEntity.senderUsername,
             avatar = avatarUrl,
             role = messageEntity.role,
                isSelected = messageEntity.isSelected,
                messageState = getMessageStatus(messageEntity)
         )
     }

     fun toChatMessage(messageEntity: MessageEntity): ChatMessage {
         val messageType = getMessageType(messageEntity)
         val mainData = createMessageMainData(messageEntity)
         return when (messageType) {
             // The non-null assertions in the contact and call branches hold because
             // getMessageType chooses those branches only when the matching field is non-null.
             MessageType.MESSAGE_CONTACT -> {
                 ContactMessage(
                     messageMainData = mainData,
                     sharedContact = messageEntity.sharedContact!!

                 )
             }

             MessageType.MESSAGE_CALL -> {
                 CallMessage(
                     messageMainData = mainData,
                     callEntity = messageEntity.callEntity!!
                 )
             }
             MessageType.MESSAGE_AUDIO -> {
                 // The download URL joins the server base URL, the first attachment's relative
                 // fileUrl and query parameters with the current user id and the stored token.
                 AudioMessage(
                     messageMainData = mainData,
                     isFileDownloaded = messageEntity.attachment?.get(0)?.isDownloaded ?: false,
                     fullUrlFile = MyApplication.ralrenorUrl() + messageEntity.attachment?.get(0)?.fileUrl + "?rc_uid=${MyApplication.appInstance.myUserId}&rc_token=${SharedPreferencesManager.getToken()}",
                     audioDuration = messageEntity.attachment?.get(0)?.audioDuration ?: 0,
                     filePath = messageEntity.attachment?.get(0)?.filePath ?: ""
                 )

             }

             else -> {
                 // Every other entity, including one with a non-audio attachment, keeps the
                 // MyMessage form.
                 MessageOld(
                     messageMainData = mainData,
                     content = messageEntity.toMyMessage()
                 )

             }
         }

     }

     fun toChatMessageList(messageEntities: List<MessageEntity>): List<ChatMessage> {
         // Sorted newest first: timestamps 100, 300 and 200 come out as 300, 200 and 100.
         return messageEntities.map {
             toChatMessage(it)
         }.sortedByDescending {
                 messageEntity -> messageEntity.messageMainData.dateTimestamp
         }
     }

     fun toMyMessage(message: ChatMessage): MyMessage? {
         val messageMainData = message.messageMainData
         var myMessage: MyMessage? = null
         // Only AudioMessage is converted back, and any other subtype returns null.
         when (message) {
             is AudioMessage -> {
                   myMessage = MyMessage().apply {
                     id = messageMainData.id
                     roomId = messageMainData.roomId
                     // The date goes back as the decimal string of the timestamp.
                     date = messageMainData.dateTimestamp.toString()
                     senderId = messageMainData.senderId
                     senderName = messageMainData.senderName
                     senderUsername = messageMainData.senderUsername
                     avatar = messageMainData.avatar
                     isSelected = messageMainData.isSelected
                     // Relies on MyMessage.MessageState having a constant with the same name;
                     // valueOf throws IllegalArgumentException if it does not.
                     messageState = MyMessage.MessageState.valueOf(messageMainData.messageState.name)
                     isFileDownloaded = message.isFileDownloaded
                     fullUrlFile = message.fullUrlFile
                     audioDuration = message.audioDuration
                     filePath = message.filePath
                     // A null or empty role gives no group role, and any other value must match a
                     // GroupRoles constant name exactly.
                     groupRole =  when{
                         messageMainData.role.isNullOrEmpty() -> null
                         else -> MyMessage.GroupRoles.valueOf(messageMainData.role)
                     }
                     type = MyMessage.MESSAGE_AUDIO_TYPE
                 }

             }
             else -> {}
         }

         return myMessage
     }


 }
}

/*
 * Turns stored message rows into the typed ChatMessage objects the chat screens use, and fills
 * SharedFile records from parsed files and message data. toChatMessageList sends each
 * MessageEntity through toChatMessage. That method first builds the shared MessageMainData (avatar
 * URL, status, edit flag, sender side, link preview). It then picks a ChatMessage subtype from
 * messageType and attaches a file, location, sticker, reply or event built by the matching helper.
 * Several helpers read ManagerChat.provider at call time for the user id, token and base URL, so
 * its state shapes sender side, avatars and file URLs. getFileInfo and getMainInfo are separate
 * entry points that change and return the SharedFile they are given.
 */
package com.ralrenor.android.chat.util

import com.ralrenor.android.chat.di.ManagerChat
import com.ralrenor.android.chat.domain.model.ChatMessage
import com.ralrenor.android.chat.domain.model.Constants
import com.ralrenor.android.chat.domain.model.Event
import com.ralrenor.android.chat.domain.model.File
import com.ralrenor.android.chat.domain.model.Location
import com.ralrenor.android.chat.domain.model.MessageMainData
import com.ralrenor.android.chat.domain.model.MetaUrl
import com.ralrenor.android.chat.domain.model.Reply
import com.ralrenor.android.chat.domain.model.SharedFile
import com.ralrenor.android.chat.domain.model.sticker.Sticker
import com.ralrenor.android.chat.domain.repository.StickersRepository
import com.ralrenor.android.chat.domain.repository.room.entity.MessageEntity

/**
 * Holds no instance state; every function lives in the companion, so callers use
 * ChatMessageParser.toChatMessageList and the like directly.
 */
class ChatMessageParser {

    companion object {


        /**
         * The result is newest first by dateTimestamp. sortedByDescending is stable, so rows with
         * equal timestamps keep their input order. An empty input gives an empty list.
         */
        fun toChatMessageList(messageEntities: List<MessageEntity>): List<ChatMessage> {
            return messageEntities.map { toChatMessage(it) }.sortedByDescending { it.messageMainData.dateTimestamp }
        }

        /**
         * Any messageType not matched below falls through to TextMessage, so an unrecognised row
         * still renders as plain text. Media types use only the first attachment.
         */
        private fun toChatMessage(messageEntity: MessageEntity): ChatMessage {
            val messageMainData = createMessageMainData(messageEntity)
            return when (messageEntity.messageType) {
                MessageEntity.TEXT -> ChatMessage.TextMessage(messageMainData)
                MessageEntity.IMAGE -> {
                    // A null attachment list yields a null file, so the ImageMessage is built
                    // without a file.
                    val file = createMessageFile(messageEntity.attachment?.get(0))
                    ChatMessage.ImageMessage(messageMainData, file)
                }

                MessageEntity.VIDEO -> {
                    val file = createMessageFile(messageEntity.attachment?.get(0))
                    ChatMessage.VideoMessage(messageMainData, file)
                }

                MessageEntity.FILE -> {
                    val file = createMessageFile(messageEntity.attachment?.get(0))
                    ChatMessage.FileMessage(messageMainData, file)
                }

                MessageEntity.LOCATION -> {
                    val location = createMessageLocation(messageEntity)
                    ChatMessage.LocationMessage(messageMainData, location)
                }

                MessageEntity.CONTACT -> {
                    // Contact and call payloads pass straight from the entity with no conversion.
                    ChatMessage.ContactMessage(messageMainData, messageEntity.sharedContact)
                }

                MessageEntity.STICKER -> {
                    val sticker = createMessageSticker(messageEntity.sticker)
                    ChatMessage.StickerMessage(messageMainData, sticker)
                }

                MessageEntity.CALL -> {
                    ChatMessage.CallMessage(messageMainData, messageEntity.callEntity)
                }

                MessageEntity.AUDIO -> {
                    val file = createMessageFile(messageEntity.attachment?.get(0))
                    ChatMessage.AudioMessage(messageMainData, file)
                }

                MessageEntity.REPLY -> {
                    val reply = createMessageReply(messageEntity)
                    // Only replies whose replyType is image, video, file or audio also carry the
                    // first attachment. Every other reply, including a null replyType, is built
                    // without a file.
                    when (messageEntity.replyType) {
                        MessageEntity.REPLY_IMAGE, MessageEntity.REPLY_VIDEO, MessageEntity.REPLY_FILE, MessageEntity.REPLY_AUDIO -> {
                            val file = createMessageFile(messageEntity.attachment?.get(0))
                            ChatMessage.ReplyMessage(messageMainData, reply, file)
                        }
                        else -> {
                            ChatMessage.ReplyMessage(messageMainData, reply)
                        }
                    }

                }

                MessageEntity.META_URL -> {
                    // A link preview is shown only when its title is non-empty. A null metaUrl or
                    // a blank title makes the message plain text.
                    if (!messageMainData.metaUrl?.urlTitle.isNullOrEmpty()) {
                        ChatMessage.MetaUrlMessage(messageMainData)
                    } else {
                        ChatMessage.TextMessage(messageMainData)
                    }
                }

                MessageEntity.EVENT -> {
                    val event = createMessageEvent(messageEntity)
                    ChatMessage.EventMessage(messageMainData, event)
                }

                MessageEntity.REMOVE_ME -> {
                    // Sender 0 is the current user
                    if (messageMainData.messageSender == ChatMessage.CURRENT_USER) {
                        ChatMessage.RemoveMeMessage(messageMainData)
                    } else {
                        ChatMessage.TextMessage(messageMainData)
                    }

                }

                MessageEntity.REMOVE_ALL -> ChatMessage.RemoveAllMessage(messageMainData)

                else -> ChatMessage.TextMessage(messageMainData)
            }
        }

        /**
         * Gives null when groupEventType is null. The return inside let leaves the function, so
         * the final return is reached only in that case.
         */
        private fun createMessageEvent(messageEntity: MessageEntity): Event? {
            messageEntity.groupEventType?.let { eventType ->
                val role = messageEntity.role
                val roleInt = if (!role.isNullOrEmpty()) {
                    getGroupRole(role)
                } else {
                    null
                }
                val event = getGroupEvent(eventType)
                // Only role-added and role-removed events carry the mapped role. The privacy event
                // reads its privacy value from the message text, and all other events carry
                // neither.
                return when (event) {
                    ChatMessage.ROLE_REMOVED,
                    ChatMessage.ROLE_ADDED -> Event(
                        roleInt,
                        event,
                        null
                    )

                    ChatMessage.ROOM_PRIVACY_CHANGED -> Event(
                        null,
                        event,
                        getGroupPrivacy(messageEntity.message)
                    )

                    else -> Event(null, event, null)
                }
            }
            return null
        }

        /**
         * Maps server event strings to ChatMessage codes. Any unrecognised string becomes UNKNOWN,
         * and the MessageEntity NO_MESSAGES_YET marker is handled alongside the server constants.
         */
        private fun getGroupEvent(event: String): Int {
            return when (event) {
                Constants.CHAT_EVENT_ROOM_TOPIC_CHANGED -> ChatMessage.ROOM_TOPIC_CHANGED
                Constants.CHAT_EVENT_ROOM_DESCRIPTION_CHANGED -> ChatMessage.ROOM_DESCRIPTION_CHANGED
                Constants.CHAT_EVENT_ROOM_ANNOUNCEMENT_CHANGED -> ChatMessage.ROOM_ANNOUNCEMENT_CHANGED
                Constants.CHAT_EVENT_ROOM_PRIVACY_CHANGED -> ChatMessage.ROOM_PRIVACY_CHANGED
                Constants.CHAT_EVENT_ROLE_ADDED -> ChatMessage.ROLE_ADDED
                Constants.CHAT_EVENT_ROLE_REMOVED -> ChatMessage.ROLE_REMOVED
                Constants.CHAT_EVENT_ROOM_NAME_CHANGED -> ChatMessage.ROOM_NAME_CHANGED
                Constants.CHAT_EVENT_USER_JOIN_CHANNEL -> ChatMessage.USER_JOIN_CHANNEL
                Constants.CHAT_EVENT_USER_LEFT -> ChatMessage.USER_LEFT
                Constants.CHAT_EVENT_USER_ADDED -> ChatMessage.USER_ADDED
                Constants.CHAT_EVENT_USER_REMOVED -> ChatMessage.USER_REMOVED
                MessageEntity.NO_MESSAGES_YET -> ChatMessage.NO_MESSAGES_YET
                else -> ChatMessage.UNKNOWN
            }
        }

        /**
         * Any unrecognised role string gets the same USER code as an explicit user role.
         */
        private fun getGroupRole(role: String): Int {
            return when (role) {
                Constants.CHAT_ROLE_ADMIN -> ChatMessage.ADMIN
                Constants.CHAT_ROLE_MODERATOR -> ChatMessage.MODERATOR
                Constants.CHAT_ROLE_OWNER -> ChatMessage.OWNER
                Constants.CHAT_ROLE_LEADER -> ChatMessage.LEADER

                Constants.CHAT_ROLE_USER -> ChatMessage.USER
                Constants.CHAT_ROLE_BOT -> ChatMessage.BOT
                Constants.CHAT_ROLE_GUEST -> ChatMessage.GUEST
                else -> ChatMessage.USER
            }
        }

        /**
         * Only the public constant maps to CHANNEL. A null, private or unknown value maps to
         * PRIVATE_GROUP.
         */
        private fun getGroupPrivacy(privacy: String?): Int {
            return when (privacy) {
                Constants.CHAT_GROUP_PRIVATE -> ChatMessage.PRIVATE_GROUP
                Constants.CHAT_GROUP_PUBLIC -> ChatMessage.CHANNEL
                else -> ChatMessage.PRIVATE_GROUP
            }
        }


        private fun createMessageMainData(messageEntity: MessageEntity): MessageMainData {
            // The avatar URL is assembled by string templating from the provider's base URL and
            // the raw senderId, with no encoding of the id.
            val userAvatar =
                "${ManagerChat.provider?.privateSpacesUrl}/api/v1/users.getAvatar?userId=" + messageEntity.senderId
            val metaUrl = createMessageMetaUrl(messageEntity.metaUrl)
            val messageStatus = getMessageStatus(messageEntity)
            val isMessageEdited = isMessageEdited(messageEntity)
            // Sender side compares senderId with the provider's userId. For example, senderId "u1"
            // with userId "u1" gives CURRENT_USER, and any other id gives ANOTHER_USER.
            val messageSender = if (messageEntity.senderId != ManagerChat.provider?.userId) {
                ChatMessage.ANOTHER_USER
            } else {
                ChatMessage.CURRENT_USER
            }
            return MessageMainData(
                id = messageEntity.id,
                roomId = messageEntity.roomId,
                dateTimestamp = messageEntity.dateTimestamp.toLong(),
                senderId = messageEntity.senderId ?: "",
                senderName = messageEntity.senderName,
                senderUsername = messageEntity.senderUsername,
                message = messageEntity.message,
                role = messageEntity.role,
                avatar = userAvatar,
                isSelected = messageEntity.isSelected,
                isSearchSelected = false,
                searchedTerm = null,
                isEdited = isMessageEdited,
                messageSender = messageSender,
                metaUrl = metaUrl,
                messageState = messageStatus,
                mentions = messageEntity.mentions
            )
        }

        /**
         * A message counts as edited when its status is either of the two edited variants, whether
         * read or sent.
         */
        private fun isMessageEdited(messageEntity: MessageEntity): Boolean {
            return messageEntity.messageStatus == MessageEntity.EDITED_READ ||
                    messageEntity.messageStatus == MessageEntity.EDITED_SEND
        }

        /**
         * Edited statuses collapse into plain READ or SENT, because the edit is tracked separately
         * by isEdited. Any status not listed maps to 0.
         */
        private fun getMessageStatus(messageEntity: MessageEntity): Int {
            return when (messageEntity.messageStatus) {
                MessageEntity.UNSENT -> ChatMessage.TO_SEND
                MessageEntity.READ, MessageEntity.EDITED_READ -> ChatMessage.READ
                MessageEntity.SEND, MessageEntity.EDITED_SEND -> ChatMessage.SENT
                MessageEntity.DELETED_FOR_OWN -> ChatMessage.DELETED_FOR_OWN
                MessageEntity.DELETED_FOR_ALL -> ChatMessage.DELETED_FOR_ALL
                else -> 0
            }
        }

        /**
         * Copies each preview field into the domain MetaUrl; a null entity preview stays null.
         */
        private fun createMessageMetaUrl(metaUrl: MessageEntity.MetaUrl?): MetaUrl? {
            return if (metaUrl != null) {
                MetaUrl(
                    urlDomain = metaUrl.urlDomain,
                    urlPage = metaUrl.urlPage,
                    urlTitle = metaUrl.urlTitle,
                    urlDescription = metaUrl.urlDescription,
                    urlImage = metaUrl.urlImage
                )
            } else {
                null
            }
        }

        /**
         * A missing replyType defaults to REPLY_REGULAR, so the Reply always has a type.
         */
        private fun createMessageReply(messageEntity: MessageEntity): Reply {
            return Reply(
                authorName = messageEntity.authorName,
                description = messageEntity.replyDescription,
                replyType = messageEntity.replyType ?: MessageEntity.REPLY_REGULAR
            )
        }

        /**
         * A sticker is looked up only when both the category and the id are non-empty, which is
         * what makes the two non-null assertions hold. The lookup result comes from
         * StickersRepository.
         */
        private fun createMessageSticker(sticker: MessageEntity.Sticker?): Sticker? {
            return if (sticker != null
                && !sticker.stickerCategory.isNullOrEmpty()
                && !sticker.stickerId.isNullOrEmpty()
            ) {
                StickersRepository.getStickerResponse(sticker.stickerCategory!!, sticker.stickerId!!)
            } else {
                null
            }
        }

        /**
         * A null attachment yields null. Otherwise the entity file is copied, with the MIME type
         * mapped to a file-type code and the URL possibly rewritten.
         */
        private fun createMessageFile(file: MessageEntity.File?): File? {
            return if (file != null) {
                val fileName = file.fileName
                val fileId = file.fileId
                val filePath = file.filePath
                val isFileDownloaded = file.isDownloaded
                val fileState = file.fileStatus
                val fileType = getFileType(file.type)
                // When the entity has no fileUrl, the preview image becomes the file URL and
                // imagePreview is set to null further down, so the preview is never reported
                // twice.
                val fileUrl = if (file.fileUrl != null) {
                    var sharedUrl = file.fileUrl
                    // Append the user id and token so the file can be fetched with authentication
                    if (ManagerChat.provider != null && !ManagerChat.provider?.token.isNullOrEmpty()) {
                        // URLs on either of the two listed file-host origins are already absolute
                        // and only get the query appended. Any other value is treated as a path
                        // and prefixed with privateSpacesUrl; for example, "/f/a.png" becomes the
                        // base URL plus "/f/a.png?rc_uid=…&rc_token=…".
                        if (sharedUrl != null && hasOrigin(sharedUrl, "https://files-staging.example") || sharedUrl != null && hasOrigin(sharedUrl, "https://files.example")) {
                            sharedUrl =
                                "$sharedUrl?rc_uid=${ManagerChat.provider?.userId}&rc_token=${ManagerChat.provider?.token}"
                        } else {
                            sharedUrl =
                                "${ManagerChat.provider?.privateSpacesUrl}$sharedUrl?rc_uid=${ManagerChat.provider?.userId}&rc_token=${ManagerChat.provider?.token}"
                        }
                    }
                    sharedUrl
                } else {
                    file.imagePreview
                }
                val imagePreview = if (file.fileUrl != null) {
                    file.imagePreview
                } else {
                    null
                }
                // Audio duration is kept only when the mapped type is audio. A duration on any
                // other file type is dropped.
                val audioDuration =
                    if (fileType == ChatMessage.FILE_AUDIO_TYPE) {
                        file.audioDuration
                    } else {
                        null
                    }

                File(
                    fileName = fileName,
                    fileUrl = fileUrl,
                    filePath = filePath,
                    fileId = fileId,
                    imagePreview = imagePreview,
                    isDownloaded = isFileDownloaded,
                    audioDuration = audioDuration,
                    fileStatus = fileState,
                    type = fileType
                )
            } else {
                null
            }
        }

        /**
         * Checks the prefix on a boundary: after the origin, the URL must end or continue with
         * '/', '?' or '#'. With origin "abc", the URL "abc/x" matches, while "abcd" fails because
         * 'd' follows the prefix.
         */
        private fun hasOrigin(url: String, origin: String): Boolean {
            if (!url.startsWith(origin)) return false
            if (url.length == origin.length) return true
            return url[origin.length] in "/?#"
        }

        /**
         * Exact MIME types are tested first, then the image/, audio/ and video/ families. This is
         * why "image/vnd.djvu" ends up as other rather than image. A null type also falls through
         * to FILE_OTHER_TYPE.
         */
        private fun getFileType(type: String?): Int {
            return when (type) {
                "application/vnd.ms-excel",
                "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet" -> ChatMessage.FILE_XLS_TYPE

                "application/msword",
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document" -> ChatMessage.FILE_DOC_TYPE

                "application/vnd.ms-powerpoint",
                "application/vnd.openxmlformats-officedocument.presentationml.presentation" -> ChatMessage.FILE_PPT_TYPE

                "application/zip",
                "application/x-rar-compressed",
                "application/x-apple-diskimage" -> ChatMessage.FILE_OTHER_TYPE

                "text/comma-separated-values",
                "text/plain",
                "text/csv" -> ChatMessage.FILE_OTHER_TYPE

                "application/pdf" -> ChatMessage.FILE_PDF_TYPE


                "image/vnd.djvu" -> ChatMessage.FILE_OTHER_TYPE
                else -> if (type?.startsWith("image/") == true) {
                    ChatMessage.FILE_IMAGE_TYPE
                } else if (type?.startsWith("audio/") == true) {
                    ChatMessage.FILE_AUDIO_TYPE
                } else if (type?.startsWith("video/") == true) {
                    ChatMessage.FILE_VIDEO_TYPE
                } else {
                    ChatMessage.FILE_OTHER_TYPE
                }
            }
        }


        /**
         * A missing location or coordinate becomes 0.0, and the map URL is built from those values
         * all the same.
         */
        private fun createMessageLocation(messageEntity: MessageEntity): Location {
            val latitude = messageEntity.location?.locationLatitude ?: 0.0
            val longitude = messageEntity.location?.locationLongitude ?: 0.0
            val urlMap = GoogleStaticMapHelper.getUrlMap(latitude, longitude)
            return Location(
                locationLatitude = latitude,
                locationLongitude = longitude,
                urlMap = urlMap
            )
        }

        /**
         * The name comes from the file's own fileName when there is one. Otherwise it is the last
         * path part of the local path for a downloaded file, or of the remote URL, where only
         * "%20" is turned back into spaces.
         */
        fun getFileInfo(sharedFile: SharedFile, file: File?): SharedFile {
            val fileName = file?.fileName
            if (file != null && fileName != null) {
                sharedFile.fileName = fileName
            } else {
                val filename = if (file != null && file.isDownloaded) {
                    FilePathHelper.getFileName(file.filePath)
                } else {
                    FilePathHelper.getFileName(file?.fileUrl)
                        .replace("%20", " ")
                }
                sharedFile.fileName = filename
            }
            // Any type code not listed, or a null file, maps to SharedFile.OTHER.
            sharedFile.fileType = when (file?.type) {
                ChatMessage.FILE_IMAGE_TYPE -> SharedFile.IMAGE
                ChatMessage.FILE_VIDEO_TYPE -> SharedFile.VIDEO
                ChatMessage.FILE_AUDIO_TYPE -> SharedFile.SOUND
                ChatMessage.FILE_PDF_TYPE -> SharedFile.PDF
                ChatMessage.FILE_DOC_TYPE -> SharedFile.DOC
                ChatMessage.FILE_XLS_TYPE -> SharedFile.XLS
                ChatMessage.FILE_PPT_TYPE -> SharedFile.PPT
                else -> SharedFile.OTHER
            }
            // A file counts as downloaded only when its flag is set and the local path also exists
            // on disk. In that case fileUrl points at the local path instead of the remote URL.
            if ((file?.isDownloaded == true) && java.io.File(file.filePath).exists()) {
                sharedFile.isDownloaded = true
                sharedFile.fileUrl = file.filePath
            } else {
                sharedFile.isDownloaded = false
                sharedFile.fileUrl = file?.fileUrl
            }
            // fullUrl always holds the remote URL, even when fileUrl was switched to the local
            // copy above.
            sharedFile.fullUrl = file?.fileUrl
            return sharedFile
        }

        /**
         * Copies the sender and message id onto the SharedFile and formats the timestamp through
         * UtilsDate, then returns the same instance it was given.
         */
        fun getMainInfo(
            sharedFile: SharedFile,
            mainData: MessageMainData
        ): SharedFile {
            sharedFile.username = mainData.senderUsername
            sharedFile.name = mainData.senderName
            sharedFile.messageId = mainData.id
            sharedFile.date = UtilsDate.getDateStringFromTimestamp(mainData.dateTimestamp)
            return sharedFile
        }

    }

}

/*
 * Builds the UI-facing MyMessage from a stored MessageEntity. toMyMessage copies the common fields
 * and maps the stored status code to a MessageState. It also maps the stored type code through
 * transformMessageType, then hands the same MyMessage to at most one type-specific helper (file,
 * location, reply, group event or sticker) and always to setUrlType last. The helpers change that
 * one object in place, so a later step can overwrite what an earlier one set: setMessageReply
 * resets the type, and a file in ERROR state replaces the state chosen from the status code.
 * Download links add the current user id and stored token to a server URL.
 */
package com.ralrenor.android.domain.models.parsers

import com.ralrenor.android.application.MyApplication
import com.ralrenor.android.chat.domain.repository.remote.websocket.request.StickerRequest
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.AttachmentResponse
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.FileResponse
import com.ralrenor.android.chat.domain.repository.room.entity.MessageEntity
import com.ralrenor.android.chat.domain.repository.room.entity.MessageEntity.File
import com.ralrenor.android.chat.domain.repository.room.entity.MessageEntity.Location
import com.ralrenor.android.chat.domain.repository.room.entity.MessageEntity.MetaUrl
import com.ralrenor.android.chat.domain.repository.room.entity.MessageEntity.Sticker
import com.ralrenor.android.chat.util.GoogleStaticMapHelper
import com.ralrenor.android.data.managers.sharedPreferences.SharedPreferencesManager
import com.ralrenor.android.data.models.requestModels.FileMessageRequest
import com.ralrenor.android.data.parsers.Converter
import com.ralrenor.android.data.repositories.stickers.StickersRepositoryImpl
import com.ralrenor.android.domain.models.MyMessage
import com.ralrenor.android.domain.models.MyMessage.GroupEventType
import com.ralrenor.android.domain.models.MyMessage.GroupPrivacy
import com.ralrenor.android.domain.models.MyMessage.GroupRoles
import com.ralrenor.android.domain.models.MyMessage.MessageReplyType
import com.ralrenor.android.domain.models.MyMessage.MessageState
import com.ralrenor.android.presentation.utils.UtilsFilePath

/**
 * Converts a MessageEntity to a MyMessage
 */

fun MessageEntity.toMyMessage(): MyMessage {
    val resultMessage = MyMessage()
    resultMessage.id = this.id
    resultMessage.roomId = this.roomId
    resultMessage.setDate(dateTimestamp)
    resultMessage.senderId = this.senderId
    // An empty sender name counts as missing, so the username is shown in its place; both being
    // null leaves senderName null.
    resultMessage.senderName = if (!this.senderName.isNullOrEmpty()) this.senderName else this.senderUsername
    resultMessage.senderUsername = this.senderUsername
    resultMessage.setBody(this.message)
    resultMessage.isSelected = this.isSelected
    // The avatar link is not stored; it is rebuilt on every conversion from the server base URL
    // and the sender id.
    resultMessage.avatar = MyApplication.ralrenorUrl() + "/api/v1/users.getAvatar?userId=" + this.senderId
    // The mapped type, not the raw entity code, decides which helper runs in the when below, so a
    // new entity type must be added to transformMessageType to reach any helper.
    resultMessage.type = transformMessageType(this.messageType)
    resultMessage.callEntity = this.callEntity
    resultMessage.sharedContact = this.sharedContact


    //Initialize MediaData
    this.attachment?.let{ attachmentList ->
        attachmentList.firstOrNull()?.let { attachment ->
            resultMessage.fileName = attachment.fileName
            // Only the first attachment supplies the file name and id, even when the list holds
            // several.
            resultMessage.fileId = attachment.fileId
        }
    }

    // Edited messages have their own status codes; they collapse to READ or SENT and carry the
    // edit as a separate flag. UNSENT and any unknown code both end as TO_SEND.
    when (this.messageStatus) {
        MessageEntity.UNSENT -> resultMessage.messageState = MessageState.TO_SEND
        MessageEntity.READ -> resultMessage.messageState = MessageState.READ
        MessageEntity.SEND -> resultMessage.messageState = MessageState.SENT
        MessageEntity.DELETED_FOR_OWN -> resultMessage.messageState = MessageState.DELETED_FOR_OWN
        MessageEntity.DELETED_FOR_ALL -> resultMessage.messageState = MessageState.DELETED_FOR_ALL
        MessageEntity.EDITED_READ -> {resultMessage.messageState = MessageState.READ
            resultMessage.setIsEdited(true)
        }
        MessageEntity.EDITED_SEND -> {resultMessage.messageState = MessageState.SENT
            resultMessage.setIsEdited(true)
        }
        else -> resultMessage.messageState = MessageState.TO_SEND
    }

    // Types with no branch here (contact, link, call, regular) get no extra fields beyond the link
    // preview set below. A sticker message with a null sticker keeps its type but gets no sticker.
    when (resultMessage.type) {
        // file
        MyMessage.MESSAGE_MEDIA_TYPE, MyMessage.MESSAGE_MULTI_IMAGE -> setFileType(resultMessage, this.attachment?.firstOrNull())
        // location
        MyMessage.MESSAGE_GEO_TYPE -> setLocationType(resultMessage, this.location)
        // reply
        MyMessage.MESSAGE_REPLY -> setMessageReply(resultMessage, this.authorName, this.replyType, this.replyDescription, this.attachment?.firstOrNull())
        // group event
        MyMessage.MESSAGE_EVENT_INFO -> setMessageEvent(resultMessage, this.role, this.groupEventType)
        // sticker
        MyMessage.MESSAGE_STICKER_TYPE -> this.sticker?.let { setStickerType(resultMessage, it)}
        else -> {}
    }

    // Runs for every type, so a message without metaUrl has all its link fields set to null.
    setUrlType(resultMessage, this.metaUrl)
    return resultMessage
}


private fun setFileType(myMessage: MyMessage, file: FileResponse?, attachments: List<AttachmentResponse>) {
    file?.let {
        myMessage.setBody(it.name)
        myMessage.fileId = it.id
    }
    if (attachments.isNotEmpty()) {
        myMessage.urlFile = attachments[0].titleLink?.replace(" ", "%20")
        if (SharedPreferencesManager.getToken().isNotEmpty()) {
            myMessage.fullUrlFile = MyApplication.ralrenorUrl() + myMessage.urlFile +
                    "?rc_uid=" +
                    MyApplication.appInstance.getMyUserId() +
                    "&rc_token=" + SharedPreferencesManager.getToken()
        }
        myMessage.type = MyMessage.MESSAGE_MEDIA_TYPE
        myMessage.fileType = UtilsFilePath.getTypeFromPath(myMessage.urlFile ?: "")
        myMessage.thumbnail = attachments[0].imagePreview
        myMessage.isFileDownloaded = attachments[0].isTitleLinkDownload
        if (myMessage.body.isNotEmpty()) {
            // The body may carry a pending upload request whose fake id identifies the message
            try {
                Converter.parseObject(myMessage.body, FileMessageRequest::class.java)?.fakeId?.let {
                    myMessage.id = it
                }
            } catch (e: Exception) {
            }
        }
    }
}

/**
 * Fills file fields from a stored attachment. fileType comes from the MIME type or the path once
 * the file is downloaded, and from the remote URL and MIME type otherwise. A null attachment
 * leaves every URL null and the type 0.
 */
private fun setFileType(myMessage: MyMessage, attachment: File?) {
    myMessage.filePath = attachment?.filePath
    myMessage.isFileDownloaded = attachment?.isDownloaded ?: false
    // Only an exact DOWNLOADING status sets the flag; a null attachment gives false.
    myMessage.isFileDownloading = attachment?.fileStatus == File.DOWNLOADING
    var type = 0
    if (attachment != null && attachment.isDownloaded) {

        // When the attachment is downloaded, the MIME type string wins over the local file path if
        // it is present.
        type = if (attachment.type != null)
            UtilsFilePath.getTypeFromPath(attachment.type!!) else
            UtilsFilePath.getTypeFromPath(attachment.filePath ?: "")
    } else {
        val fileUrl = attachment?.fileUrl ?: ""
        // The remote URL's extension is taken only to tell whether it has one; e.g. a URL with no
        // extension and type "image/png" gives FILE_IMAGE_TYPE directly.
        val attachmentFileExtension = UtilsFilePath.getExtension(fileUrl)

        val attachmentFileType = attachment?.type

        // An image MIME type with no extension in the URL maps to FILE_IMAGE_TYPE instead of
        // going through getTypeFromPath.
        if (attachmentFileExtension.isEmpty() && attachmentFileType != null && attachmentFileType.startsWith("image/")) {
            type = MyMessage.FILE_IMAGE_TYPE
        } else if (attachmentFileType != null && attachmentFileType != "") {
            type = UtilsFilePath.getTypeFromPath(attachmentFileType)
        } else {
            type = UtilsFilePath.getTypeFromPath(attachment?.filePath ?: "")
        }
    }
    myMessage.fileType = type
    val fileUrl = attachment?.fileUrl

    if (attachment != null && fileUrl != null) {
        myMessage.urlFile = fileUrl

        // With no stored token, fullUrlFile is not assigned here and keeps whatever MyMessage held
        // before.
        if (SharedPreferencesManager.getToken().isNotEmpty()) {

            // URLs already on one of these two origins are kept whole; any other URL is treated as
            // a path and prefixed with ralrenorUrl().
            if (hasOrigin(myMessage.urlFile, "https://backend-business.staging.example") ||
                hasOrigin(myMessage.urlFile, MyApplication.businessUrl())) {
                myMessage.fullUrlFile = myMessage.urlFile +
                        "?rc_uid=" +
                        MyApplication.appInstance.getMyUserId() +
                        "&rc_token=" + SharedPreferencesManager.getToken()
            } else {
                myMessage.fullUrlFile = MyApplication.ralrenorUrl() + myMessage.urlFile +
                        "?rc_uid=" +
                        MyApplication.appInstance.getMyUserId() +
                        "&rc_token=" + SharedPreferencesManager.getToken()
            }
        }
        myMessage.thumbnail = attachment.imagePreview
    } else {
        // With no remote URL, the preview image stands in for both the full and the short link,
        // and thumbnail is not set.
        myMessage.fullUrlFile = attachment?.imagePreview
        myMessage.urlFile = attachment?.imagePreview
    }

    if (myMessage.fileType == MyMessage.FILE_AUDIO_TYPE) {
        // Duration is copied only for audio, so other types keep the MyMessage default.
        myMessage.audioDuration = attachment?.audioDuration
    }

    if (attachment?.fileStatus == File.ERROR) {
        // Runs after toMyMessage has set the state from the status code, so a failed attachment
        // overrides even READ or SENT.
        myMessage.messageState = MyMessage.MessageState.FAIL
    }
}

/**
 * Requires a boundary after the prefix: with origin O, O itself, O + "/f" and O + "?x" match, but
 * O + "x/f" does not, even though it starts with O.
 */
private fun hasOrigin(url: String, origin: String): Boolean =
    url.startsWith(origin) && (url.length == origin.length || url[origin.length] in "/?#")

fun setUrlType(myMessage: MyMessage, metaUrl: MetaUrl?) {
    myMessage.linkTitle = metaUrl?.urlTitle
    myMessage.linkDescription = metaUrl?.urlDescription
    myMessage.linkImage = metaUrl?.urlImage
    myMessage.linkUrl = metaUrl?.urlPage
    myMessage.linkDomain = metaUrl?.urlDomain
}

fun setLocationType(myMessage: MyMessage, location: Location?) {
    // A missing location gives 0.0, 0.0, and a map URL is still built for that point.
    myMessage.lat = location?.locationLatitude ?: 0.0
    myMessage.lng = location?.locationLongitude ?: 0.0
    myMessage.urlMap = GoogleStaticMapHelper.getUrlMap(myMessage.lat, myMessage.lng)
}

private fun setStickerType(myMessage: MyMessage, sticker: Sticker) {
    // Both category and name must be non-empty; otherwise neither type nor sticker is touched. A
    // missing sticker id is passed on as an empty string.
    if (sticker.stickerCategory?.isNotEmpty() == true && sticker.stickerName?.isNotEmpty() == true) {
        val stickerRequest = StickerRequest(sticker.stickerCategory!!, sticker.stickerName!!, sticker.stickerId ?: "")
        myMessage.type = MyMessage.MESSAGE_STICKER_TYPE
        myMessage.sticker = StickerParser.getInstance().toSticker(stickerRequest, StickersRepositoryImpl.getInstance())
    }

}

/**
 * Image, video, file and audio all collapse to MESSAGE_MEDIA_TYPE; the finer kind lives in
 * fileType, set later by setFileType. Unrecognised codes become MESSAGE_REGULAR_TYPE.
 */
fun transformMessageType(messageType: Int): Int {
    return when (messageType) {

        MessageEntity.IMAGE, MessageEntity.VIDEO, MessageEntity.FILE, MessageEntity.AUDIO -> MyMessage.MESSAGE_MEDIA_TYPE

        MessageEntity.LOCATION -> MyMessage.MESSAGE_GEO_TYPE

        MessageEntity.CONTACT -> MyMessage.MESSAGE_CONTACT_TYPE

        MessageEntity.STICKER -> MyMessage.MESSAGE_STICKER_TYPE

        MessageEntity.EVENT -> MyMessage.MESSAGE_EVENT_INFO

        MessageEntity.META_URL -> MyMessage.MESSAGE_LINK_TYPE

        MessageEntity.CALL -> MyMessage.MESSAGE_CALL_TYPE

        MessageEntity.REPLY -> MyMessage.MESSAGE_REPLY

        else -> MyMessage.MESSAGE_REGULAR_TYPE
    }
}

/**
 * Fills the quoted message's author, description, preview and reply kind, then marks the message
 * as a reply.
 */
fun setMessageReply(myMessage: MyMessage, authorName: String?, replyType: Int?, replyDescription: String?, attachment: File?) {
    myMessage.replyAuthorName = authorName
    myMessage.replyDescription = replyDescription
    myMessage.thumbnail = attachment?.imagePreview
    attachment?.filePath?.let {
        // The full link is built from the attachment's filePath prefixed by the server base URL,
        // not from fileUrl as setFileType does.
        myMessage.fullUrlFile = MyApplication.ralrenorUrl() +
                it +
                "?rc_uid=" +
                MyApplication.appInstance.getMyUserId() +
                "&rc_token=" +
                SharedPreferencesManager.getToken()
    }

    when (replyType) {
        MessageEntity.REPLY_REGULAR -> myMessage.replyType = MessageReplyType.REGULAR
        MessageEntity.REPLY_IMAGE -> myMessage.replyType = MessageReplyType.IMAGE
        MessageEntity.REPLY_VIDEO -> myMessage.replyType = MessageReplyType.VIDEO
        // For files the reply kind comes from the path's type, e.g. a path classified as
        // FILE_PDF_TYPE gives PDF_FILE.
        MessageEntity.REPLY_FILE -> myMessage.replyType = setMessageFileType(attachment?.filePath)
        MessageEntity.REPLY_AUDIO -> myMessage.replyType = MessageReplyType.AUDIO
        MessageEntity.REPLY_LOCATION -> myMessage.replyType = MessageReplyType.LOCATION
        else -> myMessage.replyType = MessageReplyType.REGULAR
    }

    // The type is always set to MESSAGE_REPLY here, whatever type the caller had set.
    myMessage.type = MyMessage.MESSAGE_REPLY
}

/**
 * A null path and any type outside PDF, DOC, XLS and PPT both give DEFAULT_FILE.
 */
fun setMessageFileType(fileUrl: String?) : MessageReplyType {
    fileUrl?.let {
        return when (UtilsFilePath.getTypeFromPath(it)) {
            MyMessage.FILE_PDF_TYPE -> MessageReplyType.PDF_FILE
            MyMessage.FILE_DOC_TYPE -> MessageReplyType.DOC_FILE
            MyMessage.FILE_XLS_TYPE -> MessageReplyType.XLS_FILE
            MyMessage.FILE_PPT_TYPE -> MessageReplyType.PPT_FILE
            else -> MessageReplyType.DEFAULT_FILE
        }
    } ?:
        return MessageReplyType.DEFAULT_FILE
}


/**
 * Sets the event kind, and the role or privacy where that event carries one; other events keep
 * groupRole and groupPrivacy unchanged.
 */
fun setMessageEvent(myMessage: MyMessage, role: String?, groupEventType: String?) {

    // An empty role string yields null, not the USER fallback that getGroupRole uses for unknown
    // names.
    val groupRole = role?.let{ if (role.isNotEmpty()) getGroupRole(role) else null }

    // A null event code leaves groupEventType as it was, so the when below runs on the earlier
    // value.
    groupEventType?.let { myMessage.groupEventType = getGroupEvent(groupEventType) }

    when (myMessage.groupEventType) {
        GroupEventType.ROLE_REMOVED -> myMessage.groupRole = groupRole
        GroupEventType.ROLE_ADDED -> myMessage.groupRole = groupRole
        // The new privacy is read from the message body text, which toMyMessage set before this
        // helper runs.
        GroupEventType.ROOM_PRIVACY_CHANGED -> myMessage.groupPrivacy = getGroupPrivacy(myMessage.body)
        else -> {}
    }
}

/**
 * Any text other than "Channel" maps to PRIVATE_GROUP, the same as "Private Group".
 */
private fun getGroupPrivacy(privacy: String): GroupPrivacy {
    return when (privacy) {
        "Channel" -> GroupPrivacy.CHANNEL
        "Private Group" -> GroupPrivacy.PRIVATE_GROUP
        else -> GroupPrivacy.PRIVATE_GROUP
    }
}

/**
 * Unknown role names fall back to USER.
 */
private fun getGroupRole(role: String): GroupRoles {
    return when (role) {
        "admin" -> GroupRoles.ADMIN
        "moderator" -> GroupRoles.MODERATOR
        "leader" -> GroupRoles.LEADER
        "owner" -> GroupRoles.OWNER
        "bot" -> GroupRoles.BOT
        "user" -> GroupRoles.USER
        "guest" -> GroupRoles.GUEST
        else -> GroupRoles.USER
    }
}

/**
 * Takes both short codes and long names; anything unrecognised becomes UNKNOWN.
 */
private fun getGroupEvent(event: String): GroupEventType {
    return when (event) {
        "au" -> GroupEventType.USER_ADDED
        "ru" -> GroupEventType.USER_REMOVED
        "uj" -> GroupEventType.USER_JOIN_CHANNEL
        "ul" -> GroupEventType.USER_LEFT
        "r" -> GroupEventType.ROOM_NAME_CHANGED
        "subscription-role-added" -> GroupEventType.ROLE_ADDED
        "subscription-role-removed" -> GroupEventType.ROLE_REMOVED
        "room_changed_topic" -> GroupEventType.ROOM_TOPIC_CHANGED
        "room_changed_privacy" -> GroupEventType.ROOM_PRIVACY_CHANGED
        "room_changed_description" -> GroupEventType.ROOM_DESCRIPTION_CHANGED
        "room_changed_announcement" -> GroupEventType.ROOM_ANNOUNCEMENT_CHANGED
        "NO_MESSAGES_YET" -> GroupEventType.NO_MESSAGES_YET
        else -> GroupEventType.UNKNOWN
    }
}

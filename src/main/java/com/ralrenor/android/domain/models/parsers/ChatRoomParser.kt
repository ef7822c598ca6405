/*
 * Converts chat data from local database entities, server responses and in-memory messages into
 * the room list items and SharedFile objects that the screens use. RoomEntity values become
 * ChatRoomListItem values through toItem, which relies on private helpers that map the room type
 * string and the message type code. Shared files from the server go through toSharedFileList,
 * which pairs each file with a matching downloaded MessageEntity so that a local path can replace
 * the remote URL. A file's type comes from its MIME type string for server files and from its path
 * for MyMessage values.
 */
package com.ralrenor.android.domain.models.parsers

import com.ralrenor.android.application.MyApplication
import com.ralrenor.android.chat.domain.model.ChatRoomListItem
import com.ralrenor.android.chat.domain.model.SharedFile
import com.ralrenor.android.chat.domain.repository.remote.api.response.SharedFileResponse
import com.ralrenor.android.chat.domain.repository.remote.api.response.SharedFilesResponse
import com.ralrenor.android.chat.domain.repository.room.entity.MessageEntity
import com.ralrenor.android.chat.domain.repository.room.entity.RoomEntity
import com.ralrenor.android.data.exceptions.NoExtensionException
import com.ralrenor.android.data.exceptions.NoMimeTypeException
import com.ralrenor.android.data.managers.sharedPreferences.SharedPreferencesManager
import com.ralrenor.android.domain.models.MyMessage
import com.ralrenor.android.domain.utils.DateUtils
import com.ralrenor.android.presentation.utils.UtilsFilePath
import java.io.File

/**
 * Matching uses contains rather than equality, so a value carrying extra parameters still matches.
 * An empty string, which toSharedFile passes when type is null, falls through to OTHER. For
 * example, "application/vnd.ms-excel" fails the image and PowerPoint checks and yields XLS.
 */
fun getTypeFromMimeType(mimeType: String): Int {
    return when {
        // The djvu check must come before the generic "image" check, because its MIME type also
        // contains "image" and it should map to OTHER rather than IMAGE.
        mimeType.contains("image/vnd.djvu") -> SharedFile.OTHER
        mimeType.contains("image") -> SharedFile.IMAGE
        mimeType.contains("vnd.openxmlformats-officedocument.presentationml.presentation") || mimeType.contains("vnd.ms-powerpoint") -> SharedFile.PPT
        mimeType.contains("vnd.openxmlformats-officedocument.spreadsheetml.sheet") || mimeType.contains("vnd.ms-excel") -> SharedFile.XLS
        mimeType.contains("vnd.openxmlformats-officedocument.wordprocessingml.document") || mimeType.contains("msword") -> SharedFile.DOC
        mimeType.contains("application/pdf") -> SharedFile.PDF
        mimeType.contains("video") -> SharedFile.VIDEO
        mimeType.contains("audio") -> SharedFile.SOUND
        else -> SharedFile.OTHER
    }
}


/**
 * The checks run in a fixed order and the first match wins. A NoMimeTypeException skips only that
 * one check, but a NoExtensionException ends all checks and the result falls back to OTHER.
 */
fun getTypeFromPath(urlFile: String): Int {
    try {
        try {
            if (UtilsFilePath.isImageTypeFromPath(urlFile))
                return SharedFile.IMAGE
        } catch (e: NoMimeTypeException) {
            e.printStackTrace()
        }
        try {
            if (UtilsFilePath.isVideoTypeFromPath(urlFile))
                return SharedFile.VIDEO
        } catch (e: NoMimeTypeException) {
            e.printStackTrace()
        }
        try {
            if (UtilsFilePath.isPPTTypeFromPath(urlFile))
                return SharedFile.PPT
        } catch (e: NoMimeTypeException) {
            e.printStackTrace()
        }
        try {
            if (UtilsFilePath.isXLSTypeFromPath(urlFile))
                return SharedFile.XLS
        } catch (e: NoMimeTypeException) {
            e.printStackTrace()
        }
        try {
            if (UtilsFilePath.isDocTypeFromPath(urlFile))
                return SharedFile.DOC
        } catch (e: NoMimeTypeException) {
            e.printStackTrace()
        }
        try {
            if (UtilsFilePath.isPDFTypeFromPath(urlFile))
                return SharedFile.PDF
        } catch (e: NoMimeTypeException) {
            e.printStackTrace()
        }
        try {
            if (UtilsFilePath.isAudioTypeFromPath(urlFile))
                return SharedFile.SOUND
        } catch (e: NoMimeTypeException) {
            e.printStackTrace()
        }
    } catch (e: NoExtensionException) {
        e.printStackTrace()
    }
    return SharedFile.OTHER
}

/**
 * "c" and "p" map to GROUP, while "d", null and any other code all map to SINGLE.
 */
private fun toChatRoomType(roomType: String?) = when (roomType) {
    "c", "p" -> ChatRoomListItem.ChatRoomType.GROUP
    "d" -> ChatRoomListItem.ChatRoomType.SINGLE
    else -> ChatRoomListItem.ChatRoomType.SINGLE
}

/**
 * When subscription is null, the room is not a favourite and has 0 unread messages. fullRoomName
 * falls back to roomName when it is null or empty. A missing lastMessage gives timestamp 0 and,
 * through toMessageType(null), NO_TYPE.
 */
fun RoomEntity.toItem() = ChatRoomListItem(
    roomId = roomId,
    subscriptionId = subscription?.id,
    isFavorite = subscription?.isFavorite == true,
    false,
    roomType = toChatRoomType(roomType),
    roomImage = roomAvatarUrl,
    roomName = roomName,
    fullRoomName = if (roomFullName.isNullOrEmpty()) roomName else roomFullName,
    unreadMessages = subscription?.unReadMessages ?: 0,
    updatedAt = updateAt,
    eventType = ChatRoomListItem.EventType.NO_EVENT,
    lastMessageUserId = lastMessage?.userId,
    lastMessageUserName = lastMessage?.userName,
    lastMessageText = lastMessage?.message,
    lastMessageTimestamp = lastMessage?.userTimeStamp ?: 0L,
    lastMessageType = toMessageType(lastMessage?.messageType),
    isAnnouncementRoom = isAnnouncement,
    userStatus = status,
    mentions = mentions
)

/**
 * Rooms without a subscription are dropped before mapping. Sorting in descending order puts the
 * newest last message first, and rooms with no last message (timestamp 0) sink to the end.
 */
fun List<RoomEntity>.toListItem() = this.filter { it.subscription != null }
    .map {
        it.toItem()
    }.sortedByDescending { it.lastMessageTimestamp }

/**
 * A null code, or a code not listed here, maps to NO_TYPE.
 */
private fun toMessageType(messageTypeCode: Int?) = when (messageTypeCode) {
    MessageEntity.TEXT -> ChatRoomListItem.MessageType.TEXT
    MessageEntity.IMAGE -> ChatRoomListItem.MessageType.IMAGE
    MessageEntity.VIDEO -> ChatRoomListItem.MessageType.VIDEO
    MessageEntity.FILE -> ChatRoomListItem.MessageType.FILE
    MessageEntity.AUDIO -> ChatRoomListItem.MessageType.AUDIO
    MessageEntity.CONTACT -> ChatRoomListItem.MessageType.CONTACT
    MessageEntity.LOCATION -> ChatRoomListItem.MessageType.LOCATION
    MessageEntity.STICKER -> ChatRoomListItem.MessageType.STICKER
    MessageEntity.EVENT -> ChatRoomListItem.MessageType.EVENT
    MessageEntity.REMOVE_ME -> ChatRoomListItem.MessageType.REMOVE_ME
    MessageEntity.REMOVE_ALL -> ChatRoomListItem.MessageType.REMOVE_ALL
    else -> ChatRoomListItem.MessageType.NO_TYPE
}

/**
 * The steps must stay in this order. fileUrl is first set to empty, then to the remote URL when
 * path exists, then overwritten by the local path when the first attachment of downloadedMessage
 * is marked downloaded. A downloaded copy therefore always wins, and with no path and no download
 * the URL stays empty.
 */
fun SharedFileResponse.toSharedFile(downloadedMessage: MessageEntity? = null): SharedFile {
    val file = SharedFile()
    file.fileName = (name?.replace("%20", " "))
    file.messageId = (id)
    // A non-empty description replaces id as messageId. toSharedFileList also compares description
    // with message ids, and it removes duplicate files by this messageId.
    if (!description.isNullOrEmpty()) file.messageId = (description)
    if (user != null) {
        file.username = user?.username
        if (!user?.name.isNullOrEmpty()) file.name = user?.name
    }
    file.fileUrl = ("")
    file.isDownloaded = (false)
    // The remote URL is the base URL plus path, with the current user id and the stored token
    // added as query parameters.
    path?.let {
        file.fileUrl = (
            MyApplication.ralrenorUrl() + it + "?rc_uid=" + MyApplication.appInstance.myUserId + "&rc_token=" + SharedPreferencesManager.getToken()
        )
    }
    downloadedMessage?.let {
        if (it.attachment?.firstOrNull()?.isDownloaded == true) {
            file.fileUrl = (it.attachment?.firstOrNull()?.filePath ?: "")
            file.isDownloaded = (true)
        }
    }
    file.fileType = (getTypeFromMimeType(type ?: ""))
    file.date = (DateUtils.getDateStringFromDateType(uploadedAt))
    return file
}

/**
 * A downloaded message matches a file when its first attachment's fileId equals the file id, or
 * when its id equals the file's description; find keeps the first such message. A null
 * messageDownloadedList gives no matches, so no file is marked downloaded, and a null files list
 * gives an empty result.
 */
fun SharedFilesResponse.toSharedFileList(messageDownloadedList: List<MessageEntity>? = listOf()): ArrayList<SharedFile> {
    val fileList = files?.map { sharedFileResponse ->
        val downloadMessage =
            messageDownloadedList?.find {
                it.attachment?.firstOrNull()?.fileId == sharedFileResponse.id || sharedFileResponse.description == it.id }
        sharedFileResponse.toSharedFile(downloadMessage)
    }
        // audio files are left out of the shared files list
        ?.filter { it.fileType != SharedFile.SOUND }
        ?.distinctBy { it.messageId } ?: ArrayList()
    // The mapped list is copied into a new ArrayList to match the declared return type.
    return ArrayList(fileList)
}

/**
 * fileName prefers the message's own name. Otherwise it is taken from filePath when the file is
 * downloaded, or from urlFile with "%20" turned into spaces.
 */
fun MyMessage.toSharedFile(): SharedFile {
    val file = SharedFile()
    file.fileName = this.fileName ?: (
        if (isFileDownloaded) UtilsFilePath.getFileName(this.filePath) else UtilsFilePath.getFileName(this.urlFile).replace("%20", " ")
    )
    // The type is read from filePath only when the file is downloaded and fileName is set; in
    // every other case it is read from urlFile.
    file.fileType = (if (this.isFileDownloaded && this.fileName != null) getTypeFromPath(this.filePath) else getTypeFromPath(this.urlFile))
    file.username = (this.senderUsername)
    file.name = (this.senderName)
    file.messageId = (this.id)
    // Being marked downloaded is not enough: the file must also still exist on disk. If it was
    // deleted, the shared file falls back to urlFile and is reported as not downloaded.
    if (this.isFileDownloaded && File(this.filePath).exists()) {
        file.isDownloaded = (true)
        file.fileUrl = (this.filePath)
    } else {
        file.isDownloaded = (false)
        file.fileUrl = (this.urlFile)
    }
    file.fullUrl = (this.fullUrlFile)
    // date is converted to a Long and treated as a timestamp.
    file.date = (DateUtils.getDateStringFromTimestamp(this.date.toLong()))
    return file
}

/*
 * Holds one chat message as a mutable record, with nested holders for file attachments, link
 * previews, a location, a sticker and mentions. Message type, status, reply type and file status
 * are stored as plain integer codes defined in the companion objects. The annotations on those
 * fields have source retention only, so they document which code set a field takes, but nothing
 * checks the value at runtime.
 */
package com.ralrenor.android.chat.domain.repository.room.entity

import com.ralrenor.android.chat.domain.model.ContactListItem
import com.ralrenor.android.chat.domain.model.call.CallEntity

/**
 * As a plain class rather than a data class, equality and hashing are by identity. The
 * dateTimestamp default is evaluated at each construction, as epoch milliseconds rendered to a
 * string.
 */
class MessageEntity(
    var id: String,
    var roomId: String,
    var roomType: String? = null,
    var messageType: @MessageType Int = NO_TYPE,
    var messageStatus: @MessageStatus Int = UNSENT,
    var dateTimestamp: String = System.currentTimeMillis().toString(),
    var senderId: String? = null,
    var senderName: String? = null,
    var senderUsername: String? = null,
    var message: String? = null,
    var role: String? = null,
    var forwarded: Boolean = false,
    var groupEventType: @GroupEventType String? = null,
    var isSelected: Boolean = false,
    var authorName: String? = null,
    var replyDescription: String? = null,
    var replyType: @ReplyType Int? = null,

    var attachment: List<File>? = null,
    var location: Location? = null,
    var sticker: Sticker? = null,
    var metaUrl: MetaUrl? = null,
    var sharedContact: ContactListItem? = null,
    var callEntity: CallEntity? = null,
    var mentions: List<Mention>? = null

) {

    /**
     * Upload or download progress is tracked by fileStatus, while isDownloaded is a separate flag
     * that must be updated alongside it. An instance starts at NOT_STARTED with a zero
     * audioDuration.
     */
    class File(
        var fileName: String? = null,
        var fileUrl: String? = null,
        var filePath: String? = null,
        var fileId: String? = null,
        var imagePreview: String? = null,
        var isDownloaded: Boolean = false,
        var fileStatus: @FileStatus Int = NOT_STARTED,
        var audioDuration: Int = 0,
        var type: String? = null
    ) {
        companion object {
            /**
             * Source retention means this annotation is absent from bytecode, so any Int is
             * accepted for fileStatus.
             */
            @Retention(AnnotationRetention.SOURCE)
            @Target(AnnotationTarget.TYPE)
            annotation class FileStatus
            const val NOT_STARTED = 0
            const val STARTED = 1
            const val UPLOADED = 2
            const val DOWNLOADING = 3
            const val ERROR = 4
        }
    }

    class MetaUrl(
        var urlDomain: String? = null,
        var urlPage: String? = null,
        var urlTitle: String? = null,
        var urlDescription: String? = null,
        var urlImage: String? = null,
    )

    /**
     * Both coordinates default to 0.0, so an unset location cannot be told apart from the point at
     * latitude 0, longitude 0.
     */
    class Location(
        var locationLatitude: Double = 0.0,
        var locationLongitude: Double = 0.0,
    )

    class Sticker(
        var stickerId: String? = null,
        var stickerName: String? = null,
        var stickerCategory: String? = null,
    )

    class Mention(
        var id: String? = null,
        var name: String? = null,
        var username: String? = null,
    )

    companion object {
        const val NO_MESSAGES_YET = "NO_MESSAGES_YET"

        /**
         * Message status codes run from 0 to 6, and the edited variants have their own values.
         */
        const val UNSENT = 0
        const val READ = 1
        const val SEND = 2
        const val DELETED_FOR_OWN = 3
        const val DELETED_FOR_ALL = 4
        const val EDITED_READ = 5
        const val EDITED_SEND = 6

        @Retention(AnnotationRetention.SOURCE)
        @Target(AnnotationTarget.TYPE)
        annotation class MessageStatus

        @Retention(AnnotationRetention.SOURCE)
        @Target(AnnotationTarget.TYPE)
        annotation class MessageType

        const val REMOVE_ME = 10
        const val REMOVE_ALL = 11

        @Retention(AnnotationRetention.SOURCE)
        @Target(AnnotationTarget.TYPE)
        annotation class GroupEventType

        /**
         * The declaration order does not follow the values. For example, AUDIO is 8 while LOCATION
         * is 5, and 10 and 11 are not used as type codes.
         */
        const val NO_TYPE = 0
        const val TEXT = 1
        const val IMAGE = 2
        const val VIDEO = 3
        const val FILE = 4
        const val AUDIO = 8
        const val LOCATION = 5
        const val CONTACT = 6
        const val STICKER = 7
        const val META_URL = 12
        const val EVENT = 9
        const val CALL = 13
        const val REPLY = 14

        /**
         * Reply codes reuse the numbers 0 to 5, which overlap the message type codes (REPLY_IMAGE
         * and TEXT are both 1). A replyType value therefore must never be matched against the
         * message type constants.
         */
        const val REPLY_REGULAR = 0
        const val REPLY_IMAGE = 1
        const val REPLY_VIDEO = 2
        const val REPLY_FILE = 3
        const val REPLY_AUDIO = 4
        const val REPLY_LOCATION = 5
        @Retention(AnnotationRetention.SOURCE)
        @Target(AnnotationTarget.TYPE)
        annotation class ReplyType

    }
}

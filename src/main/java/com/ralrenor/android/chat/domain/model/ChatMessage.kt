/*
 * Models chat messages as a closed set of variants, each carrying the shared MessageMainData plus
 * an optional, nullable payload such as a file, location, sticker, event, reply, contact or call.
 * The companion object holds int code sets for sender, role, privacy, delivery state, file kind
 * and group event. Source-only IntDef annotations let lint check that only listed codes reach
 * annotated types. Codes repeat across sets, so an int only has meaning next to the set it came
 * from.
 */
package com.ralrenor.android.chat.domain.model

import androidx.annotation.IntDef
import com.ralrenor.android.chat.domain.model.call.CallEntity
import com.ralrenor.android.chat.domain.model.sticker.Sticker

/**
 * Being sealed, a when over ChatMessage that covers all subclasses needs no else branch. A new
 * subclass makes such a when a compile error until the new case is handled.
 */
sealed class ChatMessage(open val messageMainData: MessageMainData) {
    companion object {
        //message sender
        const val CURRENT_USER = 0
        const val ANOTHER_USER = 1
        /**
         * Role codes share the sender set's annotation but reuse its numbers: 0 is both
         * CURRENT_USER and ADMIN, and 1 is both ANOTHER_USER and MODERATOR.
         */
        const val ADMIN = 0
        const val USER = 4
        const val BOT = 5
        const val GUEST = 6
        const val LEADER = 2
        const val MODERATOR = 1
        const val OWNER = 3
        //channel
        const val PRIVATE_GROUP = 1
        /**
         * CHANNEL is 0 and PRIVATE_GROUP is 1.
         */
        const val CHANNEL = 0
        //message state
        const val TO_SEND = 1
        const val SENT = 3
        const val RECEIVED = 4
        const val READ = 2
        const val FAIL = 0
        const val DELETED_FOR_OWN = 5
        const val DELETED_FOR_ALL = 6
        //file type
        const val FILE_IMAGE_TYPE = 0
        const val FILE_VIDEO_TYPE = 1
        const val FILE_PDF_TYPE = 2
        const val FILE_DOC_TYPE = 3
        const val FILE_AUDIO_TYPE = 4
        const val FILE_OTHER_TYPE = 5
        const val FILE_XLS_TYPE = 6
        const val FILE_PPT_TYPE = 7
        //groupEvent
        const val UNKNOWN = 0
        const val NO_MESSAGES_YET = 1
        const val USER_ADDED = 2
        const val USER_REMOVED = 3
        const val USER_LEFT = 4
        const val USER_JOIN_CHANNEL = 5
        const val ROOM_NAME_CHANGED = 6
        const val ROOM_TOPIC_CHANGED = 7
        const val ROOM_ANNOUNCEMENT_CHANGED = 8
        const val ROOM_DESCRIPTION_CHANGED = 9
        const val ROOM_PRIVACY_CHANGED = 10
        const val ROLE_ADDED = 11
        const val ROLE_REMOVED = 12

        /**
         * SOURCE retention with a TYPE target means these annotations only guide lint. At runtime
         * any Int is accepted.
         */
        @Retention(AnnotationRetention.SOURCE)
        @Target(AnnotationTarget.TYPE)
        @IntDef(
            CURRENT_USER,
            ANOTHER_USER,
            ADMIN,
            USER,
            BOT,
            GUEST,
            LEADER,
            MODERATOR,
            OWNER
        )
        annotation class MessageSender


        @Retention(AnnotationRetention.SOURCE)
        @Target(AnnotationTarget.TYPE)
        @IntDef(
            TO_SEND,
            SENT,
            RECEIVED,
            DELETED_FOR_OWN,
            DELETED_FOR_ALL,
            READ,
            FAIL
        )
        annotation class MessageState

        @Retention(AnnotationRetention.SOURCE)
        @Target(AnnotationTarget.TYPE)
        @IntDef(
            PRIVATE_GROUP,
            CHANNEL
        )
        annotation class GroupPrivacyType

        /**
         * Only LEADER, OWNER, GUEST and MODERATOR count as group roles; ADMIN, USER and BOT are
         * left out.
         */
        @Retention(AnnotationRetention.SOURCE)
        @Target(AnnotationTarget.TYPE)
        @IntDef(
            LEADER,
            OWNER,
            GUEST,
            MODERATOR
        )
        annotation class GroupRoleType

        @Retention(AnnotationRetention.SOURCE)
        @Target(AnnotationTarget.TYPE)
        @IntDef(
            FILE_IMAGE_TYPE,
            FILE_VIDEO_TYPE,
            FILE_PDF_TYPE,
            FILE_DOC_TYPE,
            FILE_AUDIO_TYPE,
            FILE_OTHER_TYPE,
            FILE_XLS_TYPE,
            FILE_PPT_TYPE
        )
        annotation class FileType

        @Retention(AnnotationRetention.SOURCE)
        @Target(AnnotationTarget.TYPE)
        @IntDef(
            UNKNOWN,
            NO_MESSAGES_YET,
            USER_ADDED,
            USER_REMOVED,
            USER_LEFT,
            USER_JOIN_CHANNEL,
            ROOM_NAME_CHANGED,
            ROOM_TOPIC_CHANGED,
            ROOM_ANNOUNCEMENT_CHANGED,
            ROOM_DESCRIPTION_CHANGED,
            ROOM_PRIVACY_CHANGED,
            ROLE_ADDED,
            ROLE_REMOVED
        )
        annotation class GroupEventType
    }

    /**
     * Carries no payload beyond the shared data.
     */
    data class TextMessage(override val messageMainData: MessageMainData) :
        ChatMessage(messageMainData)


    /**
     * As a data class, equality and copy cover both the shared data and the file.
     */
    data class ImageMessage(override val messageMainData: MessageMainData, val file: File?) :
        ChatMessage(messageMainData)


    data class VideoMessage(override val messageMainData: MessageMainData, val file: File?) :
        ChatMessage(messageMainData)

    data class FileMessage(override val messageMainData: MessageMainData, val file: File?) :
        ChatMessage(messageMainData)

    data class LocationMessage(
        override val messageMainData: MessageMainData,
        val location: Location?
    ) :
        ChatMessage(messageMainData)

    data class StickerMessage(
        override val messageMainData: MessageMainData,
        val sticker: Sticker?
    ) :
        ChatMessage(messageMainData)

    data class EventMessage(override val messageMainData: MessageMainData, val event: Event?) :
        ChatMessage(messageMainData)

    /**
     * Holds only the shared data, like RemoveAllMessage below.
     */
    data class RemoveMeMessage(override val messageMainData: MessageMainData) :
        ChatMessage(messageMainData)

    data class RemoveAllMessage(override val messageMainData: MessageMainData) :
        ChatMessage(messageMainData)

    /**
     * file defaults to null, so callers may build a reply without it.
     */
    data class ReplyMessage(
        override val messageMainData: MessageMainData,
        val reply: Reply?,
        val file: File? = null
    ) : ChatMessage(messageMainData)

    data class ContactMessage(
        override val messageMainData: MessageMainData,
        val sharedContact: ContactListItem?
    ) : ChatMessage(messageMainData)

    data class CallMessage(
        override val messageMainData: MessageMainData,
        val callEntity: CallEntity?
    ) : ChatMessage(messageMainData)

    data class AudioMessage(override val messageMainData: MessageMainData, val file: File?) : ChatMessage(messageMainData)


    /**
     * Holds no separate payload, so anything it shows must come from the shared data.
     */
    data class MetaUrlMessage(override val messageMainData: MessageMainData) :
        ChatMessage(messageMainData)

}

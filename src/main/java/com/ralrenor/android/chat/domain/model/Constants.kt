/*
 * Holds the chat module's compile-time constants: string keys for passing values between screens,
 * Int request and result codes, role names, event identifiers, display labels, avatar path
 * fragments and video-conversion status codes. The nested JSON object holds field names and values
 * for JSON payloads. Every member is a const val, so the compiler inlines each literal where it is
 * used, and a changed value reaches only code recompiled against it. Nothing here holds state or
 * depends on call order.
 */
package com.ralrenor.android.chat.domain.model

object Constants {

    const val TAG = "CHAT"
    const val REFRESH_RESULT_CODE = 3

    /*Chat room info strings*/
    const val EXTRA_GROUP_KEY = "group"
    /**
     * A value stored under one of these keys is found again only by the identical string, so the
     * writer and the reader should both use the constant rather than a retyped literal. Keys are
     * case-sensitive: EXTRA_USER_ID_KEY is "user_ID", which would not match "user_id".
     */
    const val EXTRA_ROOM_ID_KEY = "room_id"
    const val EXTRA_ROOM_NAME_KEY = "room_name"
    const val EXTRA_USER_ID_KEY = "user_ID"
    const val EXTRA_USERNAME_KEY = "username"
    const val EXTRA_LAST_MSG_SENDER_ID = "last_message_sender_id"
    const val EXTRA_IMAGE = "image"
    const val EXTRA_MESSAGE = "message"
    const val EXTRA_GROUP_ID_KEY = "group_id"
    const val EXTRA_GROUP_NAME_KEY = "group_name"
    const val EXTRA_PARTICIPANTS_KEY = "participants"
    const val EXTRA_CONTACT_KEY = "contact_key"
    const val EXTRA_DETAILS_SCREEN_TYPE = "type_of_details_screen"
    const val EXTRA_PROFILE_AVAILABLE = "profile_available"
    const val EXTRA_COME_FROM = "come_from"
    const val EXTRA_HAS_SENT_MESSAGE_KEY = "has_sent_message"
    const val EXTRA_CHAT_TYPE_KEY = "chat"
    const val EXTRA_DISPLAY_NAME = "display_name"
    const val EXTRA_SELECTED_CONTACTS = "selected_contacts"
    const val EXTRA_SHARED_FILES = "shared_files"
    const val EXTRA_CURRENT_POSITION = "current_position"
    const val EXTRA_CHAT_TITLE_KEY = "title"
    const val EXTRA_ANNOUNCEMENTS_ROOM_KEY = "announcements_room_key"
    const val EXTRA_DOCUMENT_PREVIEW_MESSAGE_KEY = "message_document_preview_key"
    const val EXTRA_DOCUMENT_PREVIEW_REQUEST_CODE_KEY = "request_code_document_preview_key"
    const val EXTRA_DOCUMENT_PREVIEW_NEW_VIDEO_FILE_PATH = "new_video_file_path_document_preview_key"
    const val EXTRA_IMAGE_PREVIEW_MESSAGE_KEY = "message_image_preview_key"
    const val EXTRA_IMAGE_PREVIEW_PREVIEW_KEY = "image_camera_preview_key"
    const val EXTRA_IMAGE_PREVIEW_REQUEST_CODE_KEY = "request_code_image_preview_key"
    const val EXTRA_ROLE_KEY = "role"

    /*Request codes and results*/
    const val GALLERY_PICTURE_REQUEST = 1
    /**
     * Request and result codes are bare Int literals with no enclosing type, so the compiler
     * cannot stop one kind being passed where another is expected; a handler tells them apart only
     * by comparing numbers.
     */
    const val SELECT_PICTURE_REQUEST = 111
    const val CAMERA_REQUEST = 0
    const val LOCATION_REQUEST_CODE = 3
    const val RELOAD_QUICK_ANSWERS_CODE = 5
    const val CREATE_GROUP_INTENT_CODE = 5
    const val OPEN_CHAT_INTENT_CODE = 6
    const val IMAGE_PREVIEW_REQUEST_CODE = 7
    const val DOCUMENT_PREVIEW_REQUEST_CODE = 8
    const val FILE_REQUEST = 12
    const val SELECT_CONTACTS = 11
    const val AUDIO_GALLERY = 14
    const val CHAT_TO_TOP_RESULT_CODE = 2
    const val CONTACT_PROFILE = 13
    const val LEAVE_GROUP_RESULT_CODE = 4
    const val REMOVE_GROUP_RESULT_CODE = 6
    const val REOPEN_FILE_PROVIDER = 20
    const val CREATE_QUICK_ANSWER_INTENT_CODE = 10

    /*User roles*/
    const val CHAT_ROLE_ADMIN = "admin"
    /**
     * Role names are all lower case and compared as exact strings, so a value such as "Admin"
     * matches none of them.
     */
    const val CHAT_ROLE_LEADER = "leader"
    const val CHAT_ROLE_OWNER = "owner"
    const val CHAT_ROLE_MODERATOR = "moderator"
    const val CHAT_ROLE_USER = "user"
    const val CHAT_ROLE_BOT = "bot"
    const val CHAT_ROLE_GUEST = "guest"

    /*User events*/
    const val CHAT_EVENT_ROLE_ADDED = "subscription-role-added"
    const val CHAT_EVENT_ROLE_REMOVED = "subscription-role-removed"
    const val CHAT_EVENT_USER_JOIN_CHANNEL = "uj"
    const val CHAT_EVENT_ROOM_NAME_CHANGED = "r"
    const val CHAT_EVENT_ROOM_DESCRIPTION_CHANGED = "room_changed_description"
    const val CHAT_EVENT_ROOM_TOPIC_CHANGED = "room_changed_topic"
    const val CHAT_EVENT_ROOM_ANNOUNCEMENT_CHANGED = "room_changed_announcement"
    const val CHAT_EVENT_ROOM_PRIVACY_CHANGED = "room_changed_privacy"
    const val CHAT_EVENT_USER_ADDED = "au"
    const val CHAT_EVENT_USER_REMOVED = "ru"
    const val CHAT_EVENT_USER_LEFT = "ul"

    /*General strings*/
    const val COMPLETED_CONTACT_MESSAGE = "COMPLETED_CONTACT_MESSAGE"
    /**
     * Human-readable group labels; the JSON object repeats both with the same text and pairs each
     * with a one-letter room type code.
     */
    const val CHAT_GROUP_PRIVATE = "Private Group"
    const val CHAT_GROUP_PUBLIC = "Channel"
    /**
     * Both path fragments start and end with a slash, so they fit between a base address that has
     * no trailing slash and an identifier, e.g. base + "/avatar/" + id.
     */
    const val GROUP_AVATAR_URL = "/avatar/room/"
    const val AVATAR_URL = "/avatar/"
    const val LAT_KEY = "lat"
    const val LNG_KEY = "lng"

    /*Video converter constants*/
    const val NO_CONVERSION_NEEDED = 4
    const val CONVERSION_STARTED = 1
    const val CONVERSION_COMPLETED_WITH_ERROR = 2
    const val CONVERSION_COMPLETED_SUCCESSFULLY = 0

    /**
     * Nested object, reached as Constants.JSON. Several names here share one value: _ID_JSON_KEY
     * and _ID are both "_id", STATUS_CODE_JSON_KEY and QUICK_ANSWERS_STATUS_CODE are both
     * "status_code", QUICK_ANSWERS_ID and INDEX_JSON_KEY are both "index", and DATA_JSON_KEY and
     * QUICK_ANSWERS_DATA are both "data". Editing one of a pair leaves the other unchanged.
     */
    object JSON {
        /*json strings*/
        const val STATUS_CODE_JSON_KEY = "status_code"
        const val MSG_KET = "msg"
        const val _ID_JSON_KEY = "_id"
        const val _ID = "_id"
        const val USERNAME_JSON_KEY = "username"
        const val USER_ID_JSON_KEY = "userId"
        /**
         * The backticks are needed because the identifier contains a dollar sign, and callers must
         * write the name in backticks too. In the value, the backslash stops Kotlin reading $date
         * as a string template, so the stored text is the five characters $date, the same as
         * CHAT_HISTORY_DATE.
         */
        const val `$DATE_JSON_KEY` = "\$date"
        const val RID_JSON_KEY = "rid"
        const val QUICK_ANSWERS_STATUS_CODE = "status_code"
        const val QUICK_ANSWERS_RESULTS = "quickAnswers"
        const val QUICK_ANSWERS_ID = "index"
        const val ROOMS_IDS_JSON_KEY = "roomIds"
        const val COLLECTION_JSON_KEY = "collection"
        const val QUICK_ANSWERS_TEXT = "quickAnswer"
        const val QUICK_ANSWERS_DATA = "data"
        const val NAME_JSON_KEY = "name"
        const val APP_NAME_JSON_KEY = "appName"
        const val DATA_JSON_KEY = "data"
        const val EMAIL_JSON_KEY = "email"
        const val GCM_JSON_KEY = "gcm"
        const val EVENT_NAME_JSON_KEY = "eventName"
        const val ARGS_JSON_KEY = "args"
        const val CHANGED_KEY = "changed"
        const val ID_JSON_KEY = "id"
        const val TOKEN_JSON_KEY = "token"
        const val POLLS_ID_JSON_KEY = "pollIds"
        const val POLL_JSON_KEY = "poll"
        const val OPTIONS_JSON_KEY = "options"
        const val FIELDS_JSON_KEY = "fields"
        const val QUESTION_JSON_KEY = "question"
        const val OPTION_JSON_KEY = "option"
        const val AVATAR_URL_JSON_KEY_2 = "avatarUrl"
        const val IS_PROFILE_JSON_KEY = "isProfile"
        const val INDEX_JSON_KEY = "index"
        const val SEARCH_TEXT = "searchText"
        const val VALUE_PERCENT_JSON_KEY = "value_percent"
        const val IMAGE_KEY = "image"
        const val USERS_JSON_KEY = "users"
        const val ADD_USER_JSON_FIELD = "addUser"
        const val KICK_USER_JSON_FIELD = "kickUser"
        const val LEAVE_ROOM_JSON_FIELD = "leaveRoom"
        const val EDIT_NAME_JSON_FIELD = "editName"
        const val EDIT_AVATAR_JSON_FIELD = "editAvatar"
        const val A_USERNAMES_JSON_FIELD = "a_usernames"
        const val K_USERNAMES_JSON_FIELD = "k_usernames"
        const val ROOM_ID_JSON_FIELD = "roomId"
        /**
         * These group labels, and the role and event strings below, repeat the outer object's
         * values exactly. Comparisons that mix the two objects stay consistent only if both copies
         * change together.
         */
        const val CHAT_GROUP_PRIVATE = "Private Group"
        const val ROOM_TYPE_PRIVATE_GROUP = "p" /* -> CHAT_GROUP_PRIVATE*/
        const val CHAT_GROUP_PUBLIC = "Channel"
        const val ROOM_TYPE_CHANNEL = "c" /* -> CHAT_GROUP_PUBLIC*/
        const val ROOM_TYPE_DIRECT_MESSAGE = "d" /* -> Contact*/
        const val CHAT_HISTORY_DATE = "\$date"
        const val T = "t"
        const val CHAT_ROLE_ADMIN = "admin"
        const val CHAT_ROLE_OWNER = "owner"
        const val CHAT_ROLE_MODERATOR = "moderator"
        const val CHAT_ROLE_LEADER = "leader"
        const val CHAT_ROLE_BOT = "bot"
        const val CHAT_ROLE_USER = "user"
        const val CHAT_ROLE_GUEST = "guest"
        const val CHAT_EVENT_USER_ADDED = "au"
        const val CHAT_EVENT_USER_REMOVED = "ru"
        const val CHAT_EVENT_USER_LEFT = "ul"
        const val CHAT_EVENT_USER_JOIN_CHANNEL = "uj"
        const val CHAT_EVENT_ROOM_NAME_CHANGED = "r"
        const val CHAT_EVENT_ROOM_DESCRIPTION_CHANGED = "room_changed_description"
        const val CHAT_EVENT_ROOM_TOPIC_CHANGED = "room_changed_topic"
        const val CHAT_EVENT_ROOM_ANNOUNCEMENT_CHANGED = "room_changed_announcement"
        const val CHAT_EVENT_ROOM_PRIVACY_CHANGED = "room_changed_privacy"
        const val CHAT_EVENT_ROLE_ADDED = "subscription-role-added"
        const val CHAT_EVENT_ROLE_REMOVED = "subscription-role-removed"
        const val IMAGE_DOCUMENT_KEY = "imageDocument"
        const val FILE_KEY = "file"
        /**
         * ROOM_REMOVE equals ROOM_SUBS_REMOVE and ROOM_UPDATE equals ROOM_SUBS_UPDATE as strings,
         * so a value that matches one of a pair always matches the other.
         */
        const val ROOM_REMOVE = "remove"
        const val ROOM_UPDATE = "update"
        const val ROOM_SUBS_UPDATE = "update"
        const val ROOM_SUBS_REMOVE = "remove"
        const val SPACE_ID = "spaceid"
        const val USERNAME = "username"
        const val TOTAL_JSON_KEY = "total"
    }
}

/*
 * Holds the shared values the presentation layer uses: intent actions and extra keys, JSON field
 * names, chat event and room type codes, HTTP header names, and request and result codes. It also
 * builds the list of share targets. The nested classes group the values by use. JSON, Keys,
 * IntentCode and ActivityResultCode are inner classes, but their members are compile-time
 * constants, so they are read as Constants.JSON.X without any instance. Several names share one
 * value, so code that compares strings treats those names as interchangeable.
 */
package com.ralrenor.android.presentation.utils;

import com.ralrenor.android.R;
import com.ralrenor.android.domain.models.Apps;

import java.util.ArrayList;

public class Constants {

    public static final int CALL_ANSWERED = 1;
    public static final String INTENT_PROCESSED = "processed";
    public static final String INCOMING_CALL_RESULT = "incoming_call_result";
    /**
     * Android ties a user's notification settings to a channel id, so changing this value on an
     * installed app creates a new channel rather than renaming the old one.
     */
    public static final String NOTIFICATION_CHANNEL_ID = "RalreNorChannel";
    public static final String WITH_VIDEO = "with_video";
    public static final String SERVICE_NOTIFICATION_DETAILS = "service_notification_details";
    /**
     * Full intent action strings are matched as exact text, so anything that matches these actions
     * by their literal value must change together with the constants.
     */
    public static final String ACTION_FOREGROUND_SERVICE_STOP = "com.peldezo.ralrenor.service_stop";
    public static final String ACTION_FOREGROUND_SERVICE_START = "com.peldezo.ralrenor.service_start";
    public static final String CALL_ID = "call_id";
    public static final String DISPLAY_NAME = "display_name";

    /**
     * Field names and codes for JSON payloads, which must match the payload's spelling exactly.
     * Some different names hold equal values and read the same field: _ID and _ID_JSON_KEY,
     * DATA_JSON_KEY and QUICK_ANSWERS_DATA, STATUS_CODE_JSON_KEY and QUICK_ANSWERS_STATUS_CODE,
     * INDEX_JSON_KEY and QUICK_ANSWERS_ID, USERNAME and USERNAME_JSON_KEY, and $DATE_JSON_KEY and
     * CHAT_HISTORY_DATE.
     */
    public class JSON {
        public static final String QUICK_ANSWERS_DATA = "data";
        /**
         * The quick answer id is read from the "index" field, not from "id".
         */
        public static final String QUICK_ANSWERS_ID = "index";
        public static final String QUICK_ANSWERS_RESULTS = "quickAnswers";
        public static final String QUICK_ANSWERS_TEXT = "quickAnswer";
        public static final String QUICK_ANSWERS_STATUS_CODE = "status_code";

        /**
         * All role strings are lowercase. A payload value that differs only in case would not
         * equal any of them under String.equals.
         */
        public static final String CHAT_ROLE_OWNER = "owner";
        public static final String CHAT_ROLE_ADMIN = "admin";
        public static final String CHAT_ROLE_USER = "user";
        public static final String CHAT_ROLE_BOT = "bot";
        public static final String CHAT_ROLE_MODERATOR = "moderator";
        public static final String CHAT_ROLE_LEADER = "leader";
        public static final String CHAT_ROLE_GUEST = "guest";

        /**
         * These are display-style labels, with a capital letter and in one case a space, unlike
         * the one-letter room type codes further down.
         */
        public static final String CHAT_GROUP_PRIVATE = "Private Group";
        public static final String CHAT_GROUP_PUBLIC = "Channel";

        public static final String _ID_JSON_KEY = "_id";
        public static final String _ID = "_id";
        public static final String NAME_JSON_KEY = "name";
        public static final String T = "t";
        public static final String CHANGED_KEY = "changed";
        public static final String RID_JSON_KEY = "rid";
        public static final String DATA_JSON_KEY = "data";

        public static final String A_USERNAMES_JSON_FIELD = "a_usernames";

        /**
         * Five event values are one- or two-letter codes and six are longer words with underscores
         * or hyphens. Always compare an incoming value with its constant, because the value cannot
         * be derived from the constant's name.
         */
        public static final String CHAT_EVENT_ROOM_NAME_CHANGED = "r";
        public static final String CHAT_EVENT_ROOM_TOPIC_CHANGED = "room_changed_topic";
        public static final String CHAT_EVENT_ROOM_PRIVACY_CHANGED = "room_changed_privacy";
        public static final String CHAT_EVENT_ROOM_DESCRIPTION_CHANGED = "room_changed_description";
        public static final String CHAT_EVENT_ROOM_ANNOUNCEMENT_CHANGED = "room_changed_announcement";
        public static final String CHAT_EVENT_USER_ADDED = "au";
        public static final String CHAT_EVENT_USER_REMOVED = "ru";
        public static final String CHAT_EVENT_USER_LEFT = "ul";
        public static final String CHAT_EVENT_ROLE_ADDED = "subscription-role-added";
        public static final String CHAT_EVENT_ROLE_REMOVED = "subscription-role-removed";
        public static final String CHAT_EVENT_USER_JOIN_CHANNEL = "uj";

        public static final String USERNAME = "username";

        /**
         * OPTION_JSON_KEY and OPTIONS_JSON_KEY differ only by the trailing s, so they name two
         * separate fields.
         */
        public static final String POLL_JSON_KEY = "poll";
        public static final String POLLS_ID_JSON_KEY = "pollIds";
        public static final String COLLECTION_JSON_KEY = "collection";
        public static final String STATUS_CODE_JSON_KEY = "status_code";
        public static final String QUESTION_JSON_KEY = "question";
        public static final String OPTION_JSON_KEY = "option";
        public static final String OPTIONS_JSON_KEY = "options";
        public static final String FIELDS_JSON_KEY = "fields";
        public static final String TOTAL_JSON_KEY = "total";
        public static final String APP_NAME_JSON_KEY = "appName";
        public static final String TOKEN_JSON_KEY = "token";
        public static final String GCM_JSON_KEY = "gcm";
        public static final String VALUE_PERCENT_JSON_KEY = "value_percent";
        public static final String INDEX_JSON_KEY = "index";
        public static final String EVENT_NAME_JSON_KEY = "eventName";
        public static final String ARGS_JSON_KEY = "args";
        public static final String ID_JSON_KEY = "id";
        public static final String MSG_KET = "msg";
        public static final String AVATAR_URL_JSON_KEY_2 = "avatarUrl";
        public static final String ROOMS_IDS_JSON_KEY = "roomIds";

        public static final String ROOM_ID_JSON_FIELD = "roomId";
        public static final String KICK_USER_JSON_FIELD = "kickUser";
        public static final String ADD_USER_JSON_FIELD = "addUser";
        public static final String LEAVE_ROOM_JSON_FIELD = "leaveRoom";
        public static final String EDIT_AVATAR_JSON_FIELD = "editAvatar";
        public static final String EDIT_NAME_JSON_FIELD = "editName";
        public static final String K_USERNAMES_JSON_FIELD = "k_usernames";
        public static final String SPACE_ID = "spaceid";
        public static final String USER_ID_JSON_KEY = "userId";
        public static final String SEARCH_TEXT = "searchText";
        public static final String IS_PROFILE_JSON_KEY = "isProfile";
        public static final String EMAIL_JSON_KEY = "email";
        public static final String IMAGE_DOCUMENT_KEY = "imageDocument";
        public static final String IMAGE_KEY = "image";
        public static final String FILE_KEY = "file";
        public static final String USERNAME_JSON_KEY = "username";
        public static final String USERS_JSON_KEY = "users";
        /**
         * The dollar sign is a legal Java identifier character, so this name compiles; its value
         * is the literal "$date" key.
         */
        public static final String $DATE_JSON_KEY = "$date";

        /**
         * One-letter room type codes. CHAT_GROUP_PUBLIC and CHAT_GROUP_PRIVATE above are labels,
         * not these codes.
         */
        public static final String ROOM_TYPE_CHANNEL = "c";
        public static final String ROOM_TYPE_PRIVATE_GROUP = "p";
        public static final String ROOM_TYPE_DIRECT_MESSAGE = "d";

        /**
         * ROOM_SUBS_REMOVE equals ROOM_REMOVE and ROOM_SUBS_UPDATE equals ROOM_UPDATE. The value
         * alone therefore cannot tell a subscription change from a room change; that has to come
         * from where the value arrived.
         */
        public static final String ROOM_SUBS_REMOVE = "remove";
        public static final String ROOM_SUBS_UPDATE = "update";
        public static final String ROOM_REMOVE = "remove";
        public static final String ROOM_UPDATE = "update";

        public static final String CHAT_HISTORY_DATE = "$date";
    }

    /**
     * Keys for extras and saved values. The writer and the reader of an extra must use the same
     * constant. FULL_ROOM_NAME_KEY and ROOM_NAME_KEY both hold "room_name", so a value put under
     * one is read back under the other.
     */
    public class Keys {

        public static final String EXTRA_COME_FROM = "come_from";
        public static final String IS_FROM_MY_NETWORK = "is_from_my_network";
        public static final String IS_FROM_CHATS = "is_from_chats";
        public static final String EXTRA_DETAILS_SCREEN_TYPE = "type_of_details_screen";
        public static final String CHAT_TITLE_KEY = "title";
        public static final String CHAT_TYPE_KEY = "chat";
        public static final String IS_FROM_NOTIFICATION = "is_from_notification";
        public static final String REJECT_REQUEST_FROM_NOTIFICATION = "reject_request_from_notification";
        public static final String ACCEPT_REQUEST_FROM_NOTIFICATION = "accept_request_from_notification";
        public static final String FULL_ROOM_NAME_KEY = "room_name";
        public static final String HAS_SENT_MESSAGE_KEY = "has_sent_message";
        public static final String ROOM_NAME_KEY = "room_name";
        public static final String GROUP_ID_KEY = "group_id";
        public static final String ROOM_ID_KEY = "room_id";
        public static final String AVATAR_URL = "avatar_url";
        public static final String ROLE_KEY = "role";
        public static final String CONTACTS_KEY = "contacts";
        public static final String GROUP_KEY = "group";
        public static final String PARTICIPANTS_KEY = "participants";
        public static final String LAST_MSG_SENDER_ID = "last_message_sender_id";
        public static final String ANNOUNCEMENTS_ROOM_KEY = "announcements_room_key";

        public static final String IMAGE_PREVIEW_PREVIEW_KEY = "image_camera_preview_key";
        public static final String IMAGE_PREVIEW_MESSAGE_KEY = "message_image_preview_key";
        public static final String IMAGE_PREVIEW_REQUEST_CODE_KEY = "request_code_image_preview_key";
        public static final String IMAGE_PREVIEW_KEY = "image_preview_key";

        public static final String DOCUMENT_PREVIEW_MESSAGE_KEY = "message_document_preview_key";
        public static final String DOCUMENT_PREVIEW_REQUEST_CODE_KEY = "request_code_document_preview_key";
        public static final String DOCUMENT_PREVIEW_NEW_VIDEO_FILE_PATH = "new_video_file_path_document_preview_key";

        public static final String PROFILE_AVAILABLE = "profile_available";

    }

    /**
     * Header names for the user id and the auth token. HTTP treats header names
     * case-insensitively, but these spellings are what is sent.
     */
    public static final String HEADER_USER_ID = "X-User-Id";
    public static final String HEADER_USER_TOKEN = "X-Auth-Token";

    /**
     * With a value of 1, a single character already meets the minimum.
     */
    public static final int MIN_SIZE_TEXT_SEARCH = 1;


    /**
     * The five values (5, 6, 8, 10, 11) are distinct from each other, so a switch on them can tell
     * them apart. A new code must avoid these numbers.
     */
    public class IntentCode {
        public static final int CREATE_GROUP_INTENT_CODE = 5;
        public static final int OPEN_CHAT_INTENT_CODE = 6;
        public static final int EDIT_GROUP_INTENT_CODE = 8;
        public static final int CREATE_QUICK_ANSWER_INTENT_CODE = 10;
        public static final int SELECT_CONTACTS = 11;
    }

    /**
     * Values start at 1, the same as Activity.RESULT_FIRST_USER, so none collides with RESULT_OK
     * (-1) or RESULT_CANCELED (0) when passed to setResult.
     */
    public class ActivityResultCode {
        public static final int FINISH_ACTIVITY_RESULT_CODE = 1;
        public static final int CHAT_TO_TOP_RESULT_CODE = 2;
        public static final int REFRESH_RESULT_CODE = 3;
        public static final int LEAVE_GROUP_RESULT_CODE = 4;
        public static final int RELOAD_QUICK_ANSWERS_CODE = 5;
        public static final int REMOVE_GROUP_RESULT_CODE = 6;
        public static final int IMAGE_PREVIEW_REQUEST_CODE = 7;
        public static final int DOCUMENT_PREVIEW_REQUEST_CODE = 8;
    }

    public static final String RC_TOKEN_PARAM = "rc_token";
    public static final String RC_UID_PARAM = "rc_uid";

    public static class SharePackages {

        /**
         * Constructs the list of accepted share apps
         *
         * @return ArrayList
         */
        public static ArrayList<Apps> acceptedApps() {
            // Builds a new list on every call, so a caller can change its copy without affecting
            // later calls. It holds 18 entries in a fixed order, each pairing a label, a package
            // string and a drawable resource. The fourth argument runs from 1 to 16 and then jumps
            // to 19 and 20, so from position 16 on it no longer equals the list index.
            ArrayList<Apps> apps = new ArrayList<>();
            apps.add(new Apps("WhatsApp", "com.whatsapp", R.drawable.ic_whatsapp, 1));
            apps.add(new Apps("Messenger", "com.facebook.orca", R.drawable.ic_messenger, 2));
            apps.add(new Apps("Facebook", "com.facebook.katana", R.drawable.ic_facebook, 3));
            apps.add(new Apps("Twitter", "com.twitter.android", R.drawable.ic_twitter, 4));
            apps.add(new Apps("LinkedIn", "com.linkedin.android", R.drawable.ic_linkedin, 5));
            apps.add(new Apps("Instagram", "com.instagram.android.", R.drawable.ic_instagram, 6));
            apps.add(new Apps("Skype", "com.skype.raider", R.drawable.ic_skype, 7));
            apps.add(new Apps("WeChat", "com.tencent.mm", R.drawable.ic_wechat, 8));
            apps.add(new Apps("Line", "jp.naver.line.android", R.drawable.ic_line, 9));
            apps.add(new Apps("Viber", "com.viper.voip", R.drawable.ic_viber, 10));
            apps.add(new Apps("Pinterest", "com.pinterest", R.drawable.ic_pinterest, 11));
            apps.add(new Apps("Hangouts", "com.google.android.talk", R.drawable.ic_hangouts, 12));
            apps.add(new Apps("Tumblr", "com.tumblr", R.drawable.ic_tumblr, 13));
            apps.add(new Apps("IMO", "com.imo.android.imoim", R.drawable.ic_imo, 14));
            apps.add(new Apps("KakaoTalk", "com.kakao.talk", R.drawable.ic_kakao_talk, 15));
            apps.add(new Apps("Zalo", "com.zing.zalo", R.drawable.ic_zalo, 16));
            apps.add(new Apps("BBM", "com.bbm.enterprise", R.drawable.ic_bbm, 19));
            apps.add(new Apps("ChatOn", "com.wChatOn_8737718", R.drawable.ic_chat_on, 20));

            return apps;
        }
    }
}

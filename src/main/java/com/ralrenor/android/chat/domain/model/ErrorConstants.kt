/*
 * Groups error identifiers into two namespaces: ERROR_TYPE holds string values and ERROR_CODE
 * holds integers, and many constant names appear in both. Each namespace is a Kotlin object of
 * const vals, so callers read ErrorConstants.ERROR_TYPE.X without creating the outer class, which
 * holds no state. Const values are inlined at compile time into the code that uses them, so
 * changing one takes effect only where that code is recompiled.
 */
package com.ralrenor.android.chat.domain.model

class ErrorConstants {
    /**
     * The string values differ in style: most are hyphenated keys, some have spaces around the
     * hyphens, and two are full sentences. Any equality check must use the exact text shown.
     */
    object ERROR_TYPE {
        const val DEFAULT_ERROR: String = "unknown-error"
        const val LOGGED_OUT_BY_SERVER: String =
            "You've been logged out by the server. Please log in again."
        const val ERROR_PARSE_JSONOBJECT: String = "error - parse - json"
        const val NOT_LOGGED: String = "user not logged"
        const val INVALID: String = "invalid"
        const val NOT_SUBSCRIPTION: String = "not_subscription"
        const val EXIST_EMAIL_IN_REGISTER: String = "error-email-occupied-backend-provider"
        const val NO_VALID_USER_DATA: String = "invalid-user-data"
        const val TERMS_OF_SERVICE_NOT_EXISTS: String = "not-tos-available"
        const val SET_GROUP_AVATAR_ERROR: String = "error-set-avatar"
        const val MAX_ADMINS: String = "max - admin - count"
        const val INTERNAL_SERVER_ERROR: String = "internal-server-error"
        const val ERROR_NOT_LAST_USER: String = "error-not-last-user"
        const val ERROR_YOU_ARE_LAST_OWNER: String = "error-you-are-last-owner"
        const val BLOCK_CONTACT_NO_FRIENDS: String = "You can only block your friends"
        const val ERROR_SENDING_MESSAGE: String = "error-sending-message"
        const val NO_VALID_STATE: String = "state - invalid"
        const val ADD_FRIENDS_VIA_EMAIL_SENT_REQUEST_PENDING: String =
            "friend - request - pending "
        const val ADD_FRIENDS_VIA_EMAIL_ALREADY_FRIENDS: String = "you - are - already -friends"
        const val ADD_FRIENDS_VIA_EMAIL_REQUEST_ALREADY_SENT: String =
            "friend - request - already - sent"
        const val ADD_FRIENDS_VIA_EMAIL_SAME_USER: String = "same - user - error"
        const val ADD_FRIENDS_CONNECT_SENT_REQUEST_PENDING: String =
            "friend - already - exists"
        const val GET_FRIENDS_LIST_NO_FRIENDS: String = "no - friends - found"
        /**
         * This has the same value as GET_FRIENDS_LIST_NO_FRIENDS, so a received string cannot tell
         * the two apart.
         */
        const val GET_PENDING_FRIENDS_LIST_NO_FRIENDS: String = "no - friends - found"
        const val NO_DATA_FOUND: String = "no - data - found"
        const val NO_CONNECTIVITY: String = "error - connectivity"
        const val GROUP_NAME_ALREADY_EXISTS: String = "error-duplicate-channel-name"
        const val SERVER_MATCH_FAILED: String = "400-Match-failed"
        const val NOT_REGISTERED: String = "user-not-registered"
        const val USER_NOT_ACTIVATED: String = "user-not-activated"
        const val SET_USERNAME_ALREADY_EXISTS: String = "error-field-unavailable"
    }

    /**
     * Some ERROR_TYPE names have no code here, and ADD_FRIENDS_VIA_EMAIL_ALREADY_EXIST has no
     * matching type. Codes are not unique either, so a single code can map to more than one name.
     */
    object ERROR_CODE {
        const val ADD_FRIENDS_VIA_EMAIL_ALREADY_EXIST: Int = 1
        const val DEFAULT_ERROR: Int = -1
        const val BLOCK_CONTACT_NO_FRIENDS: Int = 9
        const val SET_GROUP_AVATAR_ERROR: Int = 6
        const val ERROR_PARSE_JSONOBJECT: Int = 2
        const val ADD_FRIENDS_CONNECT_SENT_REQUEST_PENDING: Int = 10
        /**
         * This shares 10 with ADD_FRIENDS_CONNECT_SENT_REQUEST_PENDING, so a when over codes takes
         * whichever of the two branches comes first.
         */
        const val TERMS_OF_SERVICE_NOT_EXISTS: Int = 10
        const val ERROR_SENDING_MESSAGE: Int = 3
        const val EXIST_EMAIL_IN_REGISTER: Int = 4
        const val NO_VALID_USER_DATA: Int = 5
        const val NOT_LOGGED: Int = 401
        const val ERROR_YOU_ARE_LAST_OWNER: Int = 8
        const val MAX_ADMINS: Int = 7
        const val INVALID: Int = 11
        const val ERROR_NOT_LAST_USER: Int = 13
        const val USER_NOT_ACTIVATED: Int = 14
        const val GROUP_NAME_ALREADY_EXISTS: Int = 400
        const val LOGGED_OUT_BY_SERVER: Int = 403
        const val INTERNAL_SERVER_ERROR: Int = 500
        const val NO_CONNECTIVITY: Int = 503
        /**
         * This equals GROUP_NAME_ALREADY_EXISTS, since both are 400.
         */
        const val SERVER_MATCH_FAILED: Int = 400
        const val NOT_SUBSCRIPTION: Int = 12
        const val NOT_REGISTERED: Int = 15
    }


}

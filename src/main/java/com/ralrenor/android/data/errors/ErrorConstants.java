/*
 * Defines error vocabulary as two groups of constants: ERROR_TYPE holds string keys and ERROR_CODE
 * holds integer codes. Many names appear in both groups, pairing a key with a code by name only,
 * and some entries exist in one group alone. Nothing here maps one to the other or compares
 * values.
 */
package com.ralrenor.android.data.errors;

public class ErrorConstants {



    /**
     * String keys for error cases, read statically as ErrorConstants.ERROR_TYPE.NAME with no
     * instance, since compile-time constants are allowed in this inner class. Separators differ
     * between entries (spaced hyphens, plain hyphens, underscores) and an equality check needs the
     * exact text, so reference a constant rather than retyping it.
     */
    public class ERROR_TYPE {
        public static final String NO_DATA_FOUND = "no - data - found";
        public static final String SERVER_MATCH_FAILED = "400-Match-failed";
        public static final String INTERNAL_SERVER_ERROR = "internal-server-error";
        public static final String TERMS_OF_SERVICE_NOT_EXISTS = "not-tos-available";
        public static final String GET_FRIENDS_LIST_NO_FRIENDS = "no - friends - found";
        /**
         * Same string as GET_FRIENDS_LIST_NO_FRIENDS, so a match against either constant accepts
         * both cases.
         */
        public static final String GET_PENDING_FRIENDS_LIST_NO_FRIENDS = "no - friends - found";
        public static final String BLOCK_CONTACT_NO_FRIENDS = "You can only block your friends";
        public static final String SET_USERNAME_ALREADY_EXISTS = "error-field-unavailable";
        public static final String ERROR_PARSE_JSONOBJECT = "error - parse - json";
        public static final String ERROR_SENDING_MESSAGE = "error-sending-message";
        public static final String ADD_FRIENDS_VIA_EMAIL_SAME_USER = "same - user - error";
        public static final String ADD_FRIENDS_VIA_EMAIL_ALREADY_FRIENDS = "you - are - already -friends";
        public static final String ADD_FRIENDS_VIA_EMAIL_REQUEST_ALREADY_SENT ="friend - request - already - sent";
        public static final String ADD_FRIENDS_VIA_EMAIL_SENT_REQUEST_PENDING= "friend - request - pending ";
        public static final String EXIST_EMAIL_IN_REGISTER = "error-email-occupied-backend-provider";
        public static final String SET_GROUP_AVATAR_ERROR = "error-set-avatar";
        public static final String GROUP_NAME_ALREADY_EXISTS = "error-duplicate-channel-name";
        public static final String ERROR_YOU_ARE_LAST_OWNER = "error-you-are-last-owner";
        public static final String ERROR_NOT_LAST_USER = "error-not-last-user";
        public static final String MAX_ADMINS = "max - admin - count";
        /**
         * A full sentence rather than a hyphenated key, unlike most entries here.
         */
        public static final String LOGGED_OUT_BY_SERVER = "You've been logged out by the server. Please log in again.";
        public static final String NO_VALID_USER_DATA = "invalid-user-data";
        public static final String NOT_LOGGED = "user not logged";
        public static final String ADD_FRIENDS_CONNECT_SENT_REQUEST_PENDING ="friend - already - exists";
        public static final String INVALID = "invalid";
        public static final String NO_CONNECTIVITY = "error - connectivity";
        public static final String NO_VALID_STATE = "state - invalid";
        public static final String DEFAULT_ERROR = "unknown-error";
        public static final String NOT_SUBSCRIPTION = "not_subscription";
        public static final String USER_NOT_ACTIVATED = "user-not-activated";
        public static final String NOT_REGISTERED = "user-not-registered";


    }

    /**
     * Integer codes. 400, 401, 403, 500 and 503 coincide with HTTP status numbers, the rest are
     * small numbers, and DEFAULT_ERROR is -1; the list is not in numeric order, so check for a
     * free value before adding one.
     */
    public class ERROR_CODE {
        public static final int ADD_FRIENDS_VIA_EMAIL_ALREADY_EXIST = 1;
        public static final int EXIST_EMAIL_IN_REGISTER = 4;
        public static final int NO_VALID_USER_DATA = 5;
        public static final int SET_GROUP_AVATAR_ERROR = 6;
        public static final int MAX_ADMINS = 7;
        public static final int ERROR_YOU_ARE_LAST_OWNER = 8;
        public static final int DEFAULT_ERROR = -1;
        public static final int SERVER_MATCH_FAILED = 400;
        /**
         * Shares 400 with SERVER_MATCH_FAILED, so a code alone cannot tell these two cases apart.
         */
        public static final int GROUP_NAME_ALREADY_EXISTS = 400;
        public static final int TERMS_OF_SERVICE_NOT_EXISTS = 10;
        public static final int ERROR_NOT_LAST_USER = 13;
        public static final int NOT_REGISTERED = 15;
        public static final int USER_NOT_ACTIVATED = 14;
        public static final int NOT_SUBSCRIPTION = 12;
        /**
         * Shares 10 with TERMS_OF_SERVICE_NOT_EXISTS; a switch on codes cannot list both as
         * separate case labels.
         */
        public static final int ADD_FRIENDS_CONNECT_SENT_REQUEST_PENDING=10;
        public static final int BLOCK_CONTACT_NO_FRIENDS = 9;
        public static final int INVALID = 11;
        public static final int INTERNAL_SERVER_ERROR = 500;
        public static final int LOGGED_OUT_BY_SERVER = 403;
        public static final int ERROR_PARSE_JSONOBJECT = 2;
        public static final int ERROR_SENDING_MESSAGE = 3;
        public static final int NOT_LOGGED = 401;
        public static final int NO_CONNECTIVITY = 503;




    }
}

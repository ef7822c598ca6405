/*
 * Shared constants: the auth header name, a log tag, EXTRA_ keys for passing ids and actions, user
 * role strings, a file-selection request code, an avatar path segment and report type codes.
 */
package com.ralrenor.android.storyline.domain.model

class Constants {
    companion object {
        /**
         * Name of the HTTP header that carries the user token.
         */
        const val HEADER_USER_TOKEN = "X-Auth-Token"

        const val TAG = "STORYLINE"

        const val EXTRA_ID_COMMENT = "idComment"
        const val EXTRA_ID_POST = "idPost"
        const val EXTRA_ID_PARENT_POST = "idParentPost"
        const val EXTRA_ID_IMAGE = "idImage"
        const val EXTRA_HASTAG = "extraHastag"
        const val EXTRA_ACTION = "extraAction"

        /**
         * Role names as plain strings, matching the form of the roles lists in Author and Profile.
         */
        const val ROLE_PATIENT = "ROLE_PATIENT"
        const val ROLE_MEDIC = "ROLE_MEDIC"
        const val ROLE_HEALTHCARE = "ROLE_HEALTHCARE"
        const val ROLE_STUDENT = "ROLE_STUDENT"

        /**
         * Request code used to match the result of a file selection.
         */
        const val REQUEST_CODE_SELECT_FILE = 1000

        const val AVATAR_URL = "/avatar/"

        // report types
        const val REPORT_TYPE_FAKE = "FAKE_INFORMATION"
        const val REPORT_TYPE_USAGE_DATA = "USAGE_PATIENT_DATA"
        const val REPORT_TYPE_OTHER = "OTHER"
    }
}

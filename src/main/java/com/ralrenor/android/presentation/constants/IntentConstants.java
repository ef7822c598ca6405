/*
 * Groups constants for passing data between screens. Request holds integer request codes for
 * starting activities for a result, and Keys holds the string names of intent extras. A caller
 * that starts a screen with one of these codes compares the returned code against the same
 * constant to tell which result arrived. The sender and receiver of an extra must use the same
 * key.
 */
package com.ralrenor.android.presentation.constants;

public class IntentConstants {
    /**
     * Each code must differ from the others used by the same activity or fragment, since the
     * result callback tells requests apart only by this integer. The numbers need not be
     * consecutive, and requests started from a support Fragment must fit in 16 bits, which all of
     * these values do.
     */
    public class Request {
        public static final int CAMERA_REQUEST = 0;
        public static final int GALLERY_PICTURE_REQUEST = 1;
        public static final int EDIT_NAME_REQUEST = 2;
        public static final int EDIT_SPECIALITIES_REQUEST = 3;
        public static final int EDIT_MEDICAL_CENTERS_REQUEST = 4;
        public static final int OPEN_COUNTRY_STATE_SELECTOR = 8;
        public static final int EDIT_UNIVERSITIES_REQUEST = 10;
        public static final int PENDING_REQUEST = 11;
        public static final int FILE_REQUEST = 12;
        public static final int CONTACT_PROFILE = 13;
        public static final int AUDIO_GALLERY = 14;
    }

    /**
     * Extras are looked up by these exact strings, so a value written under a key is found only
     * when read under the identical string; the constant name plays no part.
     */
    public class Keys {
        public static final String COME_FROM_CHAT = "come_from_chat";
        public static final String MEMBERS = "members";
        public static final String TOOLS_PATH = "tools_path";
        public static final String TOOLS_TITLE = "tools_title";
        public static final String QUICK_ANSWER_ID = "QUICK_ANSWER_ID";
        /**
         * QUICK_ANSWER_ID and QUICK_ANSWER_TEXT are upper case, and key lookups are
         * case-sensitive, so they never match a lower-case key.
         */
        public static final String QUICK_ANSWER_TEXT = "QUICK_ANSWER_TEXT";
        public static final String SHARED_FILES = "shared_files";
        public static final String CURRENT_POSITION = "current_position";
        public static final String PROFILE_FILES = "profile_files";
        public static final String GROUP_URL_IMAGE = "group_url_image";
        public static final String NAME_KEY = "name";
        public static final String USERNAME_KEY = "username";
        public static final String LASTNAME_KEY = "LASTNAME";
        public static final String ROLE_KEY = "role";
        public static final String COUNTRY_KEY = "country";
        public static final String COUNTRY_STATE_KEY = "country_state";
        public static final String UNIVERSITY_KEY = "university";
        public static final String POLL_POSITION_KEY = "poll_position";
        public static final String SPECIALITY_KEY = "speciality";
        public static final String MEDICAL_CENTER_LIST_KEY = "medicalCenterList";
        public static final String SPECIALITY_LIST_KEY = "specialities";
        public static final String CLINICAL_INFO_KEY = "clinical_info";
        public static final String COUNTRIES_KEY = "countries";
        public static final String UNIVERSITY_LIST_KEY = "university_list";
        public static final String EXTRA_SPECIALITY_LIST = "extraSpecialityList";
        /**
         * IS_EDITING_KEY has the same value as BundleConstants.IS_EDITING, and SINGLE_SHARED_FILE
         * matches its BundleConstants namesake, so either set of constants reads the same entries.
         */
        public static final String IS_EDITING_KEY = "is_editing";
        public static final String COME_FROM_TO_ANSWER_KEY = "come_to_answer";
        public static final String ON_BOARDING_SECTION_NUMBER = "section_number";
        public static final String MAIN_SECTION = "main_section";
        public static final String POLL_KEY = "poll";
        public static final String COME_FROM_LOGIN = "come_from_login";
        public static final String IS_FRIEND = "is_friend";
        public static final String IS_MANDATORY = "is_mandatory";
        /**
         * POLL_ID_KEY and ROOM_ID_KEY carry the same strings as BundleConstants.POLL_ID_KEY and
         * BundleConstants.ROOM_ID, so an extra written with one constant can be read with the
         * other.
         */
        public static final String POLL_ID_KEY = "poll_id";
        public static final String CONTACT_SECTION = "contact_section";
        public static final String CONTACTS_SECTION = "contact_section";
        public static final String USER_ID_KEY = "user_ID";
        public static final String ROOM_ID_KEY = "room_id";
        public static final String ROOM_NAME_KEY = "room_name";
        public static final String ROOM_ADMINS_ID_KEY = "room_admin_ids";
        public static final String GROUP_KEY = "group";
        public static final String GROUP_USER_ADMIN_KEY = "is_user_admin";
        public static final String PARTICIPANTS_KEY = "participants";
        public static final String CHAT_TYPE = "chat_type";
        public static final String SPECIALTY_TYPE = "specialty_type";
        public static final String IS_NEW_CHAT = "is_new_chat";
        public static final String SELECTED_CONTACTS = "selected_contacts";
        public static final String HELP_DETAIL_TYPE = "help_detail_type";
        public static final String CREATE_GROUP = "creatr_group";
        public static final String GROUP_NAME_KEY = "group_name";
        public static final String GROUP_ID_KEY = "group_id";
        public static final String SINGLE_SHARED_FILE = "single_shared_file";
        public static final String PENDING_LIST = "pending_list";
        public static final String CONTACT_NAME_KEY = "contact_name";
        public static final String CONTACT_KEY = "contact_key";
        public static final String OAUTH_PAGE = "oauth_page";
    }
}

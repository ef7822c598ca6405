/*
 * String keys under which the app's preference values are saved; one entry is a keystore alias
 * rather than a key. SecurePreferencesManager passes ALIAS to KeyStoreHelper, and
 * SharedPreferencesManager reads and writes most of the other keys. Values already saved stay
 * under the old string if a constant is renamed, so later reads miss them.
 */
package com.ralrenor.android.data.managers.sharedPreferences;

public class PreferencesConstants {

    /**
     * Passed as the alias argument of KeyStoreHelper.getInstance when a SecurePreferencesManager
     * is built.
     */
    public static final String ALIAS = "myAlias";
    /**
     * getDeviceId stores a generated value here when it is empty: a random UUID with dashes
     * removed and upper-cased, 32 characters.
     */
    public static final String DEVICE_ID = "device_id";
    /**
     * Read with a default of true, so sound counts as on until a value is saved.
     */
    public static final String SOUND_KEY = "sound_pref";
    public static final String PIN_LOCK_KEY = "pin_lock_pref";
    public static final String EMAIL_KEY = "email";
    public static final String IS_LOGGED_KEY = "is_logged";
    public static final String IS_FIRST_TIME_KEY = "is_first_time";
    public static final String IS_FIRST_TIME_IN_MYPROFILE_KEY = "is_first_time_in_myprofile";
    public static final String SKIP_SPECIALTIES = "skip_specialties";

    /**
     * hasAccessToken checks only that this key is present, so an empty saved token still counts.
     */
    public static final String BP_ACCESS_TOKEN = "backend_provider_access_token";
    public static final String RC_TOKEN = "rocket_chat_token";
    public static final String USER_ID = "user_id";
    public static final String CLIENT_ID = "client_id";
    public static final String SERVER_NAME = "server_name";
    public static final String SERVER_URL = "server_url";
    public static final String LOGIN_STYLE = "login_style";
    public static final String SCOPE = "scope";
    public static final String TOKEN_PATH = "token_path";
    public static final String AUTHORIZED_PATH = "auth_path";

    /**
     * Backs isFirstTime and updateFirstTime, not group creation itself; an absent key reads as
     * true.
     */
    public static final String CREATE_GROUP = "create_group";
    public static final String RC_USER_ROLE = "user_role";

    //app states
    public static final String ACTUAL_STATUS = "actual_status";
    public static final String APP_IN_MAINTENANCE = "app_in_maintenance";


    public static final String SPACE_ID = "space_id";
    public static final String PRIVATE_SPACES_AVAILABLE = "private_spaces_available";
    public static final String SPACE_GLOBAL = "space_is_global";

    public static final String NO_REDIRECT_ACTIVITY = "no_redirect";

    public static final String UPDATE_AVAILABLE_ASKED = "update_available_asked";
    public static final String ADD_CONTACTS_TUTORIAL = "add_contacts_tutorial";
    public static final String RALRENOR_TOOLS_GRID_ENABLED = "tools_grid_enabled";

}

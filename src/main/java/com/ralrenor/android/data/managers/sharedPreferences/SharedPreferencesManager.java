package com.ralrenor.android.data.managers.sharedPreferences;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.util.Log;

import java.util.Set;
import java.util.UUID;

/**
 * Class that handles shared preferences
 */
public class SharedPreferencesManager  {
    private static final String TAG = SharedPreferencesManager.class.getSimpleName();
    // Shared preferences file name
    private static final String PREF_NAME = "RalreNor";

    private static final String IS_CALLS_AVAILABLE = "is_calls_available";

    private static int PRIVATE_MODE = Context.MODE_PRIVATE;
    /**
     * One editor is shared by every method, so a put made through it is written by whichever apply
     * or commit runs next.
     */
    private static SharedPreferences pref;
    private static SharedPreferences.Editor editor;

    private static Context context;
    private static SharedPreferencesManager instance;

    /**
     * Get singleton's object
     *
     * @return Singleton's object
     */
    public static SharedPreferencesManager getInstance() {
        if (instance == null) {
            synchronized (SharedPreferencesManager.class) {
                if (instance == null) {
                    instance = new SharedPreferencesManager();
                }
            }
        }
        return instance;
    }

    /**
     * Initializes the preferences
     *
     * @param application App
     */
    @SuppressLint("CommitPrefEdits")
    public static void init(Application application) {
        // init may run only once per application, and it must run before any other method, since
        // pref and editor stay null until then.
        if (context != null && context == application.getApplicationContext()) {
            throw new IllegalStateException("preferences object is already initialized!");
        }
        context = application.getApplicationContext();
        pref = context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();

    }

    /**
     * Removes all values stored in shared preferences
     */
    public static void removeAllValues() {
        Log.d(TAG, "clean preferences");
        // Only keys in the "RalreNor" file are removed. This includes the request entries stored
        // under their uuids, but not values in SecurePreferencesManager's file.
        Set<String> prefKeys = pref.getAll().keySet();
        for (String key : prefKeys) {
            editor.remove(key);
        }
        // apply does not block the main thread. Elsewhere commit finishes the write before
        // returning.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            editor.apply();
        } else {
            editor.commit();
        }
    }

    /**
     * Checks if there is an access token saved
     *
     * @return True if there is an access token saved
     * False if there is no access token saved
     */
    public static boolean hasAccessToken() {
        // This checks only that the key is present, so a saved empty token still counts.
        return pref.contains(PreferencesConstants.BP_ACCESS_TOKEN);
    }

    /**
     * Gets the access token for backend provider
     *
     * @return access token for backend provider server
     */
    public static String getAccessToken() {
        return getStringValue(PreferencesConstants.BP_ACCESS_TOKEN);
    }

    /**
     * Updates access token for backend provider
     *
     * @param token new access token for backend provider server
     */
    public static void updateAccessToken(String token) {
        saveStringValue(PreferencesConstants.BP_ACCESS_TOKEN, token);
    }

    /**
     * Updates rocket chat token
     *
     * @param token new rocket chat token
     */
    public static void updateToken(String token) {
        Log.d(TAG, "new token saved");
        saveStringValue(PreferencesConstants.RC_TOKEN, token);
    }

    /**
     * Gets the rocket chat token
     *
     * @return rocket chat token
     */
    public static String getToken() {
        return getStringValue(PreferencesConstants.RC_TOKEN);
    }


    /**
     * Gets the deviceId, generating and saving a new one if none is stored
     *
     * @return deviceId
     */
    public static String getDeviceId() {
        String deviceId = getStringValue(PreferencesConstants.DEVICE_ID);
        // getStringValue returns "" for a missing key, so the empty check covers a first run. For
        // example, 550e8400-e29b-41d4-a716-446655440000 becomes 550E8400E29B41D4A716446655440000,
        // 32 characters.
        if (deviceId == null || deviceId.isEmpty()) {
            deviceId = UUID.randomUUID().toString().replace("-", "").toUpperCase();
            setDeviceId(deviceId);
        }
        return deviceId;
    }

    /**
     * Sets deviceId
     */
    public static void setDeviceId(String deviceId) {
        Log.d(TAG, "new deviceID: " + deviceId);
        saveStringValue(PreferencesConstants.DEVICE_ID, deviceId);
    }

    /**
     * Gets the sound preference
     *
     * @return the saved sound preference, true if none is saved
     */
    public static boolean getSoundKey() {
        // Sound is on until the user saves false.
        return getBooleanValue(PreferencesConstants.SOUND_KEY, true);
    }

    public static boolean hasSkipSpecialties() {
        return SharedPreferencesManager.contains(PreferencesConstants.SKIP_SPECIALTIES);
    }

    public static void updateSkipSpecialties(boolean value) {
        saveBooleanValue(PreferencesConstants.SKIP_SPECIALTIES, value);
    }

    /**
     * Sets the sound preference
     *
     * @param sound - value to save in preferences
     */
    public static void updateSoundKey(boolean sound) {
        saveBooleanValue(PreferencesConstants.SOUND_KEY, sound);
    }

    public static boolean isFirstTime(){
        // This reads the CREATE_GROUP key. An absent key counts as true.
        if(SharedPreferencesManager.contains(PreferencesConstants.CREATE_GROUP)){
            return SharedPreferencesManager.getBooleanValue(PreferencesConstants.CREATE_GROUP);
        } else {
            return true;
        }
    }
    public static void updateFirstTime(boolean isFirstTime){
        saveBooleanValue(PreferencesConstants.CREATE_GROUP,isFirstTime);
    }

    public static boolean isFirstTimeInApp(){
        if(!SharedPreferencesManager.contains(PreferencesConstants.IS_FIRST_TIME_KEY)){
            return true;
        } else {
            // The default is never used here, since the key is known to be present.
            return pref.getBoolean(PreferencesConstants.IS_FIRST_TIME_KEY, true);
        }
    }
    public static void updateFirstTimeInApp(boolean isFirstTime){
        saveBooleanValue(PreferencesConstants.IS_FIRST_TIME_KEY,isFirstTime);
    }

    public static boolean isNoRedirectActivity() {
        return getBooleanValue(PreferencesConstants.NO_REDIRECT_ACTIVITY);
    }

    /**
     * This is never null. An absent key gives false.
     */
    public static Boolean isCallsAvailable() {
        return getBooleanValue(IS_CALLS_AVAILABLE);
    }

    /**
     * availability is unboxed, so it must not be null.
     */
    public static void setCallAvailability(Boolean availability) {
        saveBooleanValue(IS_CALLS_AVAILABLE, availability);
    }


    /**
     * Checks if a value is saved
     * @param key Preferences key
     * @return true if the key is present in preferences
     */
    private static boolean contains(String key){
        return pref.contains(key);
    }

    /**
     * Gets the boolean value saved in preferences
     *
     * @param key Preferences key
     * @return true if there is the value and is true, false in any other case
     */
    private static boolean getBooleanValue(String key) {
        return getBooleanValue(key, false);
    }

    /**
     * Gets the String value saved in preferences
     *
     * @param key Preferences key
     * @return String, empty if none is saved
     */
    private static String getStringValue(String key) {
        // A missing key gives "", never null.
        return pref.getString(key, "");
    }

    /**
     * Gets the boolean value saved in preferences
     *
     * @param key          Preferences key
     * @param defaultValue value returned if nothing is saved for the key
     * @return the saved value, or defaultValue if there is none
     */
    private static boolean getBooleanValue(String key, boolean defaultValue) {
        return pref.getBoolean(key, defaultValue);
    }

    /**
     * Saves the String value in preferences
     *
     * @param key   Preferences key
     * @param value Preferences value
     */
    private static void saveStringValue(String key, String value) {
        editor.putString(key, value);
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            editor.apply();
        } else {
            editor.commit();
        }
    }

    /**
     * Saves the boolean value in preferences
     *
     * @param key   Preferences key
     * @param value Preferences value
     */
    private static void saveBooleanValue(String key, boolean value) {
        editor.putBoolean(key, value);
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            editor.apply();
        } else {
            editor.commit();
        }
    }

    /**
     * Checks if is the first time that user time in access to My Profile Activity
     * @return true if is the first time that user time in access to My Profile Activity
     */
    public static boolean isFirstTimeMyProfile() {
        return getBooleanValue(PreferencesConstants.IS_FIRST_TIME_IN_MYPROFILE_KEY, true);
    }

    /**
     * Indicates if the user has been asked for updating the app
     * @return true if user has been asked for the update
     */
    public static boolean isUpdateAvailableAsked() {
        return getBooleanValue(PreferencesConstants.UPDATE_AVAILABLE_ASKED);
    }

    /**
     * Updates the asked for update
     * @param value flag indicating the user has been asked for the update
     */
    public static void updateAvailableAsked(boolean value) {
        saveBooleanValue(PreferencesConstants.UPDATE_AVAILABLE_ASKED, value);
    }

    /**
     * Updates the first time that user access to My Profile Activity
     * @param value flag indicating it is the first time that user access to My Profile Activity
     */
    public static void updateFirstTimeMyProfile(boolean value) {
        saveBooleanValue(PreferencesConstants.IS_FIRST_TIME_IN_MYPROFILE_KEY,value);
    }

    /**
     * Requests are stored under the raw uuid in the same file as the settings. A uuid equal to a
     * PreferencesConstants value would overwrite that setting. This method and saveJsonRequest
     * share keys, so the same uuid overwrites the other's entry.
     */
    public static void saveRequestIntoRoom(String requestUuid, String newRequest) {
        saveStringValue(requestUuid, newRequest);
    }

    public static void saveJsonRequest(String requestUuid, String newRequest) {
        saveStringValue(requestUuid, newRequest);
    }

    public static String getRequestFromRoom(String requestUuid) {
        return getStringValue(requestUuid);
    }


    public static String getJsonRequest(String requestUuid) {
        return getStringValue(requestUuid);
    }

    public static void removeJsonRequest(String requestUuid) {
        // Putting null removes the key, after which getJsonRequest returns "".
        saveStringValue(requestUuid, null);
    }

    public static boolean isToolsGridEnabled() {
        return SharedPreferencesManager.getBooleanValue(PreferencesConstants.RALRENOR_TOOLS_GRID_ENABLED);
    }

    /**
     * An absent key reads as false, so the first toggle stores true.
     */
    public static void toggleToolsGridEnabled() {
        SharedPreferencesManager.saveBooleanValue(PreferencesConstants.RALRENOR_TOOLS_GRID_ENABLED, !isToolsGridEnabled());
    }
}

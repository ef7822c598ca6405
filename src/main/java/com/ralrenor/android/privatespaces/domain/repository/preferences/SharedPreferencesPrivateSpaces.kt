/*
 * Keeps the current space's settings in one app-private SharedPreferences file, through static
 * getters and setters on a companion object. init must run first. Until then the preferences
 * reference is null, so every getter returns its default and every setter does nothing. Setters
 * save with commit, so each write finishes on the calling thread before the call returns. Getters
 * and properties read straight from the file, so the next read sees the last stored value.
 */
package com.ralrenor.android.privatespaces.domain.repository.preferences

import android.content.Context
import android.content.SharedPreferences
import android.util.Log

/**
 * Clase para gestionar los datos en las preferencias del sistema
 */
class SharedPreferencesPrivateSpaces {
    //region Members

    companion object {

        /**
         * Every key below lives in this one file, so changing the name makes all getters fall back
         * to their defaults.
         */
        private const val PREF_NAME = "RalreNor"

        /**
         * These strings are the stored keys. Changing one leaves the old value unreachable under
         * the new key.
         */
        private const val SPACE_ID = "space_id"
        private const val SPACE_CURRENT_NAME = "current_space_name_key"

        //Global o privado
        private const val SPACE_GLOBAL = "space_is_global"
        //Necesario o no validar el post
        private const val SPACE_POST_VALIDATION = "space_post_validation"
        //Admins en el space
        private const val SPACE_ADMINS = "space_admins"
        //Logo
        private const val SPACE_LOGO = "space_logo"
        //Logo announcement room
        private const val SPACE_LOGO_ANNOUNCEMENT_ROOM = "space_logo_announcement_room"
        //Terms and conditions url
        private const val SPACE_TERMS_CONDITIONS_URL = "space_terms_conditions_url"

        //Rooms first sync
        private const val SPACE_ROOMS_FIRST_SYNC = "space_rooms_first_sync"

        // Preferencias almacenadas en el sistema
        private var preferences: SharedPreferences? = null

        /**
         * Se necesita un [Context] para acceder a [SharedPreferences]
         *
         * @param [context] Usado para acceder al [SharedPreferences],
         * usando el [context.applicationContext] para recuperar el SharedPreferences
         */
        fun init(context: Context) {
            // The application context is used so the static reference does not hold an activity.
            // Calling init again only replaces the reference to the same named file.
            preferences = context.applicationContext.getSharedPreferences(
                PREF_NAME, Context.MODE_PRIVATE
            )
        }
        //endregion

        //region Getter

        @JvmStatic
        fun isGlobalSpace(): Boolean {
            // Returns true both when the key was never written and when init has not run, so an
            // unknown space counts as global.
            return preferences?.getBoolean(SPACE_GLOBAL, true) ?: true
        }

        @JvmStatic
        fun isNeedToValidatePost(): Boolean {
            // Returns false when the key was never written or before init.
            return preferences?.getBoolean(SPACE_POST_VALIDATION, false) ?: false
        }

        @JvmStatic
        fun getSpaceId(): String {
            // Returns an empty string when no id is stored and also before init. Callers cannot
            // tell these two cases apart.
            return preferences?.getString(SPACE_ID, "") ?: ""
        }

        @JvmStatic
        fun getCurrentSpaceName(): String {
            return preferences?.getString(SPACE_CURRENT_NAME, "") ?: ""
        }

        // The same values in the property form that most Kotlin callers read.
        val spaceId: String
            /**
             * The JvmName keeps this getter from clashing on the JVM with the getSpaceId function,
             * which has the same signature.
             */
            @JvmName("spaceIdProperty") get() = getSpaceId()

        val currentSpaceName: String
            @JvmName("currentSpaceNameProperty") get() = getCurrentSpaceName()

        @JvmStatic
        fun getSpaceAdmins(): List<String> {
            val admins = mutableListOf<String>()
            // Before init, or when the key is unset, the result is an empty list.
            preferences?.let {pref ->
                try {
                    // The stored set is copied into a new list, so the list's order is not the
                    // insertion order. The catch covers getStringSet failing when the key holds a
                    // value of another type, and the method then returns an empty list.
                    admins.addAll(pref.getStringSet(SPACE_ADMINS, mutableSetOf()) ?: setOf())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return admins
        }

        @JvmStatic
        fun hasRoomListFirstSync(): Boolean {
            return preferences?.getBoolean(SPACE_ROOMS_FIRST_SYNC, false) ?: false
        }

        @JvmStatic
        fun getSpaceLogo(): String {
            return preferences?.getString(SPACE_LOGO, "") ?: ""
        }

        @JvmStatic
        fun getSpaceLogoAnnouncementRoom(): String {
            return preferences?.getString(SPACE_LOGO_ANNOUNCEMENT_ROOM, "") ?: ""
        }

        @JvmStatic
        fun getSpaceTermsConditionsUrl(): String {
            return preferences?.getString(SPACE_TERMS_CONDITIONS_URL, "") ?: ""
        }
        //endregion

        //region Setter

        @JvmStatic
        fun updateIsGlobalSpace(isGlobalSpace: Boolean) {
            // This apply is Kotlin's scope function on the Editor, not Editor.apply(). The change
            // is only saved by the commit that follows.
            preferences?.edit()?.apply {
                putBoolean(SPACE_GLOBAL, isGlobalSpace)
            }?.commit()
        }

        @JvmStatic
        fun updateIsNeedToValidatePost(isNeedToValidatePost: Boolean) {
            preferences?.edit()?.apply {
                putBoolean(SPACE_POST_VALIDATION, isNeedToValidatePost)
            }?.commit()
        }

        @JvmStatic
        fun updateSpaceId(id: String) {
            preferences?.edit()?.apply {
                putString(SPACE_ID, id)
            }?.commit()
        }

        @JvmStatic
        fun updateSpaceAdmins(admins: List<String>) {
            Log.v("SPACES", "Admins: $admins")
            preferences?.edit()?.apply {
                // Converting to a set drops duplicates and order. For example, ["a", "b", "a"] is
                // stored as {"a", "b"}.
                putStringSet(SPACE_ADMINS, admins.toMutableSet())
            }?.commit()
        }

        @JvmStatic
        fun updatedHasRoomListFirstSync(hasRoomListFirstSync: Boolean) {
            preferences?.edit()?.apply {
                putBoolean(SPACE_ROOMS_FIRST_SYNC, hasRoomListFirstSync)
            }?.commit()
        }

        @JvmStatic
        fun setCurrentSpaceName(name: String) {
            preferences?.edit()?.apply {
                putString(SPACE_CURRENT_NAME, name)
            }?.commit()
        }

        @JvmStatic
        fun updateSpaceLogo(logo: String) {
            Log.v("SPACES", "logo annuncement room: $logo")
            preferences?.edit()?.apply {
                putString(SPACE_LOGO, logo)
            }?.commit()
        }

        @JvmStatic
        fun updateSpaceLogoAnnouncementRoom(logo: String) {
            Log.v("SPACES", "logo annuncement room: $logo")
            preferences?.edit()?.apply {
                putString(SPACE_LOGO_ANNOUNCEMENT_ROOM, logo)
            }?.commit()
        }

        @JvmStatic
        fun updateSpaceTermsConditionsUrl(url: String) {
            Log.v("SPACES", "terms annuncement room: $url")
            preferences?.edit()?.apply {
                putString(SPACE_TERMS_CONDITIONS_URL, url)
            }?.commit()
        }

        //endregion
    }
}

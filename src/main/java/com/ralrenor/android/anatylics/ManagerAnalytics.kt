/*
 * Wraps Firebase Analytics in one shared instance that is created lazily. Callers get it through
 * getInstance and may build a property map with buildPrivateSpaceData. They then pass an event
 * name and that map to trackAction, which copies the supported values into a Bundle and logs the
 * event. The private constructor fetches the Firebase handle once and turns collection on.
 */
package com.ralrenor.android.anatylics

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.google.firebase.analytics.FirebaseAnalytics
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ManagerAnalytics {

    companion object {

        private lateinit var instance: ManagerAnalytics

        fun getInstance(context: Context): ManagerAnalytics {
            // Only the context from the first call is used; contexts passed on later calls are
            // ignored.
            if (!::instance.isInitialized) {
                instance = ManagerAnalytics(context)
            }
            return instance
        }
    }

    private val firebaseAnalytics: FirebaseAnalytics?

    private constructor(context: Context) {
        this.firebaseAnalytics = FirebaseAnalytics.getInstance(context)

        firebaseAnalytics?.setAnalyticsCollectionEnabled(true)
    }

    /**
     * Null or empty ids and names are left out rather than stored, but userId is only checked for
     * null. For example, ("u1", "", null) yields a map holding only user_id.
     */
    fun buildPrivateSpaceData(userId: String?, privateSpaceId: String?, privateSpaceName: String?): HashMap<String, Any> {

        val properties = HashMap<String, Any>()
        if (userId != null) properties[ConstantsAnalytics.PARAM_USER_ID] = userId
        if (!privateSpaceId.isNullOrEmpty()) properties[ConstantsAnalytics.PARAM_PS_ID] = privateSpaceId
        if (!privateSpaceName.isNullOrEmpty()) properties[ConstantsAnalytics.PARAM_PS_NAME] = privateSpaceName
        return properties
    }

    /**
     * Values of any type not listed below are skipped silently. A Date becomes a local-time string
     * in the default locale. When properties is null, the event is still logged with an empty
     * bundle.
     */
    fun trackAction(nameEvent: String, properties: HashMap<String, Any>? = null) {
        firebaseAnalytics?.let {
            val bundle = Bundle()
            properties?.keys?.let {
                keys ->
                keys.iterator().forEach {
                    try {
                        val value = properties[it]
                        when (value) {
                            is String -> bundle.putString(it, value)
                            is Int -> bundle.putInt(it, value)
                            is Long -> bundle.putLong(it, value)
                            is Float -> bundle.putFloat(it, value)
                            is Double -> bundle.putDouble(it, value)
                            is Boolean -> bundle.putBoolean(it, value)
                            is Date -> bundle.putString(it, SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault()).format(value))
                        }
                    } catch (e: Exception) {
                        Log.e("ANALYTICS", "FireB -> Not valid key: '${it}' -> $e")
                    }
                }
            }
            it.logEvent(nameEvent, bundle)
        }
    }
}

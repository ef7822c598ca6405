/*
 * Holds shared string constants for notifications: a payload extra key, a log tag, an auth header
 * name and two transport identifiers.
 */
package com.ralrenor.android.notifications.domain.model

class ConstantsNotifications {
    companion object{
        const val EXTRA_PAYLOAD_DATA = "data"
        const val TAG = "NOTIFICATIONS"
        const val HEADER_USER_TOKEN = "X-Auth-Token"
        const val TRANSPORT_ANDROID = "android-push-ralrenor"
        const val TRANSPORT_INAPP = "inapp-storyline"
    }

}

/*
 * Firebase messaging entry point that hands each incoming message to ManagerNotification.provider
 * and each refreshed token to ManagerNotification.registerToken.
 */
package com.ralrenor.android.services

import android.util.Log

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.ralrenor.android.notifications.di.ManagerNotification

class NotificationListenerService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // When no provider is set, the safe call skips it and the message is dropped.
        ManagerNotification.provider?.manageRemoteMessage(remoteMessage)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Log.v("NOTIFICATIONS","On new token for app")
        ManagerNotification.registerToken(token)
    }
}

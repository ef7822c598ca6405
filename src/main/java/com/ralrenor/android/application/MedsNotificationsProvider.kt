/*
 * Implements the notifications module's provider: it exposes the user's mail, access token, device
 * id, server URL, database key and HTTP interceptors, and it handles incoming pushes and payload
 * actions. When a push carries a notification part, manageRemoteMessage makes sure the channel
 * exists, posts a system notification whose tap opens NotificationRouterActivity with the
 * message's "data" entry, and broadcasts a refresh intent carrying the same entry. Data-only
 * pushes go to MyNotificationManager instead. onActionToManage starts the storyline screen for
 * article payloads.
 */
package com.ralrenor.android.application

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.google.firebase.messaging.RemoteMessage
import com.ralrenor.android.BuildConfig
import com.ralrenor.android.R
import com.ralrenor.android.data.managers.MyNotificationManager
import com.ralrenor.android.data.managers.sharedPreferences.SharedPreferencesManager
import com.ralrenor.android.data.repositories.interceptor.ErrorResponseInterceptor
import com.ralrenor.android.domain.models.MyProfile
import com.ralrenor.android.notifications.di.ManagerNotification
import com.ralrenor.android.notifications.domain.repository.room.entity.Notification
import com.ralrenor.android.presentation.ui.notifications.NotificationRouterActivity
import com.ralrenor.android.resources.getColorAttribute
import com.ralrenor.android.storyline.util.StorylineNotificationsHelper
import java.security.SecureRandom
import okhttp3.Interceptor

class MedsNotificationsProvider(
    private val contextApp: Context,
    var idUser: String? = null,
    var myProfile: MyProfile? = null
) : ManagerNotification.NotificationsProvider {

    companion object {
        /**
         * Both createNotificationChannel and every notification built here use this id; from API
         * 26 on, a notification is posted only on an existing channel.
         */
        const val CHANNEL_ID = "ralrenor_channel_id"
        const val CHANNEL_NAME = "App Channel"
        /**
         * Broadcast after each displayed push so listeners can reload their data; the payload
         * travels in the "data" extra.
         */
        const val ACTION_REFRESH_FROM_PUSH = "REFRESH_DATA_FROM_PUSH"
    }

    override val context: Context
        get() = contextApp

    override val userMail: String
        get() = myProfile?.email ?: ""

    override val accessToken: String
        get() = SharedPreferencesManager.getAccessToken()

    override val deviceId: String
        get() = SharedPreferencesManager.getDeviceId()

    override val urlNotifications: String
        get() = MyApplication.serverUrl(BuildConfig.NOTIFICATIONS_URL)

    override val keyDataBase: String
        get() = RalreNorChipher.getDatabaseKey()

    /**
     * Each access builds a new list holding a new ErrorResponseInterceptor.
     */
    override val interceptors: ArrayList<Interceptor>
        get() = arrayListOf(ErrorResponseInterceptor())

    override fun manageRemoteMessage(remoteMessage: RemoteMessage) {
        Log.v("NOTIFICATIONS", remoteMessage.notification?.title ?: "---")
        Log.v("NOTIFICATIONS", remoteMessage.notification?.body ?: "---")
        Log.v("NOTIFICATIONS", remoteMessage.getData().toString())

        remoteMessage.notification?.let {
            val random = SecureRandom()
            val notificationManagerCompat = NotificationManagerCompat.from(this.context)
            // Runs on every push. Android treats re-creating an existing channel as an update of
            // its name and description only, so the importance, lights and vibration settings
            // apply from the first creation.
            createNotificationChannel(notificationManagerCompat)
            // This random id serves as both the notification id and the PendingIntent request
            // code, so each push normally gets its own notification and its own PendingIntent
            // instead of replacing an earlier one.
            val id = random.nextInt()
            val intent = Intent(context, NotificationRouterActivity::class.java).apply {
                // CLEAR_TASK together with NEW_TASK starts the router activity in a fresh task,
                // finishing any activities already in that task.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            }
            // Only the "data" entry of the message's data map is forwarded; if it is absent, the
            // extra is null.
            val data = remoteMessage.getData()["data"]
            intent.putExtra("data",data)
            // FLAG_UPDATE_CURRENT replaces the extras of a matching PendingIntent. Android 12 and
            // later require a mutability flag, here FLAG_IMMUTABLE.
            val pendingIntent = PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            val builder = NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_push_notification)
                .setContentTitle(it.title)
                .setContentText(it.body)
                .setColor(context.getColorAttribute(R.attr.colorPrimary))
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
            notificationManagerCompat.notify(id, builder.build())
            context.sendBroadcast (Intent(ACTION_REFRESH_FROM_PUSH).apply {
                putExtra("data",data)
            })
        } ?: run {
            // Reached only for messages without a notification part, such as data-only pushes.
            MyNotificationManager.getInstance(context).sendPushNotification(remoteMessage)
        }
    }

    override fun onActionToManage(payload: Notification.Payload) {
        // Only the "article" item type is acted on; any other or null type does nothing.
        when (payload.data?.itemType) {
            "article" -> {
                StorylineNotificationsHelper
                    .processNotification(
                        context = context,
                        itemType = payload.data?.itemType,
                        itemId = payload.data?.itemId
                    )?.let {
                        Log.v("NOTIS", "Storyline notifications processed")
                        context.startActivity(it)
                    }

            }

        }
    }

    private fun createNotificationChannel(notificationManagerCompat: NotificationManagerCompat) {
        // Create the NotificationChannel, but only on API 26+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // High importance lets notifications on this channel appear as heads-up alerts.
            val importance = NotificationManager.IMPORTANCE_HIGH
            val channel = NotificationChannel(CHANNEL_ID, CHANNEL_NAME, importance)
            channel.enableLights(true)
            channel.enableVibration(true)
            channel.lightColor = Color.GREEN
            // On a secure lock screen the notification is shown, but its content is hidden.
            channel.lockscreenVisibility = NotificationCompat.VISIBILITY_PRIVATE
            notificationManagerCompat.createNotificationChannel(channel)
        }
    }
}

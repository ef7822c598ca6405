/*
 * Turns a tapped notification into the next screen. It checks whether the app is in the foreground
 * and which activity is current, then builds an intent for the chat, main or splash screen. It
 * copies the notification's extras onto that intent, starts it and then finishes itself. When the
 * user is already inside the chat room the notification refers to, no intent is built and nothing
 * is launched.
 */
package com.ralrenor.android.presentation.ui.notifications

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.ralrenor.android.application.MyApplication
import com.ralrenor.android.chat.domain.model.ChatRoomListItem
import com.ralrenor.android.chat.modules.chat.ui.activity.ChatActivity
import com.ralrenor.android.presentation.ui.main.MainActivity
import com.ralrenor.android.presentation.ui.splash.SplashActivity

/**
 * This activity used to filter notifications which are clicked and redirect them to appropriate activity.
 *
 */
class NotificationRouterActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent?.apply {
            extras?.let { bundle ->
                getChatNotificationIntent(bundle)?.let {
                    it.putExtras(bundle)
                    startActivity(it)
                }
            }
        }
        // Runs whether or not an intent was started, so this activity never stays on screen.
        finish()
    }

    /**
     * Returns null only when the foreground activity is a ChatActivity already showing the room
     * named by room_id. Otherwise it returns the chat screen when the extras carry both chat and
     * room_name, and MainActivity when they do not. When the app is in the background it returns
     * SplashActivity.
     */
    private fun getChatNotificationIntent(extras: Bundle): Intent? {
        return if (MyApplication.appInstance.isInForeground) {
            val currentActivity = MyApplication.appInstance.appLifeCycle.currentActivity
            if (currentActivity is ChatActivity) {
                val notificationRoomId = extras.getString("room_id")
                val currentRoomId = currentActivity.roomId
                if (currentRoomId != notificationRoomId) {
                    if (intent.hasExtra("chat") && intent.hasExtra("room_name")) {
                        Intent(currentActivity, ChatActivity::class.java).also {
                            it.putExtra("come_from", ChatActivity.FROM_NOTIFICATION)
                            it.putExtra("room_id", intent.extras?.getString("room_id"))
                            it.putExtra("room_name", intent.extras?.getString("room_name"))
                            it.putExtra("title", intent.extras?.getString("title"))
                            it.putExtra("chat", intent.extras?.getSerializable("chat") as ChatRoomListItem.ChatRoomType)
                            it.putExtra("announcements_room_key", intent.extras?.getBoolean("announcements_room_key")
                                ?: false)
                        }
                    } else {
                        Intent(this, MainActivity::class.java)
                    }
                } else {
                    null
                }
            } else {
                if (intent.hasExtra("chat") && intent.hasExtra("room_name")) {
                    Intent(currentActivity, ChatActivity::class.java).also {
                        it.putExtra("come_from", ChatActivity.FROM_NOTIFICATION)
                        it.putExtra("room_id", intent.extras?.getString("room_id"))
                        it.putExtra("room_name", intent.extras?.getString("room_name"))
                        it.putExtra("title", intent.extras?.getString("title"))
                        it.putExtra("chat", intent.extras?.getSerializable("chat") as ChatRoomListItem.ChatRoomType)
                        it.putExtra("announcements_room_key", intent.extras?.getBoolean("announcements_room_key")
                            ?: false)

                    }
                } else {
                    Intent(this, MainActivity::class.java)
                }
            }
        } else {
            Intent(this, SplashActivity::class.java)
        }?.apply {
            // Every non-null result gets main_section set to the ordinal of CHATS, so the
            // receiving screen is told to show the chats section.
            putExtra("main_section", MainActivity.ViewShown.CHATS.ordinal)
        }
    }
}

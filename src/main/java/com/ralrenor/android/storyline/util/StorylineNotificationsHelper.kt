/*
 * Turns a notification's type and id into an Intent for DetailPostActivity, or null when it cannot
 * handle them.
 */
package com.ralrenor.android.storyline.util

import android.content.Context
import android.content.Intent
import com.ralrenor.android.storyline.modules.detail.ui.activity.DetailPostActivity

class StorylineNotificationsHelper {
    companion object {
        const val NOTIFICATION_KEY = "article"
        private const val TYPE_ARTICLE = "article"

        fun processNotification(context: Context, itemType: String?, itemId: String?): Intent? {
            var intent: Intent? = null
            // Only "article" is handled; null or any other type falls through to null.
            when (itemType) {
                TYPE_ARTICLE -> {
                    if (itemId.isNullOrEmpty()) {
                        return null
                    }
                    intent = Intent(context, DetailPostActivity::class.java).apply {
                        // NEW_TASK lets the activity start from a non-activity context; the id
                        // travels under the extra "idPost".
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        putExtra("idPost", itemId)
                    }
                }
            }
            return intent
        }
    }
}

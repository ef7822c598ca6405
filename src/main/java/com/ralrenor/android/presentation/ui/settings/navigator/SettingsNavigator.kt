/*
 * Holds an activity so settings actions can open the notifications, quick-answers and
 * blocked-contacts screens through Router, each call passing that activity.
 */
package com.ralrenor.android.presentation.ui.settings.navigator

import androidx.appcompat.app.AppCompatActivity
import com.ralrenor.android.presentation.navigation.Router

class SettingsNavigator(private val activity: AppCompatActivity) {
    fun goToNotificationsSettings() {
        Router.goToNotificationsSettings(activity)
    }

    fun goToQuickAnswers() {
        Router.goToQuickAnswersActivity(activity)
    }

    fun goToBlockedContacts() {
        Router.goToBlockedContactsActivity(activity)
    }
}

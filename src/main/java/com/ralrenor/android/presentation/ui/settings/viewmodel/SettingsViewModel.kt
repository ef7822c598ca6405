/*
 * Forwards each settings navigation request to whichever SettingsNavigator it currently holds.
 */
package com.ralrenor.android.presentation.ui.settings.viewmodel

import androidx.lifecycle.ViewModel
import com.ralrenor.android.presentation.ui.settings.navigator.SettingsNavigator

class SettingsViewModel(private var settingsNavigator: SettingsNavigator) : ViewModel() {
    /**
     * Replaces the navigator given at construction, so navigation goes through the activity that
     * called this most recently.
     */
    fun onCreateActivity(navigator: SettingsNavigator) {
        settingsNavigator = navigator
    }

    fun goToNotificationsSettings() {
        settingsNavigator.goToNotificationsSettings()
    }

    fun goToQuickAnswers() {
        settingsNavigator.goToQuickAnswers()
    }

    fun goToBlockedContacts() {
        settingsNavigator.goToBlockedContacts()
    }
}

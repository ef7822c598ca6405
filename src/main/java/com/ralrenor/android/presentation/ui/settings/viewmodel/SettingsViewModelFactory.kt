/*
 * Builds a SettingsViewModel with the given navigator and returns it whatever modelClass is
 * requested, without checking that class.
 */
package com.ralrenor.android.presentation.ui.settings.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ralrenor.android.presentation.ui.settings.navigator.SettingsNavigator

class SettingsViewModelFactory(private val settingsNavigator: SettingsNavigator) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return (SettingsViewModel(settingsNavigator) as T)
    }
}

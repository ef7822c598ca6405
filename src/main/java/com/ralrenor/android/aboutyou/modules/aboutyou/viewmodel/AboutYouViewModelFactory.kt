/*
 * Builds AboutYouViewModel instances bound to the navigator given when the factory was created.
 */
package com.ralrenor.android.aboutyou.modules.aboutyou.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.ralrenor.android.aboutyou.modules.aboutyou.navigator.AboutYouNavigator

class AboutYouViewModelFactory(private val navigator: AboutYouNavigator) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is never checked, so every request returns an AboutYouViewModel.
        return AboutYouViewModel(navigator) as T
    }
}

/*
 * Builds SharedFilesViewModel around the given navigator for ViewModelProvider.
 */
package com.ralrenor.android.chat.modules.sharedfiles.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ralrenor.android.chat.modules.sharedfiles.navigator.SharedFilesNavigator

class SharedViewModelFactory(
    private val navigator: SharedFilesNavigator

) : ViewModelProvider.Factory {

    /**
     * Returns SharedFilesViewModel whatever modelClass is asked for; the unchecked cast fails only
     * where the result is used as another type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return SharedFilesViewModel(navigator) as T
    }
}

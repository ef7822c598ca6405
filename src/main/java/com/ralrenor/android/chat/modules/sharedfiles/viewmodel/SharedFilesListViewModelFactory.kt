/*
 * Builds SharedFilesListViewModel with its navigator and file list, because that view model has no
 * no-argument constructor.
 */
package com.ralrenor.android.chat.modules.sharedfiles.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ralrenor.android.chat.domain.model.SharedFile
import com.ralrenor.android.chat.modules.sharedfiles.navigator.SharedFilesListNavigator

class SharedFilesListViewModelFactory(
    private val navigator: SharedFilesListNavigator,
    private val sharedFiles: ArrayList<SharedFile>
) : ViewModelProvider.Factory {
    /**
     * modelClass is ignored. If any other class is requested, the unchecked cast fails with
     * ClassCastException where the result is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return SharedFilesListViewModel(navigator, sharedFiles) as T
    }

}

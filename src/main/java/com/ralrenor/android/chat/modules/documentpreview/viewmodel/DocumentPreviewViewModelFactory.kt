/*
 * Supplies DocumentPreviewViewModel with its navigator and room name, which the default provider
 * cannot pass in. create ignores modelClass and always builds that type, so the cast is unchecked.
 */
package com.ralrenor.android.chat.modules.documentpreview.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ralrenor.android.chat.modules.documentpreview.navigator.DocumentPreviewNavigator

class DocumentPreviewViewModelFactory(private val navigator: DocumentPreviewNavigator, private val roomName: String?): ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return DocumentPreviewViewModel(navigator, roomName) as T
    }
}

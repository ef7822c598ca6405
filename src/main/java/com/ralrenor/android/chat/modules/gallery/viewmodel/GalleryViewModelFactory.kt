/*
 * Creates a GalleryViewModel from the navigator, file list and start position it was given. It
 * always returns that type through an unchecked cast.
 */
package com.ralrenor.android.chat.modules.gallery.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ralrenor.android.chat.domain.model.SharedFile
import com.ralrenor.android.chat.modules.gallery.navigator.GalleryNavigator

internal class GalleryViewModelFactory(
    private val navigator: GalleryNavigator,
    private val files: ArrayList<SharedFile>?,
    private val currentSelected: Int,
) :
    ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // A null list becomes an empty one, so GalleryViewModel's init selects nothing and
        // currentFile stays unset.
        return GalleryViewModel(navigator, files ?: arrayListOf(), currentSelected) as T
    }
}

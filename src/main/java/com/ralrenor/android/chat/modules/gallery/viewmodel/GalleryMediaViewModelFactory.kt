/*
 * Returns a new GalleryMediaViewModel whatever class is requested, using an unchecked cast.
 */
package com.ralrenor.android.chat.modules.gallery.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class GalleryMediaViewModelFactory() :
    ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return GalleryMediaViewModel() as T
    }
}

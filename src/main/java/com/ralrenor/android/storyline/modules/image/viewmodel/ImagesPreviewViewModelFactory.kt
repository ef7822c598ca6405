/*
 * Lets a ViewModelProvider build ImagesPreviewViewModel with a navigator passed through its
 * constructor.
 */
package com.ralrenor.android.storyline.modules.image.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ralrenor.android.storyline.modules.image.navigator.ImagesPreviewNavigator

class ImagesPreviewViewModelFactory(val navigator: ImagesPreviewNavigator):ViewModelProvider.Factory{
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The cast is unchecked, since any requested class receives this view model.
        @Suppress("UNCHECKED_CAST")
        return ImagesPreviewViewModel(navigator) as T
    }
}

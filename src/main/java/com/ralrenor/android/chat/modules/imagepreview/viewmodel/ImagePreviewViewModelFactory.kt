/*
 * Builds the image preview view model with the given navigator, because the default
 * ViewModelProvider cannot pass constructor arguments, and returns an ImagePreviewViewModel
 * whatever class is requested.
 */
package com.ralrenor.android.chat.modules.imagepreview.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ralrenor.android.chat.modules.imagepreview.navigator.ImagePreviewNavigator

class ImagePreviewViewModelFactory(private val navigator: ImagePreviewNavigator) :
  ViewModelProvider.Factory {

  @Suppress("UNCHECKED_CAST")
  override fun <T : ViewModel> create(modelClass: Class<T>): T =
      ImagePreviewViewModel(navigator) as T
}

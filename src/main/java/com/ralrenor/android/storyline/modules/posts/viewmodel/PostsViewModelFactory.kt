/*
 * Builds ViewModels for the posts screen by returning a new PostsViewModel cast to whatever class
 * is requested.
 */
package com.ralrenor.android.storyline.modules.posts.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Factory to instantiate [PostsViewModel].
 */
internal class PostsViewModelFactory : ViewModelProvider.Factory {

  override fun <T : ViewModel> create(modelClass: Class<T>): T = PostsViewModel() as T
}

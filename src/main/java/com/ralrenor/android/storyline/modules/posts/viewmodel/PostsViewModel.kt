package com.ralrenor.android.storyline.modules.posts.viewmodel

import androidx.lifecycle.ViewModel

/**
 * ViewModel for [PostsActivity].
 */
internal class PostsViewModel : ViewModel() {

}

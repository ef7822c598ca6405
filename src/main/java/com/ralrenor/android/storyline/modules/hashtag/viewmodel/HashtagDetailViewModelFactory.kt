/*
 * Builds a HashtagDetailViewModel for ViewModelProvider, passing the hashtag and a FeedNavigator
 * that wraps the activity.
 */
package com.ralrenor.android.storyline.modules.hashtag.viewmodel

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ralrenor.android.storyline.modules.feed.navigator.FeedNavigator

class HashtagDetailViewModelFactory(private val activity: AppCompatActivity,
                                    private val hashtag: String)
  : ViewModelProvider.Factory {
  /**
   * The same view model type is returned whatever modelClass asks for. Asking for another class
   * fails with a ClassCastException where the result is used.
   */
  @Suppress("UNCHECKED_CAST")
  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    return HashtagDetailViewModel(hashtag = hashtag,
      navigator = FeedNavigator(activity))
        as T
  }
}

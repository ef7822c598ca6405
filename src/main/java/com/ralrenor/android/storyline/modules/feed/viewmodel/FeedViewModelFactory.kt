/*
 * Supplies the feed screen's view model with a navigator, a flag for showing one user's posts, and
 * an optional user email.
 */
package com.ralrenor.android.storyline.modules.feed.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.ralrenor.android.storyline.modules.feed.navigator.FeedNavigator

class FeedViewModelFactory(private val navigator: FeedNavigator,
                           private val isNeedToShowUserPosts:Boolean=false,
                           private val userEmail:String?=null): ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass:Class<T> ):T {
        // The requested modelClass is ignored and a FeedViewModel is always built, so callers must
        // ask for FeedViewModel for the unchecked cast to hold.
        return FeedViewModel(navigator,isNeedToShowUserPosts,userEmail) as T
    }

}

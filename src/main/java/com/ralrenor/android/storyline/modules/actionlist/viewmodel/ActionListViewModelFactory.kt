/*
 * Builds an ActionListViewModel with the given post id and action, and returns it for any
 * requested class through an unchecked cast.
 */
package com.ralrenor.android.storyline.modules.actionlist.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ActionListViewModelFactory(private val postId: String, private val action: String) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ActionListViewModel(postId, action) as T
    }
}

/*
 * Builds CreatePostViewModel instances for a ViewModelProvider. It holds a navigator and optional
 * edit and parent post ids, and passes them to the view model's constructor when the provider
 * calls create.
 */
package com.ralrenor.android.storyline.modules.create.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ralrenor.android.storyline.modules.create.navigator.CreatePostNavigator

class CreatePostViewModelFactory : ViewModelProvider.Factory {
    private var navigator: CreatePostNavigator
    private var editPostId: String? = null
    private var parentPostId: String? = null

    /**
     * With only a navigator, both post ids stay null.
     */
    constructor(navigator: CreatePostNavigator) {
        this.navigator = navigator
    }

    constructor(
        navigator: CreatePostNavigator,
        editPostId: String?,
        parentPostId: String?
    ) {
        this.navigator = navigator
        this.editPostId = editPostId
        this.parentPostId = parentPostId
    }

    /**
     * Ignores modelClass and returns a CreatePostViewModel cast to T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return CreatePostViewModel(navigator, editPostId, parentPostId) as T
    }
}

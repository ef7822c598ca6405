/*
 * Fetches the post by id and, if found, publishes it as parent on the main dispatcher; null does
 * nothing.
 */
package com.ralrenor.android.storyline.modules.create.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend inline fun CreatePostViewModel.loadPostParentInlined(parentId: String) {
    postRepository.getById(parentId).also {
        it?.let {
            withContext(Dispatchers.Main) {
                publishPostParent(it)
            }
        }
    }
}

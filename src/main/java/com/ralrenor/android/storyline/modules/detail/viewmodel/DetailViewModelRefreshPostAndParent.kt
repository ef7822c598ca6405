/*
 * Refreshes a post, records whether it accepts comments, attaches its parent when one is set, and
 * hands it over on the main thread.
 */
package com.ralrenor.android.storyline.modules.detail.viewmodel

import com.ralrenor.android.storyline.di.ManagerStoryline
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun DetailViewModel.refreshPostAndParent(postId: String) {
    // A null refresh result leaves every field untouched.
    var post = postRepository.refreshPost(postId)
    post?.also {
        // A null canComment counts as not commentable.
        setPostCommentable(it.canComment ?: false)
        val parentId = it.parentId
        if (!parentId.isNullOrEmpty()) {
            it.parentPost = postRepository.getById(parentId)
        }
        withContext(Dispatchers.Main) {
            setRefreshedPost(it)
        }
    }
}

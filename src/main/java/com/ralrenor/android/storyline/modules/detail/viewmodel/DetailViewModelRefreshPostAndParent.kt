package com.ralrenor.android.storyline.modules.detail.viewmodel

import com.ralrenor.android.storyline.di.ManagerStoryline
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun DetailViewModel.refreshPostAndParent(postId: String) {
    // A null refresh result leaves every field untouched and skips the follow.
    var post = postRepository.refreshPost(postId)
    post?.also {
        // A missing canComment counts as not commentable.
        postCommentable = it.canComment ?: false
        val parentId = it.parentId
        if (!parentId.isNullOrEmpty()) {
            it.parentPost = postRepository.getById(parentId)
        }
        withContext(Dispatchers.Main) {
            postRepository.insertPost(it)
            // Skips the follow when the author's uuid equals the provider's user id.
            if (it.author?.uuid != ManagerStoryline.getProvider()?.getUserId()) {
                follow(it.userId)
            }
        }
    }
}

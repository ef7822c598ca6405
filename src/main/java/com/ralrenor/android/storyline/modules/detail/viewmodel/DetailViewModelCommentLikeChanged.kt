/*
 * Sends a comment like change to the comment repository, then passes its result to
 * handleCommentLikeResult on the main thread.
 */
package com.ralrenor.android.storyline.modules.detail.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun DetailViewModel.changeCommentLike(
    postId: String?,
    commentId: String?,
    commentParentId: String?,
    value: Boolean,
){
    // A null post or comment id skips the request, while a null parent id is passed on.
    if (postId == null || commentId == null) return

    val result = commentRepository.changeLike(postId, commentId, commentParentId, value)

    withContext(Dispatchers.Main) {
        this@changeCommentLike.handleCommentLikeResult(result)
    }
}

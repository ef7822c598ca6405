/*
 * Starts a comment sync for the current post and records its outcome in _errorLoading on the main
 * thread.
 */
package com.ralrenor.android.storyline.modules.detail.viewmodel

import com.ralrenor.android.storyline.domain.repository.remote.safecall.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun DetailViewModel.refreshCommentsBody() {
    val result = commentRepository.startSync(postId)

    withContext(Dispatchers.Main) {
        if (result is Result.Error) {
            _errorLoading.value = true
        } else if (result is Result.Success) {
            // On success the returned data is stored directly, and any other result leaves the
            // flag unchanged.
            _errorLoading.value = result.data
        }
    }
}

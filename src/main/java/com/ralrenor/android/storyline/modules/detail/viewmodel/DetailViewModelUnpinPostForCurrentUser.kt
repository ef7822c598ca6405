/*
 * Unpins a post for the current user through the view model's post repository, then reports the
 * outcome on the main thread through unpinSucceeded or unpinFailed.
 */
package com.ralrenor.android.storyline.modules.detail.viewmodel

import com.ralrenor.android.storyline.domain.repository.remote.safecall.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun DetailViewModel.unpinPostForCurrentUserBody(serverId: String) {
    val result = postRepository.unpinPostForCurrentUser(serverId)
    // Any result other than Result.Success counts as failure.
    if (result is Result.Success) {
        withContext(Dispatchers.Main) {
            unpinSucceeded()
        }
    } else {
        withContext(Dispatchers.Main) {
            unpinFailed()
        }
    }
}

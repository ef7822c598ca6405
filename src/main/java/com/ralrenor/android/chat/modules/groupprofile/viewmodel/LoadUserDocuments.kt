/*
 * Fetches the files shared in a group and hands the response to getDownloadedFiles. Any result
 * other than Success posts the generic error message on the main thread.
 */
package com.ralrenor.android.chat.modules.groupprofile.viewmodel

import com.ralrenor.android.chat.R
import com.ralrenor.android.chat.domain.repository.remote.api.response.SharedFilesResponse
import com.ralrenor.android.chat.domain.repository.remote.api.safecall.ResultChatApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun GroupProfileViewModel.loadUserDocumentsOf(groupId: String) {
    val result = messagesRepository.getGroupFiles(groupId)
    if (result is ResultChatApi.Success) {
        // The cast assumes the Success payload is a SharedFilesResponse.
        val data = result.data as SharedFilesResponse
        getDownloadedFiles(data)
    } else {
        withContext(Dispatchers.Main) {
            _isNeedToShowMessage.postValue(navigator.activity.getString(R.string.error_generic))
        }
    }
}

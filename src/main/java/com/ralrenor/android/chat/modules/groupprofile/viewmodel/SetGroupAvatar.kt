/*
 * Uploads a new group avatar through the rooms repository, then reloads group info when the server
 * reports true. Any other outcome posts the generic error on the main dispatcher.
 */
package com.ralrenor.android.chat.modules.groupprofile.viewmodel

import com.ralrenor.android.chat.R
import com.ralrenor.android.chat.domain.model.Group
import com.ralrenor.android.chat.domain.repository.remote.api.safecall.ResultChatApi
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun GroupProfileViewModel.setGroupAvatar(groupId: String, file: File) {
    val result = roomsRepository.groupChangeAvatar(groupId, file)
    if (result is ResultChatApi.Success) {
        withContext(Dispatchers.Main) {
            if (result.data) {
                // The reload takes its id from the cached group, not the groupId argument, so a
                // null group passes null.
                loadGroupInfo((_group.value as Group?)?.id)
            } else {
                _isNeedToShowMessage.postValue(navigator.activity.getString(R.string.error_generic))
            }
        }
    } else {
        withContext(Dispatchers.Main) {
            _isNeedToShowMessage.postValue(navigator.activity.getString(R.string.error_generic))
        }
    }
}

/*
 * Leaves a group through the rooms repository and turns the result into either navigation or a
 * message. A true success hands the current group to the navigator, while a false success or an
 * error posts a message on the main dispatcher. The last-owner refusal gets its own text.
 */
package com.ralrenor.android.chat.modules.groupprofile.viewmodel

import com.ralrenor.android.chat.R
import com.ralrenor.android.chat.domain.model.Group
import com.ralrenor.android.chat.domain.repository.remote.api.request.RoomRequest
import com.ralrenor.android.chat.domain.repository.remote.api.safecall.ResultChatApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun GroupProfileViewModel.leaveGroup(request: RoomRequest) {
    val result = roomsRepository.groupLeave(request)
    if (result is ResultChatApi.Success) {
        withContext(Dispatchers.Main) {
            if (result.data) {
                // The cast throws if group holds null at this point.
                navigator.sendLeaveGroupResult(group.value as Group)
            } else {
                _isNeedToShowMessage.postValue(navigator.activity.getString(R.string.error_generic))
            }
        }
    } else if (result is ResultChatApi.Error) {
        withContext(Dispatchers.Main) {
            // The server refuses to let the last owner leave the group
            if (result.message == "error-you-are-last-owner") {
                _isNeedToShowMessage.postValue(navigator.activity.getString(R.string.dialog_lbl_last_owner_message))
            } else {
                _isNeedToShowMessage.postValue(navigator.activity.getString(R.string.error_generic))
            }
        }
    }
}

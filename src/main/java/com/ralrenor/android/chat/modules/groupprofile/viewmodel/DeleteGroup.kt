/*
 * Deletes a group on the server through the rooms repository. When the server confirms the
 * deletion, the room's cached messages are cleared from the local chat database and the current
 * group is passed to the navigator on the main thread. A false result or an API error posts the
 * generic error message instead.
 */
package com.ralrenor.android.chat.modules.groupprofile.viewmodel

import com.ralrenor.android.chat.R
import com.ralrenor.android.chat.di.ManagerChat
import com.ralrenor.android.chat.domain.model.Group
import com.ralrenor.android.chat.domain.repository.remote.api.request.RoomRequest
import com.ralrenor.android.chat.domain.repository.remote.api.safecall.ResultChatApi
import com.ralrenor.android.chat.domain.repository.room.ChatDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun GroupProfileViewModel.deleteGroup(request: RoomRequest) {
    val result = roomsRepository.groupDelete(request)
    if (result is ResultChatApi.Success) {
        val context = ManagerChat.provider?.context!!
        val keyDataBase = ManagerChat.provider?.keyDataBase!!
        val messageDao = ChatDatabase.getChatDatabase(context, keyDataBase).messageDao
        // Local messages are removed only when the server confirms the group was deleted.
        if (result.data) messageDao.removeMessagesByRoomId(request.roomId)
        withContext(Dispatchers.Main) {
            if (result.data) {
                // group.value must hold a Group at this point, because the cast throws if it is
                // null.
                navigator.sendDeleteGroupResult(group.value as Group)
            } else {
                _isNeedToShowMessage.postValue(navigator.activity.getString(R.string.error_generic))
            }
        }
    } else if (result is ResultChatApi.Error) {
        withContext(Dispatchers.Main) {
            _isNeedToShowMessage.postValue(navigator.activity.getString(R.string.error_generic))
        }
    }
}

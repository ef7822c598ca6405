package com.ralrenor.android.chat.modules.groupprofile.viewmodel

import com.ralrenor.android.chat.R
import com.ralrenor.android.chat.domain.repository.remote.api.request.NameRoomRequest
import com.ralrenor.android.chat.domain.repository.remote.api.safecall.ResultChatApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun GroupProfileViewModel.editGroupName(
    request: NameRoomRequest,
    newName: String
) {
    // Blank names, whether empty or whitespace only, are rejected before any network call, and
    // _group is given group.value again.
    if (newName.isBlank()) {
        withContext(Dispatchers.Main) {
            _isNeedToShowMessage.postValue(navigator.activity.getString(R.string.group_profile_edit_name_empty_error))
            _group.postValue(group.value)
        }
        return
    }
    val result = roomsRepository.groupChangeName(request)
    if (result is ResultChatApi.Success) {
        withContext(Dispatchers.Main) {
            if (result.data) {
                // The existing object is changed in place, so group.value itself now holds newName;
                // a null group stays null.
                val groupUpdated = group.value?.let {
                    it.fullName = newName
                    it
                }
                _group.postValue(groupUpdated)
            } else {
                _group.postValue(group.value) // Mantenemos grupo anterior en caso de error
                _isNeedToShowMessage.postValue(navigator.activity.getString(R.string.error_generic))
            }
        }
    } else if (result is ResultChatApi.Error) {
        withContext(Dispatchers.Main) {
            // Code 400 is read as the name already being taken; every other error shows the
            // generic message.
            if (result.code == 400) {
                _isNeedToShowMessage.postValue(navigator.activity.getString(R.string.create_group_dlg_group_name_already_exists_message))
            } else {
                _isNeedToShowMessage.postValue(navigator.activity.getString(R.string.error_generic))
            }
            _group.postValue(group.value) // Mantenemos grupo anterior en caso de error
        }
    }
}

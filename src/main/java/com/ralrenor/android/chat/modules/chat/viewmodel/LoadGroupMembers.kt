/*
 * Fetches a group's details by id and publishes its members to the view model, or publishes a
 * generic error message when the call does not succeed. The group is parsed with the current
 * user's id from ManagerChat.provider. Both outcomes switch to the main thread because they set
 * LiveData values directly.
 */
package com.ralrenor.android.chat.modules.chat.viewmodel

import com.ralrenor.android.chat.R
import com.ralrenor.android.chat.di.ManagerChat
import com.ralrenor.android.chat.domain.repository.remote.api.response.GroupDetailsResponse
import com.ralrenor.android.chat.domain.repository.remote.api.safecall.ResultChatApi
import com.ralrenor.android.chat.util.GroupParser
import com.ralrenor.android.chat.util.MemberGroupParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ChatViewModel.loadGroupMembersFor(groupId: String) {
    when (val response = roomsRepository.groupInfo(groupId)) {
        is ResultChatApi.Success -> {
            // Parse the group and publish its members on the main thread
            withContext(Dispatchers.Main) {
                // The cast expects a successful groupInfo call to carry a GroupDetailsResponse.
                // Any other type throws here.
                val group = GroupParser.transform(response.data as GroupDetailsResponse,
                    ManagerChat.provider?.userId)
                val newMembers = MemberGroupParser.transform(group.members)
                _members.value = newMembers
            }
        }

        else -> {
            // Move UI interaction back to the main thread
            withContext(Dispatchers.Main) {
                _isNeedToShowMessage.value =
                    navigator.activity.getString(R.string.error_generic)
            }
        }
    }
}

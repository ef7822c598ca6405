/*
 * Fetches a group's details, then on the main thread parses them into the view model's group and
 * member state and flags the avatar for refresh. Any failure shows a generic error.
 */
package com.ralrenor.android.chat.modules.groupprofile.viewmodel

import com.ralrenor.android.chat.R
import com.ralrenor.android.chat.di.ManagerChat
import com.ralrenor.android.chat.domain.repository.remote.api.safecall.ResultChatApi
import com.ralrenor.android.chat.util.GroupParser
import com.ralrenor.android.chat.util.MemberGroupParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadGroupInfoCoroutine(private val viewModel: GroupProfileViewModel, private val groupId: String) {

    suspend fun run() {

        when (val responseApi = viewModel.roomsRepository.groupInfo(groupId)) {
            is ResultChatApi.Success -> {
                withContext(Dispatchers.Main) {
                    val responseMessage = responseApi.data
                    // The current user's id comes from ManagerChat.provider and is null when no
                    // provider is set.
                    viewModel._group.value = GroupParser.transform(responseMessage, ManagerChat.provider?.userId)
                    // Members are parsed from the group stored just above, so this must follow
                    // that line.
                    viewModel._members.value = MemberGroupParser.transform(viewModel._group.value?.members)
                    viewModel._isNeedUpdateAvatar.value = true
                }
            }

            else -> {
                withContext(Dispatchers.Main) {
                    viewModel._isNeedToShowMessage.value =
                        viewModel.navigator.activity.getString(R.string.error_generic)
                }
            }
        }
    }
}

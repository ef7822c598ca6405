/*
 * Removes a member from a group by suspending on the rooms repository call. It then updates the
 * view model on the main thread with a message and the member list.
 */
package com.ralrenor.android.chat.modules.groupprofile.viewmodel

import com.ralrenor.android.chat.R
import com.ralrenor.android.chat.domain.repository.remote.api.request.UserRoomRequest
import com.ralrenor.android.chat.domain.repository.remote.api.safecall.ResultChatApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class KickContactGroupCoroutine(
    private val request: UserRoomRequest,
    private val userId: String, private val viewModel: GroupProfileViewModel
) {

    suspend fun run() {
        when (
            val responseApi = viewModel.roomsRepository.groupRemoveMember(request)
        ) {
            is ResultChatApi.Success -> {
                withContext(Dispatchers.Main) {
                    // A success that carries false changes nothing and shows no message. Only true
                    // removes the contact locally.
                    if (responseApi.data) {
                        viewModel._isNeedToShowMessage.value =
                            viewModel.navigator.activity.getString(R.string.group_profile_removed_user_message)
                        viewModel.removeContactFromList()

                    }
                }
            }

            else -> {
                // Every result other than Success shows the same generic error text.
                withContext(Dispatchers.Main) {
                    viewModel._isNeedToShowMessage.value =
                        viewModel.navigator.activity.getString(R.string.error_generic)
                }
            }
        }

    }
}

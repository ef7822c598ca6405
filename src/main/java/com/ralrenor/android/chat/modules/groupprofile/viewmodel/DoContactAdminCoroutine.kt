/*
 * Starts a repository request that changes a member's admin status in a group, and run returns at
 * once. The outcome reaches the view model later through the success and error callbacks.
 */
package com.ralrenor.android.chat.modules.groupprofile.viewmodel

import androidx.lifecycle.viewModelScope
import com.ralrenor.android.chat.domain.model.UserItem
import com.ralrenor.android.chat.domain.repository.remote.api.request.UserRoomRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DoContactAdminCoroutine(
    private val request: UserRoomRequest,
    private val userInlined: UserItem, private val viewModel: GroupProfileViewModel
) {


    fun run() {

        viewModel.roomsRepository.groupChangeAdmin(
            request,
            onSuccess = { response: Boolean ->
                viewModel.viewModelScope.launch(Dispatchers.Main) {
                    // This switches to the main dispatcher in viewModelScope, so view model state
                    // changes on the main thread. It is skipped if that scope is already
                    // cancelled.
                    viewModel.doContactAdminSuccess(userInlined, response)
                }
            },
            onError = {
                viewModel.viewModelScope.launch(Dispatchers.Main) {
                    viewModel._isNeedToShowMessage.value = it
                }
            }
        )

    }
}

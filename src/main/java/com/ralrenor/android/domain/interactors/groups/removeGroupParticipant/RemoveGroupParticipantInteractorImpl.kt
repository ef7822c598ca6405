/*
 * Removes a member from a group by wrapping the group and member ids in a UserRoomRequest and
 * passing it to RoomsRepository.groupRemoveMember on an IO coroutine. The outcome goes back to the
 * callback on the main thread. A Success passes the repository's data on, and every other result
 * becomes a domain error built from a new ResponseError.
 */
package com.ralrenor.android.domain.interactors.groups.removeGroupParticipant

import com.ralrenor.android.chat.domain.repository.RoomsRepository
import com.ralrenor.android.chat.domain.repository.remote.api.request.UserRoomRequest
import com.ralrenor.android.chat.domain.repository.remote.api.safecall.ResultChatApi
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.ResponseError
import com.ralrenor.android.domain.callbacks.DomainCallback
import com.ralrenor.android.domain.models.parsers.ErrorParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RemoveGroupParticipantInteractorImpl(val repository: RoomsRepository) : RemoveGroupParticipantInteractor {

    override fun runTask(
        memberId: String,
        groupId: String?,
        callback: DomainCallback<Boolean>
    ) {
        // If groupId is null, nothing is launched and the callback is never called.
        groupId?.let { it ->
            val request = UserRoomRequest(it, memberId)
            // GlobalScope binds the coroutine to no caller scope, so nothing here cancels the
            // request.
            GlobalScope.launch(Dispatchers.IO) {
                val result =
                    repository.groupRemoveMember(request)
                when (result) {
                    is ResultChatApi.Success -> {
                        withContext(Dispatchers.Main) { callback.success(result.data) }
                    }
                    else -> withContext(Dispatchers.Main) {
                        callback.error(
                            ErrorParser.toDomainErrorByCode(
                                ResponseError()
                            )
                        )
                    }
                }
            }
        }

    }
}

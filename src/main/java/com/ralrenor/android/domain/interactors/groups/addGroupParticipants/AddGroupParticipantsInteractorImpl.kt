/*
 * Adds a member to a group room through the rooms repository and reports the Boolean result to a
 * domain callback. runTask builds the request into a field and then hands the callback to the base
 * class. run reads that field on an IO coroutine, calls the repository, and switches to the main
 * dispatcher to call success or error.
 */
package com.ralrenor.android.domain.interactors.groups.addGroupParticipants

import com.ralrenor.android.chat.domain.repository.RoomsRepository
import com.ralrenor.android.chat.domain.repository.remote.api.request.UserRoomRequest
import com.ralrenor.android.chat.domain.repository.remote.api.safecall.ResultChatApi
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.ResponseError
import com.ralrenor.android.domain.base.BaseInteractor
import com.ralrenor.android.domain.callbacks.DomainCallback
import com.ralrenor.android.domain.models.parsers.ErrorParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AddGroupParticipantsInteractorImpl(
    private val repository: RoomsRepository
) : BaseInteractor<Boolean>(), AddGroupParticipantsInteractor {
    private var request: UserRoomRequest? = null

    override fun run() {
        GlobalScope.launch(Dispatchers.IO) {
            val result = repository.groupAddMember(request!!)

            if (result is ResultChatApi.Success) {
                withContext(Dispatchers.Main) {
                    mCallback.success(result.data)
                }
            } else {
                withContext(Dispatchers.Main) {
                    mCallback.error(ErrorParser.toDomainErrorByCode(ResponseError()))
                }
            }
        }
    }

    override fun runTask(memberId: String, groupId: String, callback: DomainCallback<Boolean>) {
        // The request takes the group id first and the member id second, which reverses the
        // parameter order of runTask.
        request = UserRoomRequest(groupId, memberId)
        super.runTask(callback)
    }
}

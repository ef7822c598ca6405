/*
 * Renames a group room. runTask stores a name-change request, then run sends it through the
 * repository on an IO coroutine and delivers the outcome on the main dispatcher.
 */
package com.ralrenor.android.domain.interactors.groups.changeGroupName

import com.ralrenor.android.chat.domain.repository.RoomsRepository
import com.ralrenor.android.chat.domain.repository.remote.api.request.NameRoomRequest
import com.ralrenor.android.chat.domain.repository.remote.api.safecall.ResultChatApi
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.ResponseError
import com.ralrenor.android.domain.base.BaseInteractor
import com.ralrenor.android.domain.callbacks.DomainCallback
import com.ralrenor.android.domain.models.parsers.ErrorParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChangeGroupNameInteractorImpl(
    private val repository: RoomsRepository
) : BaseInteractor<Boolean>(), ChangeGroupNameInteractor {
    private var request: NameRoomRequest? = null

    override fun run() {
        GlobalScope.launch(Dispatchers.IO) {
            // The non-null assertion depends on runTask having assigned request before run
            // executes, and it throws otherwise.
            val result = repository.groupChangeName(request!!)

            if (result is ResultChatApi.Success) {
                withContext(Dispatchers.Main) {
                    mCallback.success(result.data)
                }
            } else {
                withContext(Dispatchers.Main) {
                    // Any result other than Success ends up here, and the error is parsed from a
                    // new ResponseError rather than from the result.
                    mCallback.error(ErrorParser.toDomainErrorByCode(ResponseError()))
                }
            }
        }
    }

    override fun runTask(newName: String, groupId: String, callback: DomainCallback<Boolean>) {
        // The group id comes first and the new name second.
        request = NameRoomRequest(groupId, newName)
        super.runTask(callback)
    }
}

/*
 * Deletes a group through the rooms repository and, on success, clears that room's locally stored
 * messages before reporting back. runTask stores the request in a field, then calls the base
 * runTask. run() reads that field with !!, so it must only run after runTask has set it. The
 * network call and message removal happen on an IO coroutine, switching to Main only to invoke the
 * callback.
 */
package com.ralrenor.android.domain.interactors.groups.deleteGroup

import com.ralrenor.android.chat.domain.repository.RoomsRepository
import com.ralrenor.android.chat.domain.repository.remote.api.request.RoomRequest
import com.ralrenor.android.chat.domain.repository.remote.api.safecall.ResultChatApi
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.ResponseError
import com.ralrenor.android.chat.domain.repository.room.dao.MessageDao
import com.ralrenor.android.domain.base.BaseInteractor
import com.ralrenor.android.domain.callbacks.DomainCallback
import com.ralrenor.android.domain.models.parsers.ErrorParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DeleteGroupInteractorImpl(
    private val repository: RoomsRepository,
    private val messageDao: MessageDao,
): BaseInteractor<Boolean>(),  DeleteGroupInteractor{

    private var request: RoomRequest? = null

    override fun run() {
        GlobalScope.launch(Dispatchers.IO){
            val response = repository.groupDelete(request!!)
            if (response is ResultChatApi.Success){
                // Local messages are cleared only after a Success response, so a failed delete
                // leaves them in place.
                messageDao.removeMessagesByRoomId(request?.roomId ?: "")
                withContext(Dispatchers.Main){
                    mCallback.success(response.data)
                }
            }else{
                // Any non-Success result is reported as a default ResponseError, not built from
                // the response's own content.
                withContext(Dispatchers.Main){
                    mCallback.error(
                        ErrorParser.toDomainErrorByType(
                        ResponseError()
                    ))
                }
            }
        }
    }

    override fun runTask(roomId: String, callback: DomainCallback<Boolean>) {
        // Must be assigned before super.runTask so run() finds a non-null request.
        request = RoomRequest(roomId)
        super.runTask(callback)
    }

}

/*
 * Hands every call operation straight to a BlockedContactsRepository. The history Result is
 * returned unchanged, and rejection passes the caller's callback through directly. Acceptance
 * instead wraps that callback in a relaying one.
 */
package com.ralrenor.android.domain.interactors.calls

import com.ralrenor.android.chat.domain.model.call.history.CallsHistory
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.ResponseError
import com.ralrenor.android.core.coroutines.Result
import com.ralrenor.android.data.callbacks.ResponseCallback
import com.ralrenor.android.data.repositories.rocketchat.chat.BlockedContactsRepository

class CallsInteractorImpl(private val repository: BlockedContactsRepository) : CallsInteractor {

    override suspend fun getCallsHistory(page: Int): Result<CallsHistory> {
        return repository.getCallsHistory(page)
    }

    override fun rejectRequest(requestId: String, responseCallback: ResponseCallback<Boolean>) {
        repository.rejectRequest(requestId, responseCallback)
    }

    override fun acceptRequest(requestId: String, responseCallback: ResponseCallback<String>) {
        // The anonymous callback forwards success data and errors unchanged, so the caller sees
        // exactly what the repository reports. The returned value is Unit, the same as a plain
        // call.
        return repository.acceptRequest(requestId, object : ResponseCallback<String> {
            override fun success(data: String) {
                responseCallback.success(data)
            }

            override fun error(error: ResponseError) {
                responseCallback.error(error)
            }

        })
    }


}

/*
 * Declares call operations: a suspending, page-indexed history fetch that returns a Result, plus
 * accepting or rejecting a request by id with the answer sent to a ResponseCallback.
 */
package com.ralrenor.android.domain.interactors.calls

import com.ralrenor.android.chat.domain.model.call.history.CallsHistory
import com.ralrenor.android.core.coroutines.Result
import com.ralrenor.android.data.callbacks.ResponseCallback

interface CallsInteractor {

    suspend fun getCallsHistory(page: Int): Result<CallsHistory>
    fun rejectRequest(requestId: String, responseCallback: ResponseCallback<Boolean>)
    fun acceptRequest(requestId: String, responseCallback: ResponseCallback<String>)

}

/*
 * Adapts socket replies to a ResponseCallback of Boolean by passing success straight through and
 * wrapping each kind of error in a ResponseError.
 */
package com.ralrenor.android.data.repositories.rocketchat.user

import com.ralrenor.android.chat.domain.repository.remote.websocket.callback.ResponseSocketCallback
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.ResponseError
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.SocketError
import com.ralrenor.android.data.callbacks.ResponseCallback

internal class MultisearchCallback(private val responseCallback: ResponseCallback<Boolean>) :
    ResponseSocketCallback<Boolean> {
    override fun success(data: Boolean) {
            responseCallback.success(data)
    }
    override fun error(error: String) {
        responseCallback.error(ResponseError(error))
    }

    override fun socketError(error: SocketError) {
        // A socket error that has an error code is reported by that code; its message text becomes
        // the error only when the code is null.
        error.errorCode?.let {
            responseCallback.error(ResponseError(it))
        } ?: kotlin.run {
            responseCallback.error(ResponseError(error.message))
        }
    }
}

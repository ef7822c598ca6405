/*
 * Adapts socket results for a status change to a ResponseCallback. Plain error strings and socket
 * errors both become a ResponseError built from their text, and the boolean result passes through
 * unchanged.
 */
package com.ralrenor.android.data.repositories.rocketchat.user

import com.ralrenor.android.chat.domain.repository.remote.websocket.callback.ResponseSocketCallback
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.ResponseError
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.SocketError
import com.ralrenor.android.data.callbacks.ResponseCallback

/**
 * Forwards the status socket response to the response callback.
 */
class SetUserStatusCallback(
    private val responseCallback: ResponseCallback<Boolean>
) :
    ResponseSocketCallback<Boolean> {
    override fun error(error: String) {
        responseCallback.error(ResponseError(error))
    }

    override fun socketError(error: SocketError) {
        // Only the SocketError's message is kept.
        responseCallback.error(ResponseError(error.message))
    }

    override fun success(data: Boolean) {
        responseCallback.success(data)
    }
}

/*
 * Socket response callback: implementers must handle success and error, while socketError and
 * userPresenceResponse default to doing nothing.
 */
package com.ralrenor.android.chat.domain.repository.remote.websocket.callback

import com.ralrenor.android.chat.domain.repository.remote.websocket.response.SocketError

interface ResponseSocketCallback<T> {
    fun success(data: T)
    fun error(error: String)
    fun socketError(error: SocketError) {}

    fun userPresenceResponse(userId: String, presence: String) {}
}

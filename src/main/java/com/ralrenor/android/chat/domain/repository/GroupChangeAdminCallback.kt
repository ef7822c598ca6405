/*
 * Bridges a socket callback for a group admin change to two lambdas: the Boolean result goes to
 * onSuccess and every failure goes to onError.
 */
package com.ralrenor.android.chat.domain.repository

import com.ralrenor.android.chat.domain.repository.remote.websocket.callback.ResponseSocketCallback
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.SocketError

internal class GroupChangeAdminCallback(
        private val onSuccess: (Boolean) -> Unit,
        private val onError: (String?) -> Unit
) : ResponseSocketCallback<Boolean> {

    override fun success(data: Boolean) {
        onSuccess.invoke(data)
    }

    override fun error(error: String) {
        onError.invoke(error)
    }

    override fun socketError(error: SocketError) {
        // Socket failures reach onError only as their message, just like plain server error
        // strings.
        onError.invoke(error.message)
    }

}

/*
 * Calls the setUserActiveStatus remote method over the shared socket for one user and passes the
 * parsed Boolean reply to the caller's callback.
 */
package com.ralrenor.android.chat.domain.repository.remote.websocket.calls

import com.ralrenor.android.chat.domain.repository.remote.websocket.SocketManager
import com.ralrenor.android.chat.domain.repository.remote.websocket.callback.ResponseSocketCallback
import com.ralrenor.android.chat.domain.repository.remote.websocket.parser.SocketResponseParser

class DeleteAccountSocketCall: BaseSocketCall() {
    companion object {
        private const val METHOD_DELETE_ACCOUNT = "setUserActiveStatus"

        fun deleteAccount(
            userId: String,
            deleteResponse: ResponseSocketCallback<Boolean>
        ) {
            // Arguments are positional, with the user id first and then false. The callback
            // receives whatever parseDeleteAccount makes of the reply.
            val deleteCall = getRemoteMethodObject(
                methodName = METHOD_DELETE_ACCOUNT,
                args = arrayOf(userId, false)
            )

            SocketManager.getInstance().send(deleteCall) {
                SocketResponseParser.parseDeleteAccount(
                    response = it,
                    deleteResponse
                )
            }
        }
    }
}

/*
 * Sends user-status remote method calls over the shared socket and hands each reply to a parser.
 * Each function builds a method object with BaseSocketCall.getRemoteMethodObject from one of the
 * method-name constants and a single string argument. It sends that object through the
 * SocketManager instance. In the reply lambda, it passes the raw response and the caller's
 * callback to a matching SocketResponseParser function. The functions live in the companion
 * object, so callers use them without creating an instance.
 */
package com.ralrenor.android.chat.domain.repository.remote.websocket.calls

import com.ralrenor.android.chat.domain.repository.remote.websocket.SocketManager
import com.ralrenor.android.chat.domain.repository.remote.websocket.callback.ResponseSocketCallback
import com.ralrenor.android.chat.domain.repository.remote.websocket.parser.SocketResponseParser
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.UserResponse

class UserSocketCall : BaseSocketCall() {

    companion object {
        private const val METHOD_GET_STATUS = "getUserStatus"
        private const val METHOD_SET_DEFAULT_PRESENCE = "UserPresence:setDefaultStatus"
        private const val METHOD_SET_STATUS = "setUserStatus"

        fun getUserStatus(userId: String, socketResponse: ResponseSocketCallback<String>) {

            val remoteMethod = BaseSocketCall.getRemoteMethodObject(METHOD_GET_STATUS, userId)

            SocketManager.getInstance().send(remoteMethod) { response ->

                SocketResponseParser.parseGetStatus(response, socketResponse)
            }
        }

        fun setDefaultUserPresence(
            userStatus: UserResponse.UserStatus?,
            socketResponse: ResponseSocketCallback<Boolean>
        ) {

            // Maps the enum to the lowercase word sent to the server. Null or any value other than
            // ONLINE, BUSY and AWAY becomes "offline", so passing null sets the default presence
            // to offline.
            val status = when (userStatus) {
                UserResponse.UserStatus.ONLINE -> "online"
                UserResponse.UserStatus.BUSY -> "busy"
                UserResponse.UserStatus.AWAY -> "away"
                else -> "offline"
            }

            val remoteMethod = BaseSocketCall.getRemoteMethodObject(METHOD_SET_DEFAULT_PRESENCE, status)

            SocketManager.getInstance().send(remoteMethod) { response ->
                SocketResponseParser.parseChangeStatus(response, socketResponse)
            }
        }

        fun setUserStatus(status: String, socketResponse: ResponseSocketCallback<Boolean>) {

            val remoteMethod = BaseSocketCall.getRemoteMethodObject(METHOD_SET_STATUS, status)

            SocketManager.getInstance().send(remoteMethod) { response ->
                SocketResponseParser.parseSetStatus(response, socketResponse)
            }
        }
    }
}

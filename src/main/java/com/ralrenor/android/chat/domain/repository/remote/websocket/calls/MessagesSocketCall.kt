/*
 * Wraps three message remote methods: opening a direct conversation, marking a room as read and
 * sending a message. Each one builds a method object from a command name and its parameters and
 * hands it to SocketManager.instance.send. For the direct-conversation and send calls, whatever
 * the send callback receives goes to a SocketResponseParser method together with the caller's
 * callback. Marking as read gives the caller nothing back.
 */
package com.ralrenor.android.chat.domain.repository.remote.websocket.calls

import com.ralrenor.android.chat.domain.repository.remote.websocket.SocketManager
import com.ralrenor.android.chat.domain.repository.remote.websocket.callback.ResponseSocketCallback
import com.ralrenor.android.chat.domain.repository.remote.websocket.parser.JsonParsers
import com.ralrenor.android.chat.domain.repository.remote.websocket.parser.SocketResponseParser
import com.ralrenor.android.chat.domain.repository.remote.websocket.request.MessageRequest
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.MessageResponse
import com.ralrenor.android.privatespaces.domain.repository.preferences.SharedPreferencesPrivateSpaces
import org.json.JSONException
import org.json.JSONObject

class MessagesSocketCall : BaseSocketCall() {

    companion object {

        // Cmds
        private const val METHOD_READ_MESSAGES = "readMessages"
        private const val METHOD_SEND_MESSAGE = "sendMessage"
        private const val METHOD_CREATE_DIRECT_MESSAGE = "createDirectMessage"

        @Throws(JSONException::class)
        fun createDirect(spaceId: String?, username: String?, socketResponse: ResponseSocketCallback<String>?) {
            // By default the direct-message call carries only the username as its argument.
            var remoteMethodObject = getRemoteMethodObject(METHOD_CREATE_DIRECT_MESSAGE, username)

            // The call is rebuilt with an object holding both username and spaceid only when a
            // spaceId is given and the stored preference says the current space is not the global
            // one. Otherwise the username-only call is sent.
            spaceId?.let {
                if(!SharedPreferencesPrivateSpaces.isGlobalSpace()) {
                    val params = JSONObject()
                    try {
                        params.put("username", username)
                        params.put("spaceid", spaceId)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    remoteMethodObject = getRemoteMethodObject(METHOD_CREATE_DIRECT_MESSAGE, params)
                }
            }

            SocketManager.instance.send(remoteMethodObject) {
                SocketResponseParser.parseCreateDirect(it, socketResponse)
            }
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun markAsRead(roomId: String?) {
            val remoteMethodObject = getRemoteMethodObject(METHOD_READ_MESSAGES, roomId)
            // The response is ignored
            SocketManager.instance.send(remoteMethodObject) {
            }
        }

        @Throws(JSONException::class)
        fun sendMessage(request: MessageRequest?, socketResponse: ResponseSocketCallback<MessageResponse>?) {
            // JsonParsers serializes the request to a JSONObject, which is sent as the single
            // parameter; the reply is parsed into a MessageResponse for socketResponse.
            val params = JsonParsers.toJSONObject(request)
            val remoteMethodObject = getRemoteMethodObject(METHOD_SEND_MESSAGE, params)
            SocketManager.instance.send(remoteMethodObject) {
                SocketResponseParser.parseRoomMessage(it, socketResponse)
            }
        }
    }
}

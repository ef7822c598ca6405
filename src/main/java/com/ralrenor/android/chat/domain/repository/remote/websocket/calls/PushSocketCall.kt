/*
 * Sends a device push token update over the socket. The PushRequest is converted to a JSONObject
 * by JsonParsers and sent as the single parameter of the push-update remote method. Whatever the
 * send callback receives is passed with the caller's callback to parseSendDeviceToken, which
 * reports a Boolean outcome.
 */
package com.ralrenor.android.chat.domain.repository.remote.websocket.calls

import com.ralrenor.android.chat.domain.repository.remote.websocket.SocketManager
import com.ralrenor.android.chat.domain.repository.remote.websocket.callback.ResponseSocketCallback
import com.ralrenor.android.chat.domain.repository.remote.websocket.parser.JsonParsers
import com.ralrenor.android.chat.domain.repository.remote.websocket.parser.SocketResponseParser
import com.ralrenor.android.chat.domain.repository.remote.websocket.request.PushRequest
import org.json.JSONException

class PushSocketCall : BaseSocketCall() {

    companion object {

        // Cmds
        private const val METHOD_UPDATE_DEVICE_TOKEN = "raix:push-update"

        // Calls
        @JvmStatic
        @Throws(JSONException::class)
        fun updateDeviceToken(pushRequest: PushRequest?, socketResponse: ResponseSocketCallback<Boolean>?) {
            val params = JsonParsers.toJSONObject(pushRequest)
            val remoteMethodObject = getRemoteMethodObject(METHOD_UPDATE_DEVICE_TOKEN, params)
            SocketManager.instance.send(remoteMethodObject) {
                SocketResponseParser.parseSendDeviceToken(it, socketResponse)
            }
        }
    }
}

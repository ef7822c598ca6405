/*
 * Sends an email address as the only argument of the email-validation remote method through
 * SocketManager.instance. Whatever the send callback receives is passed, along with the caller's
 * callback, to parseEmailValidate, which reports a Boolean result.
 */
package com.ralrenor.android.chat.domain.repository.remote.websocket.calls

import com.ralrenor.android.chat.domain.repository.remote.websocket.SocketManager
import com.ralrenor.android.chat.domain.repository.remote.websocket.callback.ResponseSocketCallback
import com.ralrenor.android.chat.domain.repository.remote.websocket.parser.SocketResponseParser
import org.json.JSONException

class RegisterSocketCall : BaseSocketCall() {

    companion object {

        // Cmds
        private const val METHOD_EMAIL_VALIDATION = "ralrenorEmailIsAvaliable"

        // Calls
        @Throws(JSONException::class)
        fun validateEmail(email: String?, socketResponse: ResponseSocketCallback<Boolean>?) {
            // A null email or a null callback is forwarded unchanged; nothing is checked here.
            val remoteMethodObject = getRemoteMethodObject(METHOD_EMAIL_VALIDATION, email)
            SocketManager.instance.send(remoteMethodObject) {
                SocketResponseParser.parseEmailValidate(it, socketResponse)
            }
        }
    }
}

/*
 * Logs in over the shared socket connection by resuming with a token: it wraps the token under
 * resume, builds a login method call, and passes the reply together with the caller's callback to
 * SocketResponseParser.
 */
package com.ralrenor.android.chat.domain.repository.remote.websocket.calls

import com.ralrenor.android.chat.domain.repository.remote.websocket.SocketManager
import com.ralrenor.android.chat.domain.repository.remote.websocket.callback.ResponseSocketCallback
import com.ralrenor.android.chat.domain.repository.remote.websocket.parser.SocketResponseParser
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.LoginResponse
import org.json.JSONException
import org.json.JSONObject

class AuthSocketCall : BaseSocketCall() {
    
    companion object {
        private const val METHOD_LOGIN = "login"
        private const val METHOD_LOGIN_RESUME = "resume"

        @JvmStatic
        @Throws(JSONException::class)
        fun login(token: String?, responseCallback: ResponseSocketCallback<LoginResponse>?) {
            val resume = JSONObject().apply { put(METHOD_LOGIN_RESUME, token) }
            // The message becomes {"msg":"method","method":"login","params":[{"resume":token}]}.
            val loginCall = BaseSocketCall.getRemoteMethodObject(METHOD_LOGIN, resume)

            // The reply is handled in the lambda, which passes the possibly null callback on
            // unchanged to the parser.
            SocketManager.getInstance().send(loginCall) { result ->
                SocketResponseParser.parseResumeLogin(result, responseCallback)
            }
        }
    }
}

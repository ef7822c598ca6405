/*
 * Defines the socket protocol's keys and values, plus a shared builder that turns a method name
 * and arguments into a call message; AuthSocketCall uses it.
 */
package com.ralrenor.android.chat.domain.repository.remote.websocket.calls

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

open class BaseSocketCall {

    companion object {
        const val REMOTE_PARAMS = "params"
        const val REMOTE_METHOD = "method"
        const val REMOTE_MGS = "msg"
        const val REMOTE_MGS_SUB = "sub"
        /**
         * Same text as REMOTE_METHOD, but used as the value of msg rather than as a key.
         */
        const val REMOTE_MGS_METHOD = "method"
        const val REMOTE_MGS_UNSUB = "unsub"
        const val REMOTE_NAME = "name"
        const val REMOTE_ID = "id"

        // Builds a remote method call message: {"msg":"method","method":<name>,"params":[...]}
        @JvmStatic
        fun getRemoteMethodObject(methodName: String?, vararg args: Any?): JSONObject {
            return JSONObject().apply {
                try {
                    put(REMOTE_MGS, REMOTE_MGS_METHOD)
                    put(REMOTE_METHOD, methodName)

                    val parametersArray = JSONArray().apply {
                        // Arguments keep their order: ("a", 1) gives params ["a",1], and no
                        // arguments give an empty array.
                        args.forEach { param ->
                            put(param)
                        }
                    }
                    put(REMOTE_PARAMS, parametersArray)
                } catch (exception: JSONException) {
                    // The error is only printed, so callers still receive whatever was filled in
                    // before the failure.
                    exception.printStackTrace()
                }
            }
        }
    }
}

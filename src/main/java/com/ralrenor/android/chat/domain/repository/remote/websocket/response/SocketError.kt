/*
 * Builds an error description from one JSON object: the error code text is mapped onto the Error
 * enum, and reason, message, errorType, isClientSafe and the raw code are copied, with org.json
 * giving an empty string or false for missing keys. Details reads only the method key of that same
 * object.
 */
package com.ralrenor.android.chat.domain.repository.remote.websocket.response

import org.json.JSONObject

class SocketError{

    enum class Error(val value: String) {
        INVALID_SESSION("invalidSession"),
        OTHER("Socket Error"),
        SERVER_MATCH_FAILED("Server match failed"),
        INTERNAL_SERVER_ERROR("Internal server error");

        companion object {
            /**
             * Example: "401" and "403" both give INVALID_SESSION and "400" gives
             * SERVER_MATCH_FAILED; null, an empty string or any other code such as "404" gives
             * OTHER.
             */
            fun fromString(status: String?): Error {
                return status?.let {
                    return when (it) {
                        "400" -> SERVER_MATCH_FAILED
                        "401" -> INVALID_SESSION
                        "403" -> INVALID_SESSION
                        "500" -> INTERNAL_SERVER_ERROR
                        else -> OTHER
                    }
                } ?: run {
                    OTHER
                }
            }
        }
    }

    /**
     * Being inner, it can only be created through a SocketError instance; method is empty when the
     * key is absent.
     */
    inner class Details {

        var method: String

        constructor(jsonObject: JSONObject) {
            this.method = jsonObject.optString("method", "")
        }
    }

    lateinit var details: Details
    lateinit var error: Error

    var reason: String

    var message: String

    var errorCode: String


    var type: String


    var isClientSafe: Boolean


    constructor(jsonObject: JSONObject) {
        this.details = Details(jsonObject)
        this.error = SocketError.Error.fromString(jsonObject.optString("error"))

        this.reason = jsonObject.optString("reason")
        this.message = jsonObject.optString("message")
        this.type = jsonObject.optString("errorType")
        this.isClientSafe = jsonObject.optBoolean("isClientSafe")
        // errorCode keeps the raw text, so codes the enum folds into OTHER stay readable here.
        this.errorCode = jsonObject.optString("error")
    }
}

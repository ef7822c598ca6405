/*
 * Parses one raw socket JSON message into its id, collection, event name and msg type, and, when
 * it carries an args array, takes the id and request object of one entry. isError and getError
 * read result and msg as the constructor left them. getError hands the nested error object, or the
 * whole message when there is none, to SocketError.
 */
package com.ralrenor.android.chat.domain.repository.remote.websocket.response

import android.util.Log
import androidx.annotation.StringDef
import kotlin.annotation.AnnotationRetention.SOURCE
import org.json.JSONException
import org.json.JSONObject

class SocketResponse {
    var msg: String?
    var id: String
    var requestObj: JSONObject? = null
    var result: JSONObject
    var collection: String?
    var event: String? = null

    fun getError(): SocketError {
        return result.optJSONObject("error")?.let {
            SocketError(it)
        } ?: SocketError(result)
    }

    @Throws(JSONException::class)
    constructor(result: JSONObject) {
        this.result = result
        // id starts as the top-level id, or empty, and is replaced below when args yields an
        // object.
        this.id = this.result.optString("id", "")
        // optString returns an empty string, not null, when collection is missing.
        this.collection = this.result.optString("collection")

        val fields = this.result.optJSONObject("fields")
        fields?.let { field ->
            this.event = fields.optString("eventName")
            field.optJSONArray("args")?.let { args ->
                var index = -1
                // With two or more args the second entry's lastMessage object is read; with one
                // arg the first entry itself is used. Example: args [x, {lastMessage:{_id:"m1"}}]
                // sets id to "m1".
                if (args.length() > 0) {
                    if (args.length() > 1 && args.get(1) != null) {
                        index = 1
                    } else if (args.length() > 0 && args.get(0) != null) {
                        index = 0
                    }
                    try {
                        val lastMsg = if (index == 0) {
                            (args.get(index) as JSONObject)
                        } else {
                            (args.get(index) as JSONObject).optJSONObject("lastMessage")
                        }
                        // If lastMessage is missing, the !! throws before id is touched, so id
                        // keeps its earlier value; an object without _id sets id to an empty
                        // string. Any failure, including a non-object entry, is only logged.
                        this.id = lastMsg!!.optString("_id")
                        this.requestObj = lastMsg.optJSONObject("request")
                    } catch (e: Exception) {
                        Log.i("SocketResponse", "error")
                    }
                }
            }
        }
        // A missing msg key yields an empty string, which is left as is below.
        this.msg = this.result.optString("msg")

        // Only a literal unknown is reclassified; at this point msg is unknown, so the outcome
        // depends solely on whether result holds an error object.
        if (this.msg == UNKNOWN) {
            this.msg = if (isError) {
                ERROR
            } else {
                UNKNOWN
            }
        }
    }

    companion object {

        const val ADDED = "added"
        const val CHANGED = "changed"
        const val CONNECTED = "connected"
        const val ERROR = "error"
        const val PING = "ping"
        const val REMOVED = "removed"
        const val RESULT = "result"
        const val UNKNOWN = "unknown"
        const val UPDATED = "updated"

        /**
         * Source-retained StringDef that lets lint restrict annotated strings to these constants.
         */
        @StringDef(
            ADDED,
            CHANGED,
            CONNECTED,
            ERROR,
            PING,
            REMOVED,
            RESULT,
            UNKNOWN,
            UPDATED
        )
        @Retention(SOURCE)
        @Target(AnnotationTarget.TYPE)
        annotation class ResponseMessageType
    }

    val isError: Boolean
        get() {
            return ERROR == this.msg || this.result.optJSONObject(ERROR) != null
        }
}

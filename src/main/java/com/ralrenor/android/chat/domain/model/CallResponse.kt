/*
 * Parses a JSON string; createResponse then copies the nested "call" object's fields into typed
 * properties, which keep their defaults until it runs.
 */
package com.ralrenor.android.chat.domain.model

import java.io.Serializable
import org.json.JSONObject

class CallResponse(json: String) : JSONObject(json), Serializable {

    var uuid: String? = ""
    var roomName: String? = ""
    var roomId: String? = ""
    var displayName: String? = ""
    var hasVideo: Boolean? = false
    var message: String? = ""
    var userId: String? = ""

    fun createResponse() {
        // A missing "call" key yields an empty string and leaves every field unchanged; keys
        // missing inside it become empty strings or false.
        this.optString("call").takeIf { it.isNotEmpty() }?.let {
            val callJson = JSONObject(it)
            this.uuid = callJson.optString("uuid")
            this.roomName = callJson.optString("room_name")
            this.roomId = callJson.optString("room_id")
            this.displayName = callJson.optString("display_name")
            this.hasVideo = callJson.optBoolean("has_video")
            this.message = callJson.optString("message")
            this.userId = callJson.optString("username")
        }
    }
}

/*
 * Gson body for changing a message's text, naming the message by its room and message ids.
 */
package com.ralrenor.android.chat.domain.repository.remote.api.request

import com.google.gson.annotations.SerializedName

data class EditMessageRequest(
        @SerializedName("roomId")
        val roomId : String,
        @SerializedName("msgId")
        val msgId : String,
        @SerializedName("text")
        val text : String)

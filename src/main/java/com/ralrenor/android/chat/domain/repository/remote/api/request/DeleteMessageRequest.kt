/*
 * Gson body naming a message by its room and message ids; the deleteFlag string is sent as
 * "deleteFor".
 */
package com.ralrenor.android.chat.domain.repository.remote.api.request

import com.google.gson.annotations.SerializedName

data class DeleteMessageRequest(
        @SerializedName("roomId")
        val roomId : String,
        @SerializedName("msgId")
        val msgId : String,
        @SerializedName("deleteFor")
        val deleteFlag : String)

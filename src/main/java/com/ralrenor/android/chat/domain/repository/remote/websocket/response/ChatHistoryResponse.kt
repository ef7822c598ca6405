/*
 * Wraps the messages list, which starts empty, so an absent key yields no messages.
 */
package com.ralrenor.android.chat.domain.repository.remote.websocket.response

import com.google.gson.annotations.SerializedName

class ChatHistoryResponse {
    @SerializedName("messages")
    var messages: List<MessageResponse> = ArrayList()
}

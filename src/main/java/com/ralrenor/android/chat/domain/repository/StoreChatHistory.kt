/*
 * Converts a received chat history's messages to entities and saves them through refreshMessages,
 * after a removal step.
 */
package com.ralrenor.android.chat.domain.repository

import com.ralrenor.android.chat.domain.repository.remote.websocket.response.ChatHistoryResponse
import com.ralrenor.android.chat.domain.repository.room.parser.toMessageEntityList

suspend fun MessagesRepository.storeChatHistory(
    roomId: String,
    data: ChatHistoryResponse
) {
    // The removal is skipped when the history is empty, so an empty page removes nothing.
    if (data.messages.isNotEmpty())
        messageDao.removeMessageById(roomId, roomId)

    val messages = data.messages.toMessageEntityList()
    messageDao.refreshMessages(messages)
}

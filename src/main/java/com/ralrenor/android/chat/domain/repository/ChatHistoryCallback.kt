/*
 * Handles the socket reply to a chat-history request by passing the messages to messageDao on an
 * IO coroutine in repository.scopeRepository and then to onSuccess; errors reach only the optional
 * onError. A first load that returns nothing stores one marker entity for roomId instead of a
 * list.
 */
package com.ralrenor.android.chat.domain.repository

import com.ralrenor.android.chat.domain.repository.remote.websocket.callback.ResponseSocketCallback
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.ChatHistoryResponse
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.MessageResponse
import com.ralrenor.android.chat.domain.repository.room.entity.MessageEntity
import com.ralrenor.android.chat.domain.repository.room.parser.toMessageEntityList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ChatHistoryCallback(
    private val repository: MessagesRepository,
    private val isFirstLoad: Boolean,
    private val roomId: String,
    private val onSuccess: (List<MessageResponse>) -> Unit,
    private val onError: ((error: String) -> Unit)?
) : ResponseSocketCallback<ChatHistoryResponse> {

    override fun success(data: ChatHistoryResponse) {
        // An empty page on a later load takes the else branch, so refreshMessages receives an
        // empty list rather than the marker.
        if (data.messages.isEmpty() && isFirstLoad) {
            // Placeholder entry for a room that has no messages yet
            val emptyMarker = MessageEntity(roomId, roomId).apply {
                this.id = this@ChatHistoryCallback.roomId
                messageType = 9
                groupEventType = "NO_MESSAGES_YET"
                this.roomId = this@ChatHistoryCallback.roomId
            }
            repository.scopeRepository.launch(Dispatchers.IO) {
                repository.messageDao.refreshMessage(emptyMarker)
            }
        } else {
            repository.scopeRepository.launch(Dispatchers.IO) {
                repository.messageDao.refreshMessages(data.messages.toMessageEntityList())
            }
        }
        // Runs without waiting for the launched write, so onSuccess may see the data before it is
        // stored.
        onSuccess(data.messages)
    }

    override fun error(error: String) {
        onError?.invoke(error)
    }
}

/*
 * Reacts to the server's answer to a sent chat message by passing updates to repository.messageDao
 * on an IO coroutine in repository.scopeRepository; the constructor's messageEntity is read only
 * on error, for its id.
 */
package com.ralrenor.android.chat.domain.repository

import com.ralrenor.android.chat.domain.repository.remote.websocket.callback.ResponseSocketCallback
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.MessageResponse
import com.ralrenor.android.chat.domain.repository.room.entity.MessageEntity
import com.ralrenor.android.chat.domain.repository.room.parser.toMessageEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SendChatMsgCallback(
    private val repository: MessagesRepository,
    private val messageEntity: MessageEntity
): ResponseSocketCallback<MessageResponse> {

    override fun success(data: MessageResponse) {
        repository.scopeRepository.launch(Dispatchers.IO) {
            // Shadows the constructor's messageEntity, so the saved row comes from the server's
            // response, not the local draft.
            val messageEntity = data.toMessageEntity()
            repository.messageDao.refreshMessage(messageEntity)
        }
    }

    override fun error(error: String) {
        repository.scopeRepository.launch(Dispatchers.IO) {
            // 4 marks the send as failed
            repository.messageDao.refreshFileStatus(messageEntity.id, 4)
        }
    }
}

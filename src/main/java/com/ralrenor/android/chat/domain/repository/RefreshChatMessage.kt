package com.ralrenor.android.chat.domain.repository

import com.ralrenor.android.chat.domain.repository.room.entity.MessageEntity

/**
 * Refreshes a chat message in the database.
 *
 * @param message the chat message entity representing the message to be updated
 */
suspend fun MessagesRepository.refreshChatMessage(message: MessageEntity) {
    // Delegates straight to messageDao, with no checks or mapping here.
    messageDao.refreshMessage(message)
}

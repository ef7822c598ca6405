package com.ralrenor.android.chat.domain.repository

import com.ralrenor.android.chat.domain.repository.room.entity.MessageEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/*
 * Returns Job Object of a Coroutine
 * Marks the message as failed
 * @param it : error string
*/

class CreateNewChatErrorHandler(
    private val repository: MessagesRepository,
    private val entity: MessageEntity
) : (String) -> Job {

    /**
     * The error text is ignored. Any room creation failure marks the pending message as failed, on
     * the IO dispatcher.
     */
    override operator fun invoke(it: String): Job {
        return GlobalScope.launch(Dispatchers.IO) {
            repository.setMessageWithError(entity)
        }
    }
}

package com.ralrenor.android.chat.domain.repository

import com.ralrenor.android.chat.domain.model.OnCreateRoomCallback
import com.ralrenor.android.chat.domain.repository.room.entity.MessageEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/*
 * Define a callback function to handle the response of creating a new chat room
*/

class CreateNewChatRoomHandler(
    private val repository: MessagesRepository,
    private val entity: MessageEntity,
    private val callback: OnCreateRoomCallback
) : (String) -> Job {

    /*
     * Invoke this function when the new chat room is created
    */
    override operator fun invoke(data: String): Job {
        // The room id is set on the entity before sendChatMsg runs, so the queued message targets
        // the new room. Listeners are told first, on the Main dispatcher.
        return GlobalScope.launch(Dispatchers.Main) {
            entity.roomId = data
            callback.onRoomCreated(data)
            repository.sendChatMsg(entity)
        }
    }
}

/*
 * Applies room change events pushed over the socket to the local room store. success maps each
 * event type to a DAO write. Each write runs in its own coroutine on the repository scope with the
 * IO dispatcher, so the callback returns at once and separate events may finish out of order.
 * Errors are ignored.
 */
package com.ralrenor.android.chat.domain.repository

import com.ralrenor.android.chat.domain.repository.remote.websocket.callback.ResponseSocketCallback
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.SocketRoomResponse
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.SocketRoomResponse.EventType.INSERTED
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.SocketRoomResponse.EventType.REMOVED
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.SocketRoomResponse.EventType.UPDATED
import com.ralrenor.android.chat.domain.repository.room.parser.toRoomEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RoomChangesCallback(private val repository: RoomsRepository) :
    ResponseSocketCallback<SocketRoomResponse> {

    override fun success(data: SocketRoomResponse) {
        // Event types other than the three handled leave the store unchanged.
        when (data.eventType) {
            INSERTED -> {
                // The response is turned into a room entity inside the coroutine, so the
                // conversion also runs off the calling thread.
                repository.scopeRepository.launch(Dispatchers.IO) {
                    repository.roomDao.insertRoom(data.toRoomEntity())
                }
            }

            UPDATED -> {
                repository.scopeRepository.launch(Dispatchers.IO) {
                    val roomEntity = data.toRoomEntity()
                    // An update is written through refreshRoomLastMessage rather than insertRoom.
                    repository.roomDao.refreshRoomLastMessage(roomEntity)
                }
            }

            REMOVED -> {
                repository.scopeRepository.launch(Dispatchers.IO) {
                    repository.roomDao.deleteRoom(data.toRoomEntity())
                }
            }

            else -> {
            }
        }

    }

    /**
     * Server errors for this subscription are dropped without logging or retry.
     */
    override fun error(error: String) {
        return
    }

}

/*
 * Keeps local rooms in step with subscription events from the socket. Each handled event type logs
 * a verbose line and then launches a coroutine on the repository scope with the IO dispatcher.
 * This keeps DAO work off the caller's thread, though separate events may finish in any order.
 * Inserts and updates write the entity built from the response, while a removal looks up the
 * stored row first. Errors are ignored.
 */
package com.ralrenor.android.chat.domain.repository

import android.util.Log
import com.ralrenor.android.chat.domain.repository.remote.websocket.callback.ResponseSocketCallback
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.RoomSubscriptionResponseFix
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.RoomSubscriptionResponseFix.EventType.INSERTED
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.RoomSubscriptionResponseFix.EventType.REMOVED
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.RoomSubscriptionResponseFix.EventType.UPDATED
import com.ralrenor.android.chat.domain.repository.room.parser.toRoomEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RoomSubscriptionChangesCallback(
    private val repository: RoomsRepository
) : ResponseSocketCallback<RoomSubscriptionResponseFix> {

    override fun success(data: RoomSubscriptionResponseFix) {
        when (data.eventType) {
            INSERTED -> {
                Log.v("CHAT", "Room subscription inserted...")
                repository.scopeRepository.launch(Dispatchers.IO) {
                    repository.roomDao.insertRoom(data.toRoomEntity())
                }
            }

            UPDATED -> {
                Log.v("CHAT", "Room subscription updated...")
                repository.scopeRepository.launch(Dispatchers.IO) {
                    val roomEntity = data.toRoomEntity()
                    // Updates go through refreshRoomSubscription, unlike the room change callback,
                    // which refreshes the last message.
                    repository.roomDao.refreshRoomSubscription(roomEntity)
                }
            }

            REMOVED -> {
                Log.v("CHAT", "Room subscription deleted...")
                repository.scopeRepository.launch(Dispatchers.IO) {
                    // The stored room is found by its subscription id before it is deleted
                    val roomEntity = repository.roomDao.getRoomSubscriptionId(data.suscriptionId)
                    // If no stored room matches the subscription id, the removal does nothing, so
                    // a repeated or unknown removal is harmless.
                    if (roomEntity != null) {
                        repository.roomDao.deleteRoom(roomEntity)
                    }
                }
            }

            else -> {
                // Unrecognised event types are only logged and never touch the store.
                Log.v("CHAT", "EVENT TYPE MISSING")
            }
        }

    }

    /**
     * Server errors are dropped here, so a failed subscription leaves the local rooms unchanged.
     */
    override fun error(error: String) {
        return
    }

}

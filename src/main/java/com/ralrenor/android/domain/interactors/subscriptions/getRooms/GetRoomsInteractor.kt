/*
 * Contract for exposing the room list as LiveData and fetching users' status with an optional
 * callback.
 */
package com.ralrenor.android.domain.interactors.subscriptions.getRooms

import androidx.lifecycle.LiveData
import com.ralrenor.android.chat.domain.model.ChatRoomListItem
import com.ralrenor.android.domain.callbacks.DomainCallback

interface GetRoomsInteractor {
    fun getRooms(callback: DomainCallback<LiveData<List<ChatRoomListItem>>>)

    /**
     * Callers may omit the callback, and overrides inherit this null default.
     */
    fun getUsersStatus(callback: DomainCallback<Boolean>? = null)
}

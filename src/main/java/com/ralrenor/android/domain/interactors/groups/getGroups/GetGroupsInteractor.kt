/*
 * Contract for refreshing group rooms and delivering them as observable LiveData through a
 * callback.
 */
package com.ralrenor.android.domain.interactors.groups.getGroups

import androidx.lifecycle.LiveData
import com.ralrenor.android.chat.domain.repository.room.entity.RoomEntity
import com.ralrenor.android.domain.callbacks.DomainCallback

interface GetGroupsInteractor {
    fun runTask(callback: DomainCallback<LiveData<List<RoomEntity>>>)
}

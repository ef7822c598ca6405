/*
 * Fetches a space's rooms and its subscriptions at the same time in the repository's scope. It
 * fails with the first error it finds, and otherwise merges the two lists, stores them and answers
 * Success(true).
 */
package com.ralrenor.android.chat.domain.repository

import com.ralrenor.android.chat.domain.repository.remote.api.safecall.ResultChatApi
import com.ralrenor.android.chat.domain.repository.remote.api.safecall.ResultChatApi.Error
import com.ralrenor.android.chat.domain.repository.remote.api.safecall.ResultChatApi.Success
import com.ralrenor.android.chat.domain.repository.room.entity.RoomEntity
import kotlinx.coroutines.async

/**
 * The room sync that RoomsRepository.syncRoomsWithSubscriptions hands to safeApiCall.
 */
class SyncRoomsWithSubscriptionsCall(
    private val repository: RoomsRepository,
    private val spaceId: String
) : suspend () -> ResultChatApi<Boolean> {

    override suspend fun invoke(): ResultChatApi<Boolean> = with(repository) {
        val roomsDeferred = scopeRepository.async { getAllRooms(spaceId) }
        val subscriptionsDeferred = scopeRepository.async { getAllSubscriptions(spaceId) }

        // Both requests are awaited before either result is checked, so a rooms error still waits
        // for the subscriptions request to finish.
        val roomsResult = roomsDeferred.await()
        val subscriptionsResult = subscriptionsDeferred.await()

        // When both requests fail, the rooms error wins; its code and message are copied into a
        // new Error for this call's result.
        if (roomsResult is Error)
            return Error(code = roomsResult.code, message = roomsResult.message)

        if (subscriptionsResult is Error)
            return Error(code = subscriptionsResult.code, message = subscriptionsResult.message)

        // A result that is neither Error nor Success falls back to an empty list here.
        val rooms: List<RoomEntity> =
            if (roomsResult is Success) roomsResult.data else listOf()
        val subscriptions: List<RoomEntity> =
            if (subscriptionsResult is Success) subscriptionsResult.data else listOf()

        val mergedRooms = mergeRooms(rooms, subscriptions)
        insertRoomsWithSubscriptions(mergedRooms)
        return Success(true)
    }
}

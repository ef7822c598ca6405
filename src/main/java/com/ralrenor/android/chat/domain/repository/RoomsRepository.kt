package com.ralrenor.android.chat.domain.repository

import com.ralrenor.android.chat.di.ManagerChat
import com.ralrenor.android.chat.domain.model.UserItem
import com.ralrenor.android.chat.domain.repository.remote.api.safecall.ResultChatApi
import com.ralrenor.android.chat.domain.repository.remote.api.safecall.ResultChatApi.Error
import com.ralrenor.android.chat.domain.repository.remote.api.safecall.ResultChatApi.Success
import com.ralrenor.android.chat.domain.repository.remote.websocket.callback.ResponseSocketCallback
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.SocketError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class RoomsRepository {

    /**
     * Both fetches start before either is awaited, so they run concurrently. Both are awaited
     * before any result is checked, so a failed rooms call still waits for the subscriptions call
     * to finish.
     */
    private suspend fun syncRoomsWithSubscriptions(spaceId: String): ResultChatApi<Boolean> {
        val roomsDeferred = scopeRepository.async { getAllRooms(spaceId) }
        val subscriptionsDeferred = scopeRepository.async { getAllSubscriptions(spaceId) }

        val roomsResult = roomsDeferred.await()
        val subscriptionsResult = subscriptionsDeferred.await()

        // If both calls fail, the rooms error is the one returned.
        if (roomsResult is Error)
            return Error(code = roomsResult.code, message = roomsResult.message)

        if (subscriptionsResult is Error)
            return Error(code = subscriptionsResult.code, message = subscriptionsResult.message)

        // A result that is neither Error nor Success is treated as an empty list rather than a
        // failure.
        val rooms: List<RoomApiResponse> =
            if (roomsResult is Success) roomsResult.data else listOf()
        val subscriptions: List<SubscriptionApiResponse> =
            if (subscriptionsResult is Success) subscriptionsResult.data else listOf()

        // Merging and storing happen only when neither call returned Error, and Success(true)
        // follows only after the insert returns.
        val mergedRooms = mergeRooms(rooms, subscriptions)
        insertRoomsWithSubscriptions(mergedRooms)
        return Success(true)
    }

    inner class SubscribeUserStatusCallback : ResponseSocketCallback<List<Pair<String, String>>> {

        override fun socketError(error: SocketError) {
            super.socketError(error)
        }

        /**
         * Error strings are ignored, so a failed subscription leaves stored statuses unchanged.
         */
        override fun error(error: String) {
            //Do nothing
        }

        override fun userPresenceResponse(userId: String, presence: String) {
            super.userPresenceResponse(userId, presence)
        }

        override fun success(data: List<Pair<String, String>>) {
            val rooms: MutableList<Pair<String, UserItem.Status>> = mutableListOf()
            data.forEach {
                // The current user's own presence is forwarded to the provider instead of the rooms
                if (it.first == (ManagerChat.provider?.username)) {
                    ManagerChat.provider?.updateCurrentUserStatus(it.second)
                } else {
                    // Unrecognised presence strings map to OFFLINE, the same as "offline".
                    val status = when (it.second) {
                        "online" -> {
                            UserItem.Status.AVAILABLE
                        }
                        "busy" -> {
                            UserItem.Status.NOT_AVAILABLE
                        }
                        "away" -> {
                            UserItem.Status.NOT_AVAILABLE_FOR_PATIENT
                        }
                        "offline" -> {
                            UserItem.Status.OFFLINE
                        }
                        else -> {
                            UserItem.Status.OFFLINE
                        }
                    }
                    rooms.add(Pair(it.first, status))
                }
            }
            // The status refresh runs on the IO dispatcher, so success returns before the rooms
            // are updated. An empty list is still passed on when every entry was the current
            // user's.
            scopeRepository.launch(Dispatchers.IO) {
                roomDao.refreshRoomsStatus(rooms)
            }
        }
    }

}

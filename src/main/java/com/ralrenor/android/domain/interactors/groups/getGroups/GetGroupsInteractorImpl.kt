/*
 * Builds its own rooms repository at construction, from a fresh HTTP client and from the chat
 * provider's context and database key. Each runTask then refreshes the group rooms on an IO
 * coroutine and switches to the main thread to report the result. On success, the returned
 * LiveData goes straight to the callback; any other result becomes a generic domain error.
 */
package com.ralrenor.android.domain.interactors.groups.getGroups

import com.ralrenor.android.application.MyApplication
import androidx.lifecycle.LiveData
import com.ralrenor.android.base.HttpClientFactory
import com.ralrenor.android.chat.di.ManagerChat
import com.ralrenor.android.chat.domain.repository.RoomsRepository
import com.ralrenor.android.chat.domain.repository.remote.api.safecall.ResultChatApi
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.ResponseError
import com.ralrenor.android.chat.domain.repository.room.ChatDatabase
import com.ralrenor.android.chat.domain.repository.room.entity.RoomEntity
import com.ralrenor.android.domain.callbacks.DomainCallback
import com.ralrenor.android.domain.models.parsers.ErrorParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GetGroupsInteractorImpl constructor(
) : GetGroupsInteractor {

    private var roomsRepository: RoomsRepository

    init {
        val httpClient = HttpClientFactory.makeHttpClient()
        val context = ManagerChat.provider?.context
        val keyDb = ManagerChat.provider?.keyDataBase
        // The non-null assertions make construction throw NullPointerException when the chat
        // provider, its context or its database key is missing.
        val chatDataBase = ChatDatabase.getChatDatabase(context!!, keyDb!!)
        roomsRepository = RoomsRepository(
            MyApplication.ralrenorUrl(),
            httpClient, chatDataBase.roomDao
        )
    }

    override fun runTask(callback: DomainCallback<LiveData<List<RoomEntity>>>) {
        GlobalScope.launch(Dispatchers.IO) {
            when (val response = roomsRepository.groupRoomsRefresh()) {
                is ResultChatApi.Success -> {
                    withContext(Dispatchers.Main) {
                        callback.success(response.data)

                    }
                }
                else -> {
                    withContext(Dispatchers.Main) {
                        // The failure details in response are not used: an empty ResponseError is
                        // mapped, so every failure produces the same domain error.
                        callback.error(ErrorParser.toDomainErrorByCode(ResponseError()))
                    }
                }
            }
        }
    }

}

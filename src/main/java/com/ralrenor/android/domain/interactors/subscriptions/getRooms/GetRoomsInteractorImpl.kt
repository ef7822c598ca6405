/*
 * Exposes the chat room list and loads users' status through a RoomsRepository built on the room
 * DAO. getRooms wraps the repository's LiveData of rooms so each emission becomes a
 * ChatRoomListItem list, and returns it synchronously. getUsersStatus fetches status on an IO
 * coroutine and, on success, starts the status subscription before reporting.
 */
package com.ralrenor.android.domain.interactors.subscriptions.getRooms

import com.ralrenor.android.application.MyApplication
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import com.ralrenor.android.base.HttpClientFactory
import com.ralrenor.android.chat.di.ManagerChat
import com.ralrenor.android.chat.domain.model.ChatRoomListItem
import com.ralrenor.android.chat.domain.repository.RoomsRepository
import com.ralrenor.android.chat.domain.repository.remote.api.safecall.ResultChatApi
import com.ralrenor.android.chat.domain.repository.room.ChatDatabase
import com.ralrenor.android.domain.callbacks.DomainCallback
import com.ralrenor.android.domain.models.parsers.toListItem
import com.ralrenor.android.presentation.errors.DomainError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GetRoomsInteractorImpl : GetRoomsInteractor {

    private var roomsRepository: RoomsRepository

    /**
     * ManagerChat.provider, its context and its keyDataBase must be non-null at construction, or
     * the !! operators throw NullPointerException.
     */
    init {
        roomsRepository =
            RoomsRepository(
                MyApplication.ralrenorUrl(),
                HttpClientFactory.makeHttpClient(),
                ChatDatabase.getChatDatabase(
                    ManagerChat.provider?.context!!,
                    ManagerChat.provider?.keyDataBase!!
                ).getRoomDao()
            )
    }

    override fun getRooms(callback: DomainCallback<LiveData<List<ChatRoomListItem>>>) {

        // Transformations.map applies toListItem to each value the repository emits, on the main
        // thread and only while the result is observed; error is never called here.
        val liveData = Transformations.map(roomsRepository.getRooms()) {
            it.toListItem()
        }

        callback.success(liveData)
    }


    override fun getUsersStatus(callback: DomainCallback<Boolean>?) {
        GlobalScope.launch(Dispatchers.IO) {
            val responseApi = roomsRepository.getUsersStatus()
            when (responseApi) {
                is ResultChatApi.Success -> {
                    // The status subscription starts only after a successful fetch and before
                    // success is reported; a failed fetch never subscribes.
                    roomsRepository.subscribeUserStatus()
                    // success is delivered on the IO thread, while the error branch below switches
                    // to Main.
                    callback?.success(responseApi.data)
                }

                is ResultChatApi.Error -> {
                    // Every API error collapses into a DEFAULT DomainError; with a null callback
                    // the result is dropped.
                    withContext(Dispatchers.Main) {
                        callback?.error(
                            DomainError(
                                DomainError.ERROR_TYPE.DEFAULT
                            )
                        )
                    }
                }
            }
        }
    }
}

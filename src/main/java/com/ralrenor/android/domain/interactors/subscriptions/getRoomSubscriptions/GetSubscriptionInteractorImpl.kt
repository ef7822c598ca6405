/*
 * Reads chat rooms through a RoomsRepository backed by the room DAO and reports results through
 * DomainCallback. getRoomSubscriptions loads one room on an IO coroutine and answers with success
 * or error. getSubscription hands back the repository's observable LiveData for the room right
 * away.
 */
package com.ralrenor.android.domain.interactors.subscriptions.getRoomSubscriptions

import com.ralrenor.android.application.MyApplication
import androidx.lifecycle.LiveData
import com.ralrenor.android.base.HttpClientFactory
import com.ralrenor.android.chat.di.ManagerChat
import com.ralrenor.android.chat.domain.repository.RoomsRepository
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.ResponseError
import com.ralrenor.android.chat.domain.repository.room.ChatDatabase
import com.ralrenor.android.chat.domain.repository.room.entity.RoomEntity
import com.ralrenor.android.domain.callbacks.DomainCallback
import com.ralrenor.android.domain.models.parsers.ErrorParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class GetSubscriptionInteractorImpl : GetSubscriptionInteractor {

    private var roomsRepository: RoomsRepository


    /**
     * ManagerChat.provider, its context and its keyDataBase must be non-null when this is
     * constructed, or the !! operators throw NullPointerException.
     */
    init {
        roomsRepository =
            RoomsRepository(
                MyApplication.ralrenorUrl(),
                HttpClientFactory.makeHttpClient(),
                ChatDatabase.getChatDatabase(ManagerChat.provider?.context!!, ManagerChat.provider?.keyDataBase!!).getRoomDao()
            )
    }

    override fun getRoomSubscriptions(roomId: String, callback: DomainCallback<RoomEntity>) {
        GlobalScope.launch(Dispatchers.IO) {
            val roomEntity  =roomsRepository.getRoom(roomId)
            // A null room is reported as an error built by ErrorParser from a ResponseError;
            // either callback runs on the IO thread, not the main thread.
            if(roomEntity!=null){
                callback.success(roomEntity)
            }else{
                callback.error(
                    ErrorParser.toDomainErrorByType(ResponseError(""))
                )
            }
        }
    }

    override fun getSubscription(
        roomId: String,
        callback: DomainCallback<LiveData<RoomEntity>>
    ) {
        // Runs on the caller's thread and only ever calls success; observers of the returned
        // LiveData receive later values from it.
        roomsRepository.getSubscription(roomId).let {
            callback.success(it)
        }
    }
}

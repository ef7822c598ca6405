/*
 * Starts a room's message-change subscription in the background: the constructor builds a
 * MessagesRepository from the app URL, a new HTTP client and the chat database's message DAO, and
 * runTask hands the room id to it on an IO coroutine.
 */
package com.ralrenor.android.domain.interactors.subscriptions.getRoomMessagesChanges

import com.ralrenor.android.application.MyApplication
import com.ralrenor.android.base.HttpClientFactory
import com.ralrenor.android.chat.di.ManagerChat
import com.ralrenor.android.chat.domain.repository.MessagesRepository
import com.ralrenor.android.chat.domain.repository.room.ChatDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class GetRoomMessagesChangesInteractorImpl(): GetRoomMessagesChangesInteractor {


    private var messagesRepository: MessagesRepository

    /**
     * ManagerChat.provider, its context and its keyDataBase must all be non-null before
     * construction, or the !! operators throw NullPointerException.
     */
    init {
        messagesRepository = MessagesRepository(
            MyApplication.ralrenorUrl(),
            HttpClientFactory.makeHttpClient(),
            ChatDatabase.getChatDatabase(ManagerChat.provider?.context!!, ManagerChat.provider?.keyDataBase!!).getMessageDao()
        )
    }

    override fun runTask(roomId: String) {
        // GlobalScope ties the job to no lifecycle, so runTask returns at once and nothing here
        // cancels the subscription or reports its outcome.
        GlobalScope.launch(Dispatchers.IO) {
            messagesRepository.subscribeRoomMessageChanges(roomId = roomId)
        }
    }
}

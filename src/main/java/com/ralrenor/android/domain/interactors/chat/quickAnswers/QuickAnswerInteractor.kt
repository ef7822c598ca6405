/*
 * Deletes a quick answer through a MessagesRepository backed by the chat database's message DAO.
 * The request runs on an IO coroutine, and the outcome is reported to a ResponseCallback on the
 * main thread. A ResultChatApi.Success passes its Boolean data through, while any other result
 * becomes a generic error.
 */
package com.ralrenor.android.domain.interactors.chat.quickAnswers

import com.ralrenor.android.application.MyApplication
import com.ralrenor.android.base.HttpClientFactory
import com.ralrenor.android.chat.di.ManagerChat
import com.ralrenor.android.chat.domain.repository.MessagesRepository
import com.ralrenor.android.chat.domain.repository.remote.api.safecall.ResultChatApi
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.ResponseError
import com.ralrenor.android.chat.domain.repository.room.ChatDatabase
import com.ralrenor.android.data.callbacks.ResponseCallback

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class QuickAnswerInteractor: QuickAnswerInteractorInput {
    /**
     * Built when the interactor is constructed. The !! assertions throw if ManagerChat.provider,
     * its context or keyDataBase is null, so the provider must be set up first.
     */
    private var messagesRepository: MessagesRepository = MessagesRepository(
        MyApplication.ralrenorUrl(), HttpClientFactory.makeHttpClient(),
        ChatDatabase.getChatDatabase(
            ManagerChat.provider?.context!!,
            ManagerChat.provider?.keyDataBase!!
        ).getMessageDao()
    )
    override fun deleteQuickAnswer(quickAnswerId: String, callback: ResponseCallback<Boolean>) {
        GlobalScope.launch(Dispatchers.IO) {
            val result = messagesRepository.deleteQuickAnswer(quickAnswerId)

            if(result is ResultChatApi.Success){
                withContext(context = Dispatchers.Main){
                    callback.success(result.data)
                }
            }else{
                withContext(context = Dispatchers.Main){
                    callback.error(
                        ResponseError(
                            "unknown-error", -1
                        )
                    )
                }
            }
        }
    }
}

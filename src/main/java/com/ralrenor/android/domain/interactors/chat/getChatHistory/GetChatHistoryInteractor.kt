/*
 * Declares chat-history operations: exposing a room's messages as a LiveData of PagedList through
 * a DomainCallback, and triggering history loads that report an Int. It also covers deleting or
 * editing messages with a Boolean ResponseCallback and resolving a room id from a username.
 */
package com.ralrenor.android.domain.interactors.chat.getChatHistory

import androidx.lifecycle.LiveData

import com.ralrenor.android.chat.domain.repository.room.entity.MessageEntity
import com.ralrenor.android.data.callbacks.ResponseCallback
import com.ralrenor.android.domain.callbacks.DomainCallback
import com.ralrenor.android.domain.entity.chat.ChatMessage
import com.ralrenor.android.domain.interactors.chat.getChatHistory.GetChatHistoryInteractorImpl.HaveToLoadListener

import androidx.paging.PagedList

interface GetChatHistoryInteractor {
    fun getChatHistoryDatasource(roomId: String, callback: DomainCallback<LiveData<PagedList<ChatMessage>>>)
    /**
     * The listener type is nested in GetChatHistoryInteractorImpl, so this interface depends on
     * that implementation class.
     */
    fun loadHistory(roomId: String,firstLoad: Boolean, callback: DomainCallback<Int>, listener: HaveToLoadListener )
    fun deleteMsgHistory(list: List<MessageEntity>, deleteStatus: Int, responseCallback: ResponseCallback<Boolean>)
    fun editMsgHistory(idRoom: String, idMessage: String, messageEdited: String,responseCallback: ResponseCallback<Boolean>)
    fun getUserRoomIdByUsername(username: String, callback: DomainCallback<String>)
}

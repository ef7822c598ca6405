/*
 * Builds a live paged list of one room's chat messages and hands it to the view model. Stored rows
 * are mapped page by page to ChatMessage, and the list is built on the main thread. The boundary
 * callback sets roomId and the timestamps and then calls loadChatHistory. After the list is
 * published, the flag to subscribe to chat changes is set to true.
 */
package com.ralrenor.android.chat.modules.chat.viewmodel

import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.ralrenor.android.chat.domain.model.ChatMessage
import com.ralrenor.android.chat.util.ChatMessageParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ChatViewModel.loadChatHistoryDatasourceFor(id: String) {
    val messageDataSource = messagesRepository.getMessageDataSource(id)

    val messagesChat =
        messageDataSource.mapByPage { messages ->
            ChatMessageParser.toChatMessageList(messages)
        }

    withContext(Dispatchers.Main) {
        val newChatList =
            LivePagedListBuilder(messagesChat, pagedListConfig)
                .apply {
                    setFetchExecutor(createFetchExecutor())
                    setBoundaryCallback(object : PagedList.BoundaryCallback<ChatMessage>() {
                        override fun onZeroItemsLoaded() {
                            super.onZeroItemsLoaded()

                            // Nothing is stored for this room, so oldestTimestamp is set to -1
                            // instead of being taken from a message.
                            oldestTimestamp = -1L
                            roomId = id
                            loadChatHistory()
                        }

                        override fun onItemAtEndLoaded(itemAtEnd: ChatMessage) {
                            roomId = id
                            oldestTimestamp = itemAtEnd.messageMainData.dateTimestamp
                            lastTimestamp = 0L
                            // Skips a repeat request for the same end item. For example, a second
                            // callback at timestamp 500 after one at 500 does not fetch again. The
                            // null check lets the first callback through.
                            if (previousTimestamp == oldestTimestamp && previousTimestamp != null) return
                            previousTimestamp = oldestTimestamp
                            loadChatHistory()
                        }
                    })
                }
                .build()
        setChatList(newChatList)
        _isNeedToSubscribeToChatChanges.value = true
    }
}

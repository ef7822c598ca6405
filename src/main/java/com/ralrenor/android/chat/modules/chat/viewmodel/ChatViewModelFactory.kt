/*
 * Factory that ViewModelProvider uses to build a ChatViewModel from the navigator and the room
 * values given here. The values are passed to the ChatViewModel constructor in the same order they
 * are declared, so these parameters must stay aligned with that constructor.
 */
package com.ralrenor.android.chat.modules.chat.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.ralrenor.android.chat.domain.model.ChatRoomListItem
import com.ralrenor.android.chat.modules.chat.navigator.ChatNavigator

class ChatViewModelFactory(
    private val navigator: ChatNavigator,
    private val isAnnouncementRoom: Boolean,
    private val roomId: String?,
    private val userId: String?,
    private val roomName: String?,
    private val chatType: ChatRoomListItem.ChatRoomType?,
    private val title: String?,
    private val fromWhereType: Int
) : ViewModelProvider.Factory {

    /**
     * modelClass is never checked, and the unchecked cast means this factory must only be asked
     * for a ChatViewModel; each call builds a new instance.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        ChatViewModel(
            navigator,
            isAnnouncementRoom,
            roomId,
            userId,
            roomName,
            chatType,
            title,
            fromWhereType
        ) as T
}

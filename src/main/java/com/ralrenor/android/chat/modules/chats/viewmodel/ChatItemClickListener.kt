/*
 * Callbacks for a chat room list item: a plain click, a click on its image, and a long click.
 */
package com.ralrenor.android.chat.modules.chats.viewmodel

import com.ralrenor.android.chat.domain.model.ChatRoomListItem

interface ChatItemClickListener {
    fun onChatClicked(roomListItem: ChatRoomListItem)
    fun onChatImageClicked(roomListItem: ChatRoomListItem)
    fun onChatLongClick(roomListItem: ChatRoomListItem)
}

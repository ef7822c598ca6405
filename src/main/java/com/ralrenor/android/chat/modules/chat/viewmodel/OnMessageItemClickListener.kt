package com.ralrenor.android.chat.modules.chat.viewmodel

import com.ralrenor.android.chat.domain.model.ChatMessage
import com.ralrenor.android.chat.domain.model.RequestButtonType

/**
 * Callbacks from a message row: opening media, selecting a message, tapping a link or call item,
 * downloading, and pressing a request button.
 */
interface OnMessageItemClickListener {
    fun onMessageMultimediaClicked(chatMessage: ChatMessage)
    fun onMessageSelectedClick(chatMessage: ChatMessage)
    fun onLinkItemClick(url: String?)
    fun onCallItemClick(message: ChatMessage)
    fun onDownload(messageId: String?)
    /**
     * Gets the button type and the message id as a non-null String, but onDownload accepts a
     * nullable id.
     */
    fun onRequestItemClick(requestButtonType: RequestButtonType, messageId: String)
}

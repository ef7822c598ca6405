package com.ralrenor.android.chat.modules.chat.viewmodel

import com.ralrenor.android.chat.domain.repository.remote.websocket.response.MessageResponse

/**
 * No-op handler for chat history results.
 */
internal val noOpChatHistoryHandler: (List<MessageResponse>) -> Unit = {}

/*
 * Asks messagesRepository to watch for message changes in the room with the given id.
 */
package com.ralrenor.android.chat.modules.chat.viewmodel

internal fun ChatViewModel.subscribeRoomMessages(id: String) {
    messagesRepository.subscribeRoomMessageChanges(id)
}

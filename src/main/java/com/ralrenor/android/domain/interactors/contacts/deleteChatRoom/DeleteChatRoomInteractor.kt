/*
 * Contract for deleting a chat room by id, reporting a Boolean outcome through a DomainCallback.
 */
package com.ralrenor.android.domain.interactors.contacts.deleteChatRoom

import com.ralrenor.android.domain.callbacks.DomainCallback

interface DeleteChatRoomInteractor {
    fun runTask(roomId: String, callback: DomainCallback<Boolean>)
}

/*
 * Declares the calls a chat screen uses to send text, file, location, sticker and shared-contact
 * messages, to change message selection and to download attachments. Every send call takes a room
 * name and an OnCreateRoomCallback. In SendMessageInteractorImpl an empty room id makes the
 * message open a new direct chat first, and the callback then gets the new room id.
 */
package com.ralrenor.android.domain.interactors.chat.sendMessage

import com.ralrenor.android.chat.domain.model.ContactListItem
import com.ralrenor.android.chat.domain.model.OnCreateRoomCallback
import com.ralrenor.android.chat.domain.model.sticker.Sticker
import com.ralrenor.android.chat.domain.repository.remote.api.request.UploadFileRequest
import com.ralrenor.android.domain.models.MyMessage

import java.util.ArrayList

interface SendMessageInteractor {

    fun sendStickerMessage(roomName: String?, roomId: String, sticker: Sticker, callback: OnCreateRoomCallback)

    fun deselectAllMessages(roomId:String)

    fun sendShareContacts(roomName: String?, selectedContacts: ArrayList<ContactListItem>, roomId: String, callback: OnCreateRoomCallback)

    fun downloadAttachment(messageId: String)

    fun setMessageSelected(message: MyMessage)

    fun sendLocationMessage(roomName: String?, roomId: String, lat: Double, lon: Double, callback: OnCreateRoomCallback)

    fun sendMessage(
        roomName: String?,
        roomId: String,
        message: String,
        isReply: Boolean,
        callback: OnCreateRoomCallback
    )

    /**
     * The room id comes from the request rather than a separate parameter, and the implementation
     * writes the new message id back into request.message.
     */
    fun sendMessageFile(
        roomName: String?,
        request: UploadFileRequest,
        callback: OnCreateRoomCallback
    )
}

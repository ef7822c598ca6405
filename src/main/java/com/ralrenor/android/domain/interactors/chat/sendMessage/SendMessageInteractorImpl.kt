/*
 * Sends chat messages by building a MessageEntity for each kind of content and passing it to
 * checkAndSendMessage. That method either hands the entity to MessagesRepository on a background
 * coroutine or, when the room id is empty, first creates a direct chat. A single repository is
 * built in init from an HTTP client and the chat database's message dao, and every method shares
 * it. Selection, deselection and download calls are forwarded to the repository on Dispatchers.IO
 * and return without waiting for a result.
 */
package com.ralrenor.android.domain.interactors.chat.sendMessage

import com.ralrenor.android.application.MyApplication
import com.ralrenor.android.base.HttpClientFactory
import com.ralrenor.android.chat.di.ManagerChat
import com.ralrenor.android.chat.domain.model.ContactListItem
import com.ralrenor.android.chat.domain.model.OnCreateRoomCallback
import com.ralrenor.android.chat.domain.model.sticker.Sticker
import com.ralrenor.android.chat.domain.repository.MessagesRepository
import com.ralrenor.android.chat.domain.repository.remote.api.request.UploadFileRequest
import com.ralrenor.android.chat.domain.repository.room.ChatDatabase
import com.ralrenor.android.chat.domain.repository.room.entity.MessageEntity
import com.ralrenor.android.chat.domain.repository.room.factory.MessageEntityFactory
import com.ralrenor.android.domain.models.MyMessage
import com.ralrenor.android.domain.models.parsers.StickerParser
import com.ralrenor.android.privatespaces.domain.repository.preferences.SharedPreferencesPrivateSpaces

import java.util.ArrayList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SendMessageInteractorImpl : SendMessageInteractor {

    /**
     * Created once in init, and every operation in this class goes through it.
     */
    var messagesRepository: MessagesRepository

    init {
        val httpClient = HttpClientFactory.makeHttpClient()
        // Both provider values are force-unwrapped, so constructing this class before
        // ManagerChat.provider, its context and keyDataBase are set throws NullPointerException.
        val messageDao = ChatDatabase.getChatDatabase(context = ManagerChat.provider?.context!!,
                                                      keyDatabase = ManagerChat.provider?.keyDataBase!!).messageDao
        messagesRepository = MessagesRepository(MyApplication.ralrenorUrl(), httpClient, messageDao)
    }

    /**
     * Routes by room id. A non-empty id is sent at once on IO, while an empty id goes to
     * createNewChat on the calling thread, so the callback is used only in that branch.
     */
    private fun checkAndSendMessage(message: MessageEntity, callback: OnCreateRoomCallback) {
        if (message.roomId.isNotEmpty()) {
            GlobalScope.launch(Dispatchers.IO) {
                messagesRepository.sendChatMsg(message)
            }
        } else {
            createNewChat(message, callback)
        }
    }

    /**
     * Creates a direct chat in the current space with entity.senderUsername, or an empty string if
     * that is null. On success the returned id is stored on the entity before the callback and the
     * send, so the message targets the new room. On failure the message is marked as failed on IO
     * instead of being sent.
     */
    private fun createNewChat(entity: MessageEntity, callback: OnCreateRoomCallback) {
        messagesRepository.createDirectChat(SharedPreferencesPrivateSpaces.spaceId,
            entity.senderUsername ?: "", { data ->
                GlobalScope.launch(Dispatchers.Main) {
                    entity.roomId = data
                    callback.onRoomCreated(data)
                    // This send is launched on Dispatchers.Main, whereas the direct path in
                    // checkAndSendMessage launches it on Dispatchers.IO.
                    messagesRepository.sendChatMsg(entity)
                }
            }, {
                GlobalScope.launch(Dispatchers.IO) {
                    messagesRepository.setMessageWithError(entity)
                }
            })
    }

    override fun deselectAllMessages(roomId: String) {
        GlobalScope.launch(Dispatchers.IO) {
            messagesRepository.deselectAllMessagesFromRoom(roomId)
        }
    }

    override fun downloadAttachment(messageId: String) {
        GlobalScope.launch(Dispatchers.IO) {
            messagesRepository.download(messageId)
        }
    }

    override fun sendLocationMessage(
        roomName: String?,
        roomId: String,
        lat: Double,
        lon: Double,
        callback: OnCreateRoomCallback
    ) {
        checkAndSendMessage(message = MessageEntityFactory.Builder(mRoomId = roomId, roomName = roomName)
            .setLocation(MessageEntity.Location(lat, lon)).build(), callback)
    }

    override fun sendMessage(
        roomName: String?,
        roomId: String,
        message: String,
        isReply: Boolean,
        callback: OnCreateRoomCallback
    ) {
        // isReply only decides the reply type: true sets REPLY_REGULAR and false leaves it null.
        checkAndSendMessage(message = MessageEntityFactory.Builder(mRoomId = roomId, roomName = roomName)
            .setReplyType(if (isReply) MessageEntity.REPLY_REGULAR else null)
            .setMessage(message = message)
            .build(), callback)
    }

    override fun sendMessageFile(
        roomName: String?,
        request: UploadFileRequest,
        callback: OnCreateRoomCallback
    ) {
        // The attachment points at the local file: absolutePath goes into both fileUrl and
        // filePath, with fileStatus 0 and isDownloaded true. A null request.data leaves both paths
        // null.
        val entity = MessageEntityFactory.Builder(mRoomId = request.roomId, roomName = roomName)
            .setMessage(message = request.description)
            .setSenderName("Sending file...")
            .setIsForwarded(true)
            .setAttachments(mutableListOf(MessageEntity.File().apply {
                fileUrl = request.data?.absolutePath
                fileStatus = 0
                filePath = request.data?.absolutePath
                isDownloaded = true
                type = request.mimetype
            })).build()
        // The generated entity id is copied into the request before the send starts, so the
        // request refers to this message.
        request.message = entity.id
        checkAndSendMessage(message = entity, callback)
    }

    override fun sendShareContacts(
        roomName: String?,
        selectedContacts: ArrayList<ContactListItem>,
        roomId: String,
        callback: OnCreateRoomCallback
    ) {
        // Each contact becomes its own message, so three selected contacts give three sends, and
        // with an empty room id each one calls createNewChat separately. An empty list sends
        // nothing.
        selectedContacts.forEach {
            checkAndSendMessage(message = MessageEntityFactory.Builder(mRoomId = roomId, roomName = roomName)
                .setMessage(message = "COMPLETED_CONTACT_MESSAGE")
                .setContactShared(it).build(), callback)
        }
    }

    override fun sendStickerMessage(
        roomName: String?,
        roomId: String,
        sticker: Sticker,
        callback: OnCreateRoomCallback
    ) {
        // The sticker is converted by StickerParser first, and only its id, name and category are
        // copied into the entity.
        val request = StickerParser.getInstance().toStickerRequest(sticker)
        checkAndSendMessage(message = MessageEntityFactory.Builder(mRoomId = roomId, roomName = roomName)
            .setSticker(
                MessageEntity.Sticker(
                    request.stickerId,
                    request.stickerName,
                    request.stickerCategory
                )
            )
            .build(), callback)
    }

    /**
     * Stores the message's current isSelected value, true or false, for its id in the background.
     */
    override fun setMessageSelected(message: MyMessage) {
        GlobalScope.launch(Dispatchers.IO) {
            messagesRepository.setMessageSelected(message.id, message.isSelected)
        }
    }
}

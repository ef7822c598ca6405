package com.ralrenor.android.chat.modules.chat.viewmodel

import com.ralrenor.android.chat.R
import com.ralrenor.android.chat.domain.repository.MessagesRepository
import com.ralrenor.android.chat.domain.repository.RoomsRepository
import com.ralrenor.android.chat.domain.repository.remote.api.safecall.ResultChatApi
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ChatViewModel {

    @Inject
    lateinit var messagesRepository: MessagesRepository

    @Inject
    lateinit var roomsRepository: RoomsRepository

    /**
     * Must be set before askForRoomId runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var roomName: String
    var roomId: String? = null
    /**
     * Every outcome message reads it, so it must be set before any result is shown.
     */
    lateinit var navigator: Navigator

    /**
     * Looks up the room id for the room name, then starts the chat on the main thread.
     */
    suspend fun askForRoomId() {
        val roomId = roomsRepository.getRoomIdByUsername(roomName)
        // The lookup runs on the caller's dispatcher. Only the state update and chat start move to
        // the main thread.
        withContext(Dispatchers.Main) {
            // The local val shadows the property, so the qualifier is needed. Storing the id
            // before startChat and registerObservers lets both use it.
            this@ChatViewModel.roomId = roomId
            startChat()
            registerObservers()
        }
    }

    /**
     * Deletes the given messages and shows the outcome.
     * @param [messages] messages to be deleted.
     */
    suspend fun deleteMessage(messages: ArrayList<*>, deleteStatus: Int) {
        val result = messagesRepository.deleteChatMsg(messages, deleteStatus)
        // Any result other than Success shows the generic error.
        if (result is ResultChatApi.Success) {
            withContext(Dispatchers.Main) {
                _isNeedToShowMessage.value = navigator.activity.getString(R.string.message_deleted)
            }
        } else {
            withContext(Dispatchers.Main) {
                _isNeedToShowMessage.value = navigator.activity.getString(R.string.error_generic)
            }
        }
    }

    /**
     * Edits a message of the current room and shows the outcome.
     * @param [idMessage] identifier of the message to edit.
     */
    suspend fun editMessage(idMessage: String, messageEdited: String) {
        // Until askForRoomId has stored an id, roomId is null and the edit is sent with an empty
        // room id.
        val result = messagesRepository.editChatMsg(roomId ?: "", idMessage, messageEdited)
        if (result is ResultChatApi.Success) {
            withContext(Dispatchers.Main) {
                _isNeedToShowMessage.value = navigator.activity.getString(R.string.message_edited)
            }
        } else {
            withContext(Dispatchers.Main) {
                _isNeedToShowMessage.value = navigator.activity.getString(R.string.error_generic)
            }
        }
    }

    /**
     * Shows the space name.
     */
    private suspend fun showSpaceName(spaceName: String?) {
        withContext(Dispatchers.Main) {
            _spaceName.value = spaceName
        }
    }

    /**
     * Shows error getting the space name.
     */
    private suspend fun showSpaceNameError() {
        withContext(Dispatchers.Main) {
            _isNeedToShowMessage.value = navigator.activity.getString(R.string.error_generic)
        }
    }
}

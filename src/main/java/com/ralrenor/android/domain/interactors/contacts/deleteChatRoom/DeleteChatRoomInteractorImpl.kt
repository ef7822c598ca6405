/*
 * Hides a chat room on the server through the rooms socket call. When the server answers true, it
 * deletes the room and its messages from the local database before reporting success. runTask
 * stores the room id in a field and passes the callback to the inherited base, whose run()
 * override does the work. A socket error, a false answer or a JSONException is each reported as a
 * default DomainError, posted through the inherited main-thread handle.
 */
package com.ralrenor.android.domain.interactors.contacts.deleteChatRoom

import com.ralrenor.android.chat.domain.repository.remote.websocket.calls.RoomsSocketCall
import com.ralrenor.android.chat.domain.repository.remote.websocket.callback.ResponseSocketCallback
import com.ralrenor.android.chat.domain.repository.room.dao.MessageDao
import com.ralrenor.android.chat.domain.repository.room.dao.RoomDao
import com.ralrenor.android.domain.base.BaseInteractor
import com.ralrenor.android.domain.callbacks.DomainCallback
import com.ralrenor.android.presentation.errors.DomainError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException

class DeleteChatRoomInteractorImpl (
    val roomDao: RoomDao,
    val chatMessageDao: MessageDao)
    : BaseInteractor<Boolean>(), DeleteChatRoomInteractor {

    private var roomId: String? = null

    override fun run() {
        try {
            RoomsSocketCall.hideRoom(roomId, object : ResponseSocketCallback<Boolean> {

                override fun error(error: String) {
                    mMainThread.post { mCallback.error(DomainError(DomainError.ERROR_TYPE.DEFAULT)) }
                }

                override fun success(data: Boolean) {
                    if (data) {
                        // Both deletes run in order on the IO dispatcher, room first and then its
                        // messages. Success reaches the callback on Main only after both return.
                        GlobalScope.launch(Dispatchers.IO) {
                            roomDao.deleteRoom(roomId ?: "")
                            chatMessageDao.removeMessagesByRoomId(roomId ?: "")
                            withContext(Dispatchers.Main) {
                                mCallback.success(true)
                            }
                        }
                    } else mMainThread.post { mCallback.error(DomainError(DomainError.ERROR_TYPE.DEFAULT)) }

                }
            })
        } catch (e: JSONException) {
            e.printStackTrace()
            mMainThread.post { mCallback.error(DomainError(DomainError.ERROR_TYPE.DEFAULT)) }
        }
    }

    /**
     * The id is kept in a field because run() takes no arguments and reads it from there, so it
     * must be set before delegating.
     */
    override fun runTask(roomId: String, callback: DomainCallback<Boolean>) {
        this.roomId = roomId
        super.runTask(callback)
    }



}

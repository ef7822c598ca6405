package com.ralrenor.android.domain.interactors.chat.sendPendingMessages

import androidx.lifecycle.Observer
import com.ralrenor.android.chat.domain.repository.MessagesRepository
import com.ralrenor.android.chat.domain.repository.room.entity.MessageEntity
import com.ralrenor.android.domain.base.BaseInteractor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONException

/**
 *  This interactor sends every unsent message each time the list of unsent messages changes
 */
class SendPendingMessagesInteractorImpl(
        private val messagesRepository: MessagesRepository
) : BaseInteractor<Boolean>(), SendPendingMessagesInteractor {
    override fun run() {
        // Each emission resends the whole current unsent list, not only entries added since the
        // previous emission.
        // LiveData is observed on the main thread only.
        mMainThread.post { messagesRepository.getMessagesUnsentLiveData().observeForever(Observer<List<MessageEntity>> { messageEntities ->
            try {
                // Sending runs on the IO dispatcher, so the observer, called on the main thread,
                // returns at once.
                GlobalScope.launch(Dispatchers.IO) {
                    for (entity in messageEntities) {
                        messagesRepository.sendChatMsg(entity)
                    }
                }
            } catch (e: InterruptedException) {
                e.printStackTrace()
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }) }
    }

    override fun runTask() {
        // Passes null because sending needs no input.
        super.runTask(null)
    }
}

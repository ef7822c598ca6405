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
 *  This interactor sends every unsent message once each time it runs (after each sign-in)
 */
class SendPendingMessagesInteractorImpl(
        private val messagesRepository: MessagesRepository
) : BaseInteractor<Boolean>(), SendPendingMessagesInteractor {
    override fun run() {
        // The unsent list as it stands once the session is up is sent once: sending writes to the
        // same table, so staying subscribed would send each message again at every write.
        // LiveData is observed on the main thread only.
        mMainThread.post { val unsent = messagesRepository.getMessagesUnsentLiveData(); unsent.observeForever(object : Observer<List<MessageEntity>> { override fun onChanged(messageEntities: List<MessageEntity>) {
            unsent.removeObserver(this)
            // Sending runs on the IO dispatcher, so the observer, called on the main thread,
            // returns at once.
            GlobalScope.launch(Dispatchers.IO) {
                for (entity in messageEntities) {
                    try {
                        messagesRepository.sendChatMsg(entity)
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }
        } }) }
    }

    override fun runTask() {
        // Passes null because sending needs no input.
        super.runTask(null)
    }
}

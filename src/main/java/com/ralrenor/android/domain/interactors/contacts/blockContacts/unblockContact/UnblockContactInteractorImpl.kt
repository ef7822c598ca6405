package com.ralrenor.android.domain.interactors.contacts.blockContacts.unblockContact

import com.ralrenor.android.chat.domain.repository.remote.websocket.response.ResponseError
import com.ralrenor.android.data.callbacks.ResponseCallback
import com.ralrenor.android.data.repositories.rocketchat.chat.BlockedContactsRepositoryImpl
import com.ralrenor.android.domain.callbacks.DomainCallback
import com.ralrenor.android.domain.models.parsers.ErrorParser

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class UnblockContactInteractorImpl : UnblockContactInteractor {

    /**
     * Each interactor instance builds its own repository instead of receiving one.
     */
    val repository = BlockedContactsRepositoryImpl()

    // The request runs on IO; results are delivered to the callback on the main thread.
    override fun runTask(username: String, callback: DomainCallback<Boolean>) {
        GlobalScope.launch(Dispatchers.IO) {
            repository.unBlockContact(username, object : ResponseCallback<Boolean> {

                override fun success(data: Boolean) {
                    // A false value still arrives through success rather than error, so the caller
                    // has to tell the two apart.
                    GlobalScope.launch(Dispatchers.Main) { callback.success(data) }
                }

                override fun error(error: ResponseError) {
                    GlobalScope.launch(Dispatchers.Main) { callback.error(ErrorParser.toDomainErrorByCode(error)) }
                }
            })
        }
    }
}

/*
 * Blocks a contact by passing the username to a blocked-contacts repository from an IO coroutine.
 * Whichever repository callback fires, success or error, launches a fresh main-thread coroutine
 * before calling the caller's callback, so the caller receives its result on the main thread.
 * Errors are converted to domain errors first.
 */
package com.ralrenor.android.domain.interactors.contacts.blockContacts.blockContact

import com.ralrenor.android.chat.domain.repository.remote.websocket.response.ResponseError
import com.ralrenor.android.data.callbacks.ResponseCallback
import com.ralrenor.android.data.repositories.rocketchat.chat.BlockedContactsRepositoryImpl
import com.ralrenor.android.domain.callbacks.DomainCallback
import com.ralrenor.android.domain.models.parsers.ErrorParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class BlockContactInteractorImpl : BlockContactInteractor {

    /**
     * Each interactor instance constructs its own repository rather than receiving one.
     */
    val repository = BlockedContactsRepositoryImpl()

    override fun runTask(username: String, callback: DomainCallback<Boolean>) {
        GlobalScope.launch(Dispatchers.IO) {
            repository.blockContact(username, object : ResponseCallback<Boolean> {
                override fun success(data: Boolean) {
                    GlobalScope.launch(Dispatchers.Main) {
                        callback.success(data)
                    }
                }
                override fun error(error: ResponseError) {
                    GlobalScope.launch(Dispatchers.Main) {
                        // Repository errors are mapped by their code into the domain error the
                        // callback expects.
                        callback.error(ErrorParser.toDomainErrorByCode(error))
                    }
                }
            })
        }
    }
}

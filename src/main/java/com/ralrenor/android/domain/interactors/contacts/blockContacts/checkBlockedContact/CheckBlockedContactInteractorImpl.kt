package com.ralrenor.android.domain.interactors.contacts.blockContacts.checkBlockedContact

import com.ralrenor.android.chat.domain.model.CheckBlockedContact
import com.ralrenor.android.chat.domain.repository.remote.api.response.CheckBlockedUserResponse
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.ResponseError
import com.ralrenor.android.data.callbacks.ResponseCallback
import com.ralrenor.android.data.repositories.rocketchat.chat.BlockedContactsRepositoryImpl
import com.ralrenor.android.domain.callbacks.DomainCallback
import com.ralrenor.android.domain.models.parsers.ErrorParser
import com.ralrenor.android.domain.models.parsers.toCheckBlockedContact

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CheckBlockedContactInteractorImpl : CheckBlockedContactInteractor {

    /**
     * Each interactor instance builds its own repository instead of receiving one.
     */
    val repository = BlockedContactsRepositoryImpl()

    // The request runs on IO; results are delivered to the callback on the main thread.
    override fun runTask(username: String, callback: DomainCallback<CheckBlockedContact>) {
        // GlobalScope has no lifecycle of its own, so this job is not cancelled together with the
        // caller.
        GlobalScope.launch(Dispatchers.IO) {
            repository.checkBlockedContact(username, object : ResponseCallback<CheckBlockedUserResponse> {

                override fun success(data: CheckBlockedUserResponse) {
                    GlobalScope.launch(Dispatchers.Main) { callback.success(data.toCheckBlockedContact()) }
                }

                override fun error(error: ResponseError) {
                    // The caller only ever sees the domain error, never the raw ResponseError.
                    GlobalScope.launch(Dispatchers.Main) { callback.error(ErrorParser.toDomainErrorByCode(error)) }
                }
            })
        }
    }
}

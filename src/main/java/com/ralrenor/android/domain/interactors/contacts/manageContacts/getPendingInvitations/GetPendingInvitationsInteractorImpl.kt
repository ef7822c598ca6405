/*
 * Fetches pending invitations from UserRepository and hands them to the caller as Contact objects.
 * The repository call is launched in GlobalScope on Dispatchers.IO. Each repository outcome starts
 * a new coroutine on Dispatchers.Main, so the DomainCallback runs there. Errors are converted with
 * ErrorParser. Successful data is mapped with toContactList and then reversed.
 */
package com.ralrenor.android.domain.interactors.contacts.manageContacts.getPendingInvitations

import com.ralrenor.android.chat.domain.model.Contact
import com.ralrenor.android.chat.domain.repository.remote.api.response.PendingContactResponse
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.ResponseError
import com.ralrenor.android.dagger.DaggerComponents
import com.ralrenor.android.data.callbacks.ResponseCallback
import com.ralrenor.android.data.repositories.rocketchat.user.UserRepository
import com.ralrenor.android.domain.callbacks.DomainCallback
import com.ralrenor.android.domain.models.parsers.ErrorParser
import com.ralrenor.android.domain.models.parsers.toContactList
import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class GetPendingInvitationsInteractorImpl : GetPendingInvitationsInteractor {
    init {
        DaggerComponents.repositoryComponent.inject(this)
    }

    @Inject
    lateinit var repository: UserRepository
    override fun runTask(callback: DomainCallback<List<Contact>>) {
        // Starts the repository request off the main dispatcher.
        GlobalScope.launch (Dispatchers.IO) {
            repository.getPendingInvitations(object : ResponseCallback<List<PendingContactResponse>> {
                override fun error(error: ResponseError) {
                    // Switches to Main before the caller's callback sees the mapped error.
                    GlobalScope.launch(Dispatchers.Main) {
                        callback.error(ErrorParser.toDomainErrorByCode(error))
                    }
                }

                override fun success(data: List<PendingContactResponse>) {
                    GlobalScope.launch(Dispatchers.Main) {
                        // toMutableList makes a new list, so reversing it leaves the list returned
                        // by toContactList untouched.
                        val result=data.toContactList().toMutableList()
                        // The order is flipped, so responses [A, B, C] arrive as [C, B, A]. Empty
                        // data still reaches success as an empty list.
                        result.reverse()
                        callback.success(result)
                    }
                }

            })
        }
    }
}

/*
 * Sends an email invitation for one contact and reports a Boolean through the callback. runTask
 * builds a request with one address and stores it before passing control to the base class. run
 * then calls the repository and posts either the success value or a code-mapped error on the main
 * thread.
 */
package com.ralrenor.android.domain.interactors.contacts.manageContacts.inviteUsers

import com.ralrenor.android.chat.domain.model.Contact
import com.ralrenor.android.chat.domain.repository.remote.api.request.EmailRequest
import com.ralrenor.android.chat.domain.repository.remote.api.response.AddFriendResponse
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.ResponseError
import com.ralrenor.android.dagger.DaggerComponents
import com.ralrenor.android.data.callbacks.ResponseCallback
import com.ralrenor.android.data.repositories.rocketchat.user.UserRepository
import com.ralrenor.android.domain.base.BaseInteractor
import com.ralrenor.android.domain.callbacks.DomainCallback
import com.ralrenor.android.domain.models.parsers.ErrorParser
import javax.inject.Inject

class InviteUserInteractorImpl() : BaseInteractor<Boolean>(), InviteUserInteractor {

    private var request: EmailRequest? = null

    @Inject
    lateinit var userRepository: UserRepository

    init {
        DaggerComponents.getRepositoryComponent().inject(this)

    }

    override fun run() {
        // If no request is stored, nothing is sent and the callback is never invoked.
        if (request != null)
            userRepository.addFriends(request!!, object : ResponseCallback<List<AddFriendResponse>> {
                override fun error(error: ResponseError) {
                    mMainThread.post { mCallback.error(ErrorParser.toDomainErrorByCode(error)) }
                }

                override fun success(response: List<AddFriendResponse>) {
                    // The callback receives true only when the returned list is empty.
                    mMainThread.post { mCallback.success(response.isEmpty()) }
                }
            })
    }

    override fun runTask(contact: Contact, callback: DomainCallback<Boolean>) {
        val emails = arrayListOf<String>()
        val data = contact.userData
        // A missing userData or email still yields a one-element list holding an empty string, not
        // an empty list.
        emails.add(data?.email ?: "")
        request = EmailRequest(emails)
        super.runTask(callback)
    }
}

/*
 * Accepts or rejects a pending contact invitation. runTask copies the contact's user data and the
 * decision into checkRequest, then hands off to the base class runTask. run reads checkRequest,
 * builds a FriendAcceptRequest from its email and flag, and sends it to
 * UserRepository.changePendingInvitationStatus. Both outcomes reach mCallback through a Runnable
 * posted to mMainThread. checkRequest is the state shared between the two methods, so it must be
 * set before run reads it.
 */
package com.ralrenor.android.domain.interactors.contacts.manageContacts.changePendingInvitation

import com.ralrenor.android.chat.domain.model.Contact
import com.ralrenor.android.chat.domain.repository.remote.api.request.FriendAcceptRequest
import com.ralrenor.android.chat.domain.repository.remote.websocket.request.ContactCheckRequest
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.ResponseError
import com.ralrenor.android.dagger.DaggerComponents
import com.ralrenor.android.data.callbacks.ResponseCallback
import com.ralrenor.android.data.repositories.rocketchat.user.UserRepository
import com.ralrenor.android.domain.base.BaseInteractor
import com.ralrenor.android.domain.callbacks.DomainCallback
import com.ralrenor.android.domain.models.parsers.ErrorParser
import javax.inject.Inject

class ChangePendingInvitationInteractorImpl : BaseInteractor<Boolean>(), ChangePendingInvitationInteractor {
    init {
        DaggerComponents.repositoryComponent.inject(this)
    }

    /**
     * Carries the request from runTask to run; while it is null, run sends nothing.
     */
    private var checkRequest: ContactCheckRequest? = null

    @Inject
    lateinit var repository: UserRepository

    override fun run() {
        // let binds the current request to a local once; a null email is sent as "" and a null
        // isAccepted as false.
        checkRequest?.let { checkRequest ->
            repository.changePendingInvitationStatus(
                    FriendAcceptRequest(
                            checkRequest.email ?: "",
                            checkRequest.isAccepted ?: false
                    ), object: ResponseCallback<Boolean>{
                // Repository errors are mapped to domain errors before being posted.
                override fun error(error: ResponseError) {
                    mMainThread.post(Runnable {
                        mCallback.error(ErrorParser.toDomainErrorByCode(error))
                    })
                }

                override fun success(data: Boolean) {
                    mMainThread.post(Runnable {
                        mCallback.success(data)
                    })
                }

            })
        }

    }

    override fun runTask(contact: Contact, isAcepted: Boolean, callback: DomainCallback<Boolean>) {
        // A contact without userData yields a null email here, which run then sends as "".
        checkRequest = ContactCheckRequest(contact.userData?.email, contact.userData?.name)
        checkRequest?.isAccepted = isAcepted
        checkRequest?.userId = contact.userData?.id
        checkRequest?.username = contact.userData?.username
        // Called last, because run reads the checkRequest filled in above.
        super.runTask(callback)
    }
}

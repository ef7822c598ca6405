/*
 * Sends one add-friend request built from a list of emails and reports the outcome on the main
 * thread. A call to runTask first stores an EmailRequest in the request field. It then hands the
 * callback to BaseInteractor, whose run override reads that stored request. Every outcome, whether
 * success, server error or missing request, is posted through mMainThread to mCallback.
 */
package com.ralrenor.android.domain.interactors.contacts.manageContacts.inviteUsersEmail

import com.ralrenor.android.chat.domain.repository.remote.api.request.EmailRequest
import com.ralrenor.android.chat.domain.repository.remote.api.response.AddFriendResponse
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.ResponseError
import com.ralrenor.android.dagger.DaggerComponents
import com.ralrenor.android.data.callbacks.ResponseCallback
import com.ralrenor.android.data.repositories.rocketchat.user.UserRepository
import com.ralrenor.android.domain.base.BaseInteractor
import com.ralrenor.android.domain.callbacks.DomainCallback
import com.ralrenor.android.domain.models.AddFriendError
import com.ralrenor.android.domain.models.parsers.ErrorParser
import com.ralrenor.android.domain.models.parsers.toAddFriendErrorList
import com.ralrenor.android.presentation.errors.DomainError
import javax.inject.Inject

class InviteUserEmailInteractorImpl : BaseInteractor<List<AddFriendError>>(), InviteUserEmailInteractor {

    @Inject
    lateinit var userRepository: UserRepository
    /**
     * The request stays null until runTask is called. Each runTask replaces it, so only the latest
     * email list is sent.
     */
    private var request: EmailRequest? = null

    /**
     * The repository component fills userRepository here. This must happen before run uses it, or
     * the lateinit access throws.
     */
    init {
        DaggerComponents
            .getRepositoryComponent()
            .inject(this)
    }

    override fun run() {
        // If runTask was never called, the request is null and no repository call is made. The
        // elvis branch then reports a DEFAULT DomainError instead.
        request?.let {
            userRepository.addFriends(it, object : ResponseCallback<List<AddFriendResponse>> {
                override fun success(data: List<AddFriendResponse>) {
                    // The responses are converted with toAddFriendErrorList, so a success still
                    // carries a list of AddFriendError values.
                    mMainThread.post { mCallback.success(data.toAddFriendErrorList()) }
                }

                override fun error(error: ResponseError) {
                    // ErrorParser maps the ResponseError by its code into a DomainError before it
                    // is delivered.
                    mMainThread.post { mCallback.error(ErrorParser.toDomainErrorByCode(error)) }
                }
            })
        } ?: mMainThread.post { mCallback.error(DomainError(DomainError.ERROR_TYPE.DEFAULT)) }
    }

    override fun runTask(emails: List<String>, callback: DomainCallback<List<AddFriendError>>) {
        // The request must be stored before super.runTask, so that run finds these emails rather
        // than a previous list.
        request = EmailRequest(emails)
        super.runTask(callback)
    }
}

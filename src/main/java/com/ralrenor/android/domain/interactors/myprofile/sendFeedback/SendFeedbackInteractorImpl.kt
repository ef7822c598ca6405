/*
 * Sends a feedback subject and message to the user repository and reports the Boolean result to a
 * domain callback. runTask builds the request from its arguments and then passes the callback to
 * the base class's runTask. run reads that stored request, so the field must be set before run
 * uses it. Repository errors are mapped by their code to a domain error, and both outcomes are
 * posted through mMainThread.
 */
package com.ralrenor.android.domain.interactors.myprofile.sendFeedback

import com.ralrenor.android.chat.domain.repository.remote.api.request.SendFeedbackRequest
import com.ralrenor.android.dagger.DaggerComponents
import com.ralrenor.android.data.repositories.rocketchat.user.UserRepository
import com.ralrenor.android.domain.base.BaseInteractor
import com.ralrenor.android.domain.callbacks.DomainCallback
import com.ralrenor.android.domain.interactors.contacts.getFriendList.SendFeedbackInteractor
import com.ralrenor.android.presentation.errors.DomainError
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.ResponseError
import com.ralrenor.android.data.callbacks.ResponseCallback
import com.ralrenor.android.domain.models.parsers.ErrorParser
import javax.inject.Inject

class SendFeedbackInteractorImpl : BaseInteractor<Boolean>(), SendFeedbackInteractor {

    @Inject
    lateinit var repository: UserRepository

    /**
     * Null until runTask is called, and it stays set afterwards, so any later run sends the last
     * request again.
     */
    private var request: SendFeedbackRequest? = null

    init {
        DaggerComponents.getRepositoryComponent().inject(this)
    }

    override fun run() {
        // With no stored request, no repository call is made and a default domain error is posted
        // instead.
        request?.let { request ->
            repository.sendFeedback(request = request, callback = object : ResponseCallback<Boolean> {
                override fun error(error: ResponseError) {
                    mMainThread.post { mCallback.error(ErrorParser.toDomainErrorByCode(error)) }
                }

                override fun success(data: Boolean) {
                    mMainThread.post { mCallback.success(data) }
                }

            })
        } ?: mMainThread.post { mCallback.error(DomainError(DomainError.ERROR_TYPE.DEFAULT)) }
    }

    override fun runTask(
        subject: String,
        message: String,
        callback: DomainCallback<Boolean>?
    ) {
        request = SendFeedbackRequest(
            subject = subject,
            message = message
        )

        super.runTask(callback)
    }
}

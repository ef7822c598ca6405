/*
 * Sends a single socket request to change a quick answer's text and relays the outcome to
 * mCallback through mMainThread. runTask stores the id and text and then hands the callback to
 * super.runTask. run reads the stored fields and maps every failure to the DEFAULT error type.
 */
package com.ralrenor.android.domain.interactors.chat.quickAnswers.editQuickAnswer

import com.ralrenor.android.chat.domain.repository.remote.websocket.calls.QuickAnswersSocketCall
import com.ralrenor.android.chat.domain.repository.remote.websocket.callback.ResponseSocketCallback
import com.ralrenor.android.domain.base.BaseInteractor
import com.ralrenor.android.domain.callbacks.DomainCallback
import com.ralrenor.android.presentation.errors.DomainError

import org.json.JSONException

class EditQuickAnswerInteractorImpl: BaseInteractor<Boolean>(), EditQuickAnswerInteractor {

    /**
     * Both fields stay null until runTask sets them, and run passes them on as they are.
     */
    private var mQuickAnswerId: String? = null
    private var mQuickAnswerText: String? = null

    override fun run() {
        try {
            QuickAnswersSocketCall.editQuickAnswer(mQuickAnswerId,mQuickAnswerText, object : ResponseSocketCallback<Boolean>{
                override fun success(data: Boolean) {
                    mMainThread.post(Runnable {
                        // The reply Boolean is forwarded unchanged, so false reaches success
                        // rather than error.
                        mCallback.success(data)
                    })
                }

                // The server's error text is dropped, and only the DEFAULT type reaches the
                // caller.
                override fun error(error: String) {
                    mMainThread.post(Runnable {
                        mCallback.error(DomainError(DomainError.ERROR_TYPE.DEFAULT))
                    })
                }
            })
        }catch (e: JSONException){
            // A JSONException from issuing the call is reported the same way as a failed socket
            // reply.
            e.printStackTrace()
            mMainThread.post(Runnable {
                mCallback.error(DomainError(DomainError.ERROR_TYPE.DEFAULT))
            })
        }
    }

    override fun runTask(
        quickAnswerId: String,
        quickAnswerText: String,
        callback: DomainCallback<Boolean>
    ) {
        // These are set before super.runTask so run sees the values.
        mQuickAnswerId = quickAnswerId
        mQuickAnswerText = quickAnswerText
        super.runTask(callback)
    }
}

/*
 * Fetches the quick-answer list over the socket and converts the QuickAnswersResponse items into
 * QuickAnswer models with QuickAnswerParser. It then posts either the models or a DEFAULT error to
 * mCallback through mMainThread. runTask takes no input, so run needs no stored fields.
 */
package com.ralrenor.android.domain.interactors.chat.quickAnswers.getQuickAnswers

import com.ralrenor.android.chat.domain.repository.remote.api.response.QuickAnswersResponse
import com.ralrenor.android.chat.domain.repository.remote.websocket.calls.QuickAnswersSocketCall
import com.ralrenor.android.chat.domain.repository.remote.websocket.callback.ResponseSocketCallback
import com.ralrenor.android.domain.base.BaseInteractor
import com.ralrenor.android.domain.callbacks.DomainCallback
import com.ralrenor.android.domain.models.QuickAnswer
import com.ralrenor.android.domain.models.parsers.QuickAnswerParser
import com.ralrenor.android.presentation.errors.DomainError

import java.util.ArrayList

import org.json.JSONException

class GetQuickAnswersInteractorImpl: BaseInteractor<ArrayList<QuickAnswer>>(), GetQuickAnswersInteractor {


    /**
     * Unlike the create and edit interactors, there is nothing to store before super.runTask.
     */
    override fun runTask(callback: DomainCallback<ArrayList<QuickAnswer>>) {
        super.runTask(callback)
    }

    override fun run() {
        try {
            QuickAnswersSocketCall.getQuickAnswersList(object : ResponseSocketCallback<ArrayList<QuickAnswersResponse>>{
                override fun success(data: ArrayList<QuickAnswersResponse>) {
                    // Parsing happens in the socket callback before posting, so only the finished
                    // list is handed to mMainThread.
                    val response = QuickAnswerParser.getInstance().transform(data)
                    mMainThread.post(Runnable {
                        mCallback.success(response)
                    })
                }

                // The error string is discarded, and the caller sees only the DEFAULT type.
                override fun error(error: String) {
                    mMainThread.post(Runnable {
                        mCallback.error(DomainError(DomainError.ERROR_TYPE.DEFAULT))
                    })
                }
            })
        }catch (e: JSONException){
            // A JSONException thrown while issuing the request gets the same DEFAULT error as a
            // failed reply.
            e.printStackTrace()
            mMainThread.post(Runnable {
                mCallback.error(DomainError(DomainError.ERROR_TYPE.DEFAULT))
            })
        }
    }

}

/*
 * Sends one socket create request per quick-answer text and reports each reply to mCallback via
 * mMainThread. runTask stores the list and adds its size to requestsCount before handing the
 * callback to super.runTask, and run then issues the requests. Each reply lowers the shared
 * counter, so only the reply that brings it to zero carries true.
 */
package com.ralrenor.android.domain.interactors.chat.quickAnswers.createQuickAnswer

import com.ralrenor.android.chat.domain.repository.remote.websocket.calls.QuickAnswersSocketCall
import com.ralrenor.android.chat.domain.repository.remote.websocket.callback.ResponseSocketCallback
import com.ralrenor.android.domain.base.BaseInteractor
import com.ralrenor.android.domain.callbacks.DomainCallback
import com.ralrenor.android.presentation.errors.DomainError

import java.util.ArrayList

import org.json.JSONException

class CreateQuickAnswerInteractorImpl: BaseInteractor<Boolean>(), CreateQuickAnswerInteractor {

    private var mQuickAnswersToCreate: ArrayList<String>? = null

    // Pending create requests; success reports true once all of them have answered
    private var requestsCount: Int = 0

    /**
     * If the socket call throws JSONException, run catches it for that item and still sends the
     * remaining texts.
     */
    @Throws(JSONException::class)
    private fun createQuickAnswer(quickAnswer: String){
        QuickAnswersSocketCall.createQuickAnswer(quickAnswer, object : ResponseSocketCallback<Boolean>{
            override fun success(data: Boolean) {
                requestsCount-=1
                // Example: with three texts the counter goes from 3 to 2, 1 and 0, so only the
                // third reply yields true.
                val allDone = requestsCount == 0
                // A false reply lowers the counter but posts nothing to the callback.
                if (data){
                    mMainThread.post(Runnable {
                        mCallback.success(allDone)
                    })
                }
            }

            override fun error(error: String) {
                // Errors still count toward the pending total, so later successes can reach zero.
                requestsCount-=1
                mMainThread.post(Runnable {
                    mCallback.error(DomainError(DomainError.ERROR_TYPE.DEFAULT))
                })
            }
        })
    }

    override fun run() {
        // If mQuickAnswersToCreate is still null, nothing is sent.
        mQuickAnswersToCreate?.forEach {
            try {
                createQuickAnswer(it)
            }catch (e: JSONException) {
                e.printStackTrace()
                mMainThread.post(Runnable {
                    mCallback.error(DomainError(DomainError.ERROR_TYPE.DEFAULT))
                })
            }
        }
    }

    override fun runTask(
        quickAnswersToCreate: ArrayList<String>,
        callback: DomainCallback<Boolean>
    ) {
        mQuickAnswersToCreate = quickAnswersToCreate
        // This adds rather than assigns, so replies still pending from an earlier call stay in the
        // count.
        requestsCount+=quickAnswersToCreate.size
        // The list and count are set before this call because run and the replies read them.
        super.runTask(callback)
    }

}

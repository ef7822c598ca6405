/*
 * Receives quick answers from a socket callback and posts them to the view model. Default answers
 * are posted when parsing yields none, and an error's text is posted as a message to show.
 * postValue lets either callback run on any thread.
 */
package com.ralrenor.android.chat.modules.chat.viewmodel

import com.ralrenor.android.chat.domain.repository.remote.api.response.QuickAnswersResponse
import com.ralrenor.android.chat.domain.repository.remote.websocket.callback.ResponseSocketCallback
import com.ralrenor.android.chat.util.QuickAnswerParser

/**
 * Callback for quick answers response.
 */
class QuickAnswersCallback(private val viewModel: ChatViewModel) :
    ResponseSocketCallback<ArrayList<QuickAnswersResponse>> {
    override fun error(error: String) {
        viewModel._isNeedToShowMessage.postValue(error)
    }

    override fun success(data: ArrayList<QuickAnswersResponse>) {
        val answers = QuickAnswerParser.transform(data)
        if (answers.isEmpty()) {
            viewModel._quickAnswers.postValue(viewModel.generateDefaultQuickAnswers())
        } else {
            viewModel._quickAnswers.postValue(answers)
        }
    }
}

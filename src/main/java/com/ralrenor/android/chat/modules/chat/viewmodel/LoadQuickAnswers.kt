/*
 * Starts the socket request for the quick answers list, and a QuickAnswersCallback tied to this
 * view model receives the result.
 */
package com.ralrenor.android.chat.modules.chat.viewmodel

import com.ralrenor.android.chat.domain.repository.remote.websocket.calls.QuickAnswersSocketCall
import org.json.JSONException

internal fun ChatViewModel.loadQuickAnswersAction() {
    try {
        QuickAnswersSocketCall.getQuickAnswersList(QuickAnswersCallback(this))
    } catch (e: JSONException) {
        e.printStackTrace()
        _isNeedToShowMessage.postValue(e.message)
    }
}

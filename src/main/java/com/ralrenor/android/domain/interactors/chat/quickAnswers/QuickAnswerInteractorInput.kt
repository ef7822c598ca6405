package com.ralrenor.android.domain.interactors.chat.quickAnswers

import com.ralrenor.android.data.callbacks.ResponseCallback

interface QuickAnswerInteractorInput {
    /**
     * The outcome is reported only through the callback, and index is passed as a String.
     */
    fun deleteQuickAnswer(index: String, callback: ResponseCallback<Boolean>)
}

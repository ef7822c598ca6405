package com.ralrenor.android.domain.interactors.chat.quickAnswers

import com.ralrenor.android.data.callbacks.ResponseCallback

interface QuickAnswerInteractorInput {
    /**
     * The outcome is reported only through the callback, and quickAnswerId is passed as a String.
     */
    fun deleteQuickAnswer(quickAnswerId: String, callback: ResponseCallback<Boolean>)
}

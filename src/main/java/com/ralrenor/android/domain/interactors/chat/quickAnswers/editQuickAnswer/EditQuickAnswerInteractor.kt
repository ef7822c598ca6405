/*
 * Contract for editing one quick answer's text by id, reporting a Boolean through DomainCallback.
 */
package com.ralrenor.android.domain.interactors.chat.quickAnswers.editQuickAnswer

import com.ralrenor.android.domain.callbacks.DomainCallback

interface EditQuickAnswerInteractor {
    fun runTask(quickAnswerId: String,quickAnswerText: String,callback: DomainCallback<Boolean>)
}

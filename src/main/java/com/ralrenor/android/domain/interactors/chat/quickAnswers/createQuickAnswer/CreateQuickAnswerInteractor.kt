/*
 * Contract for creating quick answers from a list of texts, with a Boolean result through
 * DomainCallback.
 */
package com.ralrenor.android.domain.interactors.chat.quickAnswers.createQuickAnswer

import com.ralrenor.android.domain.callbacks.DomainCallback

import java.util.ArrayList

interface CreateQuickAnswerInteractor {
    fun runTask(quickAnswersToCreate: ArrayList<String>,callback: DomainCallback<Boolean>)
}

/*
 * Contract for loading every quick answer as a list of QuickAnswer models through DomainCallback.
 */
package com.ralrenor.android.domain.interactors.chat.quickAnswers.getQuickAnswers

import com.ralrenor.android.domain.callbacks.DomainCallback
import com.ralrenor.android.domain.models.QuickAnswer

import java.util.ArrayList

interface GetQuickAnswersInteractor {
    fun runTask(callback: DomainCallback<ArrayList<QuickAnswer>>)
}

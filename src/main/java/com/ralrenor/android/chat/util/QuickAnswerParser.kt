/*
 * Maps quick-answer API responses to QuickAnswer models one-to-one and in order. The ID and text
 * are converted with toString, and a null field becomes an empty string.
 */
package com.ralrenor.android.chat.util

import com.ralrenor.android.chat.domain.model.QuickAnswer
import com.ralrenor.android.chat.domain.repository.remote.api.response.QuickAnswersResponse

class QuickAnswerParser {

    companion object {
        fun transform(quickAnswers: List<QuickAnswersResponse>): ArrayList<QuickAnswer> {
            val quickAnswerList = ArrayList<QuickAnswer>()

            // An empty response list yields an empty result.
            for (i in quickAnswers.indices) {
                quickAnswerList.add(
                    QuickAnswer(
                        if (quickAnswers[i].quickAnswerID != null) quickAnswers[i].quickAnswerID.toString() else "",
                        if (quickAnswers[i].quickAnswerText != null) quickAnswers[i].quickAnswerText.toString() else ""
                        )
                )
            }

            return quickAnswerList
        }
    }


}

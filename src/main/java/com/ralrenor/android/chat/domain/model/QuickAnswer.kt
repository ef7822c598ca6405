/*
 * Immutable pair of a quick answer's identifier and its text.
 */
package com.ralrenor.android.chat.domain.model

data class QuickAnswer(
        val quickAnswerID: String,
        val quickAnswerText: String
)

/*
 * Pairs a quick answer's index key with its text; both may be null when keys are absent.
 */
package com.ralrenor.android.chat.domain.repository.remote.api.response

import com.google.gson.annotations.SerializedName

class QuickAnswersResponse (
    @SerializedName("index")
    val quickAnswerID: String?,

    @SerializedName("quickAnswer")
    val quickAnswerText: String?
)

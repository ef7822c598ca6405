/*
 * Gson body for feedback, with a nullable subject and message text.
 */
package com.ralrenor.android.chat.domain.repository.remote.api.request

import com.google.gson.annotations.SerializedName

data class SendFeedbackRequest(
        @SerializedName("subject")
        var subject: String?,
        @SerializedName("message")
        var message: String?)

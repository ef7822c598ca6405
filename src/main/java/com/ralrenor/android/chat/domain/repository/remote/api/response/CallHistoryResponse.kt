/*
 * One call-log entry as Gson reads it. It records the other party's user id, name, email and
 * avatar, plus the call's direction and outcome, its date, its duration and whether it had video.
 */
package com.ralrenor.android.chat.domain.repository.remote.api.response

import com.google.gson.annotations.SerializedName
import com.ralrenor.android.chat.domain.model.call.history.CallHistoryAction
import com.ralrenor.android.chat.domain.model.call.history.CallHistoryDirection
import java.util.Date

data class CallHistoryResponse(
    @SerializedName("userId")
    val userId: String,
    @SerializedName("direction")
    val direction: CallHistoryDirection,
    @SerializedName("action")
    val action: CallHistoryAction,
    @SerializedName("date")
    val date: Date,
    @SerializedName("duration")
    val duration: Long,
    @SerializedName("hasVideo")
    val hasVideo: Boolean,
    @SerializedName("name")
    val name: String,
    @SerializedName("email")
    val email: String,
    @SerializedName("userAvatar")
    val userAvatar: String
)

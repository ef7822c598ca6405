/*
 * Response carrying a record's _id and a success flag, with the calls-available flag read from the
 * value key.
 */
package com.ralrenor.android.chat.domain.repository.remote.api.response

import com.google.gson.annotations.SerializedName

data class CallAvailabilityResponse(
    @SerializedName("_id")
    val id: String,
    @SerializedName("value")
    val isCallsAvailable: Boolean,
    @SerializedName("success")
    val success: Boolean
)

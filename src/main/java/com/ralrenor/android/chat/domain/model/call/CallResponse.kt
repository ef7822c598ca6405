/*
 * Gson wrapper that parses the "call" JSON object into a CallDetail.
 */
package com.ralrenor.android.chat.domain.model.call

import com.google.gson.annotations.SerializedName

data class CallResponse(
    @SerializedName("call")
    val callDetail: CallDetail,
)

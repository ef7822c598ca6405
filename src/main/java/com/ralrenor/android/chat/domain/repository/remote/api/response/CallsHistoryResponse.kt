/*
 * One page of call history: the entries on this page, the page number and the total count.
 */
package com.ralrenor.android.chat.domain.repository.remote.api.response

import com.google.gson.annotations.SerializedName

data class CallsHistoryResponse(
    @SerializedName("calls")
    val calls: List<CallHistoryResponse>,
    @SerializedName("total")
    val total: Int,
    @SerializedName("page")
    val page: Int
)

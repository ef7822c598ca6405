/*
 * Wraps one page of call entries with its page number and total count.
 */
package com.ralrenor.android.chat.domain.model.call.history

data class CallsHistory(
    val page: Int,
    val total: Int,
    val calls: List<CallHistory>
)

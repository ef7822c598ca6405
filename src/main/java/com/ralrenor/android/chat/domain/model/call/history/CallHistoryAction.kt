package com.ralrenor.android.chat.domain.model.call.history

import com.google.gson.s.c

/**
 * Each annotation value must equal its serverKey, which toString returns.
 */
enum class CallHistoryAction(private val serverKey: String) {
    @c("rejected")
    REJECTED("rejected"),

    @c("accepted")
    ACCEPTED("accepted"),

    @c("missed")
    MISSED("missed");

    override fun toString(): String {
        return serverKey
    }
}

package com.ralrenor.android.chat.domain.model.call.history

import com.google.gson.s.c

enum class CallHistoryDirection(private val serverKey: String) {
    @c("incoming")
    INCOMING("incoming"),

    @c("outgoing")
    OUTGOING("outgoing");

    /**
     * Gives the server key, so OUTGOING prints as "outgoing".
     */
    override fun toString(): String {
        return serverKey
    }
}

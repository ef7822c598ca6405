/*
 * Lists call directions, each bound to one lowercase key used by Gson and toString.
 */
package com.ralrenor.android.chat.domain.model.call.history

import com.google.gson.annotations.SerializedName

enum class CallHistoryDirection(private val serverKey: String) {
    @SerializedName("incoming")
    INCOMING("incoming"),

    @SerializedName("outgoing")
    OUTGOING("outgoing");

    /**
     * Yields the key; for example, OUTGOING prints "outgoing".
     */
    override fun toString(): String {
        return serverKey
    }
}

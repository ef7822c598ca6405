/*
 * Lists call outcomes, each bound to one lowercase key that Gson and toString both use.
 */
package com.ralrenor.android.chat.domain.model.call.history

import com.google.gson.annotations.SerializedName

enum class CallHistoryAction(private val serverKey: String) {
    @SerializedName("rejected")
    REJECTED("rejected"),

    @SerializedName("accepted")
    ACCEPTED("accepted"),

    @SerializedName("missed")
    MISSED("missed");

    /**
     * Returns the key, not the constant name; for example, MISSED prints "missed".
     */
    override fun toString(): String {
        return serverKey
    }
}

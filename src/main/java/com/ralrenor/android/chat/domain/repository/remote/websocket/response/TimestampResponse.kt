/*
 * Reads the $date key of a JSON date object as a nullable string.
 */
package com.ralrenor.android.chat.domain.repository.remote.websocket.response

import com.google.gson.annotations.SerializedName

class TimestampResponse {
    @SerializedName("\$date")
    var date: String? = null
}

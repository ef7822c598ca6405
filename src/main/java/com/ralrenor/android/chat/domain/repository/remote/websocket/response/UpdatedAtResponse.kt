/*
 * Reads the $date key of a JSON date object as a Long, which defaults to 0.
 */
package com.ralrenor.android.chat.domain.repository.remote.websocket.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UpdatedAtResponse {
    @Expose
    @SerializedName("\$date")
    var date: Long = 0
}

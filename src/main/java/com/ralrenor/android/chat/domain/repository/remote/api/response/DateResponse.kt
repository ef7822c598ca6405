/*
 * Reads the JSON key literally named $date into a Long.
 */
package com.ralrenor.android.chat.domain.repository.remote.api.response

import com.google.gson.annotations.SerializedName

class DateResponse(
    @SerializedName("\$date")
    val timestamp: Long
)

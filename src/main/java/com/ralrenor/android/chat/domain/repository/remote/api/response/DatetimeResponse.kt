package com.ralrenor.android.chat.domain.repository.remote.api.response

import com.google.gson.annotations.SerializedName

/**
 * Wrapper for a `$date` timestamp value.
 */
data class DatetimeResponse(
    @SerializedName("\$date")
    val date: Long? = null
)

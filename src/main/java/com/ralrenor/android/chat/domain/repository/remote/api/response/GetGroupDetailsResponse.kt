/*
 * Gson envelope pairing a success flag, false when absent, with optional group details.
 */
package com.ralrenor.android.chat.domain.repository.remote.api.response

import com.google.gson.annotations.SerializedName

data class GetGroupDetailsResponse(
    @SerializedName("result") val result: GroupDetailsResponse? = null,
    @SerializedName("success") val success: Boolean = false
)

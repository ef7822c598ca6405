/*
 * Holds the outcome of a group deletion: a nullable success flag, plus optional error text and an
 * error type.
 */
package com.ralrenor.android.chat.domain.repository.remote.api.response

import com.google.gson.annotations.SerializedName

data class GroupDeleteResponse(
    @SerializedName("success") val success: Boolean? = false,
    @SerializedName("error") val error: String? = null,
    @SerializedName("errorType") val errorType: String? = null
)

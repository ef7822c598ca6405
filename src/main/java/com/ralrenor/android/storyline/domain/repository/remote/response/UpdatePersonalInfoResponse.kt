package com.ralrenor.android.storyline.domain.repository.remote.response

import com.google.gson.annotations.SerializedName

/**
 * A data class representing the response after updating personal information.
 *
 * @property isSuccess A boolean indicating whether the update operation was successful.
 */
data class UpdatePersonalInfoResponse(
    @SerializedName("success")
    var isSuccess: Boolean = false
)

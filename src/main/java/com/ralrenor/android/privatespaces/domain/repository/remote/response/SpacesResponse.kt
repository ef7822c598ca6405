/*
 * Gson-mapped reply listing spaces plus a success flag, defaulting to an empty list and false.
 */
package com.ralrenor.android.privatespaces.domain.repository.remote.response

import com.google.gson.annotations.SerializedName

data class SpacesResponse(
    @SerializedName("spaces") var spaces: List<SpaceResponse> = emptyList(),
    @SerializedName("success") var success: Boolean = false,
)

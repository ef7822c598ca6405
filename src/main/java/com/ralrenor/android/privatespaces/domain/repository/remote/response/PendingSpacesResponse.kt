/*
 * Wraps the list of pending spaces and a success flag; absent fields default to empty and false.
 */
package com.ralrenor.android.privatespaces.domain.repository.remote.response

import com.google.gson.annotations.SerializedName

data class PendingSpacesResponse(
@SerializedName("spaces")
var spaces: List<SpaceResponsePending> = emptyList(),
@SerializedName("success")
var success: Boolean = false
)

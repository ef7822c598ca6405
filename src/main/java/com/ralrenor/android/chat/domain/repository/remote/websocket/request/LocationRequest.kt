/*
 * Location payload holding a list of coordinates and a type that defaults to "Point"; both fields
 * have defaults, so it builds with no arguments.
 */
package com.ralrenor.android.chat.domain.repository.remote.websocket.request

import com.google.gson.annotations.SerializedName

data class LocationRequest(
    @SerializedName("coordinates")
    val coordinates: List<Double> = emptyList(),
    @SerializedName("type")
    val type: String? = "Point"
)

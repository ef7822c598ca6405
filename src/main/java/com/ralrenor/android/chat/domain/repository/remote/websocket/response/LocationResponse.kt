/*
 * A location given as latitude and longitude plus an optional coordinates list; both numbers read
 * 0.0 when their keys are absent.
 */
package com.ralrenor.android.chat.domain.repository.remote.websocket.response

import com.google.gson.annotations.SerializedName

class LocationResponse {
    @SerializedName("latitude")
    var latitude = 0.0

    @SerializedName("longitude")
    var longitude = 0.0

    @SerializedName("coordinates")
    var coordinates: List<Double>? = null
}

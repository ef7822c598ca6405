/*
 * Gson model of a width and a height; either stays 0 when its key is missing.
 */
package com.ralrenor.android.chat.domain.repository.remote.api.response

import com.google.gson.annotations.SerializedName

class SizeResponse {
    @SerializedName("width")
    var width: Int = 0

    @SerializedName("height")
    var height: Int = 0
}

/*
 * Holds a format string and a nested size, both null when missing.
 */
package com.ralrenor.android.chat.domain.repository.remote.api.response

import com.google.gson.annotations.SerializedName

class IdentifyResponse {
    @SerializedName("format")
    var format: String? = null

    @SerializedName("size")
    var size: SizeResponse? = null

}

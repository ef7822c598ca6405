/*
 * Holds a URL's protocol and host as nullable strings read from JSON.
 */
package com.ralrenor.android.chat.domain.repository.remote.websocket.response

import com.google.gson.annotations.SerializedName

class UrlResponse {
    @SerializedName("protocol")
    var protocol: String? = null

    @SerializedName("host")
    var host: String? = null
}

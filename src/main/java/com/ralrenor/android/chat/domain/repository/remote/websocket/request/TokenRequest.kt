/*
 * Holds the device push token, sent under the "gcm" key inside PushRequest.
 */
package com.ralrenor.android.chat.domain.repository.remote.websocket.request

import com.google.gson.annotations.SerializedName

data class TokenRequest(
    @SerializedName("gcm")
    var deviceToken: String,
)

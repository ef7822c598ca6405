/*
 * Push registration body: deviceId goes out under the "id" key, token nests a TokenRequest object,
 * and userId and appName must be non-null.
 */
package com.ralrenor.android.chat.domain.repository.remote.websocket.request

import com.google.gson.annotations.SerializedName

data class PushRequest(
    @SerializedName("userId")
    var userId: String,
    @SerializedName("id")
    var deviceId: String?,
    @SerializedName("token")
    var token: TokenRequest,
    @SerializedName("appName")
    var appName: String
)

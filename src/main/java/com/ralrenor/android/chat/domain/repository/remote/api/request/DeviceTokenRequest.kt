/*
 * Gson body that wraps one device token under the key "token".
 */
package com.ralrenor.android.chat.domain.repository.remote.api.request

import com.google.gson.annotations.SerializedName

class DeviceTokenRequest(
        @SerializedName("token")
        var token: String)

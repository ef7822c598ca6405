/*
 * Wraps an info reply: a success flag that stays false unless sent, and version data when present.
 */
package com.ralrenor.android.chat.domain.repository.remote.api.response

import com.google.gson.annotations.SerializedName

class RalreNorInfoResponse {
    @SerializedName("success")
    var isSuccess = false

    @SerializedName("response")
    var responseData: VersionAppResponseData? = null
}

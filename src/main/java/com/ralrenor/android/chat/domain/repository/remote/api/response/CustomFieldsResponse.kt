/*
 * Gson target for two optional string fields; @Expose only matters when the Gson instance excludes
 * fields lacking it.
 */
package com.ralrenor.android.chat.domain.repository.remote.api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CustomFieldsResponse {
    @SerializedName("userRole")
    @Expose
    var userRole: String? = null

    @SerializedName("avatarUrl")
    @Expose
    var avatarUrl: String? = null
}

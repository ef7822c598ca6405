/*
 * Holds a platform's numeric id, name and short code, decoded by Gson. @Expose keeps each field
 * when Gson is set to exclude unannotated fields.
 */
package com.ralrenor.android.chat.domain.repository.remote.api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PlatformResponse {

    @Expose
    @SerializedName("id")
    var id = 0

    @Expose
    @SerializedName("name")
    var name: String? = null

    @Expose
    @SerializedName("short_code")
    var shortCode: String? = null

}

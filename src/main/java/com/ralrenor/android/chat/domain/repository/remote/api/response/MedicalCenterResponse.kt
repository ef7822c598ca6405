/*
 * Describes one medical center; @Expose on each field matters only when Gson is built to skip
 * fields that lack it.
 */
package com.ralrenor.android.chat.domain.repository.remote.api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MedicalCenterResponse {
    @Expose
    @SerializedName("main")
    var main = false

    @Expose
    @SerializedName("name")
    var name: String? = null

    @Expose
    @SerializedName("service")
    var service: List<String>? = null
}

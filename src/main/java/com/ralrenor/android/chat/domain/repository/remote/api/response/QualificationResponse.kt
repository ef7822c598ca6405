/*
 * Holds one qualification entry: a main flag, a list of titles and the nested university, each
 * marked @Expose for Gson.
 */
package com.ralrenor.android.chat.domain.repository.remote.api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class QualificationResponse {

    @Expose
    @SerializedName("main")
    var main = false

    @Expose
    @SerializedName("title")
    var title: List<String>? = null

    @Expose
    @SerializedName("university")
    var university: UniversityResponse? = null

}

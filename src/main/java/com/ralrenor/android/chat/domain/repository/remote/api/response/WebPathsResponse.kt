/*
 * Gson model of one media item's web paths in three sizes plus its mime type; each field starts
 * null and stays null when its key is missing.
 */
package com.ralrenor.android.chat.domain.repository.remote.api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class WebPathsResponse {

    @Expose
    @SerializedName("medium")
    var medium: String? = null
    @Expose
    @SerializedName("mimeType")
    var mimeType: String? = null
    @Expose
    @SerializedName("original")
    var original: String? = null

    @Expose
    @SerializedName("small")
    var small: String? = null


}

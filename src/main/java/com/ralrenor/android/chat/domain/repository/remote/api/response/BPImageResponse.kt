/*
 * Response that maps the absolute_paths JSON object to webPaths, which stays null when the key is
 * absent.
 */
package com.ralrenor.android.chat.domain.repository.remote.api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class BPImageResponse {

    @Expose
    @SerializedName("absolute_paths")
    var webPaths: WebPathsResponse? = null

}

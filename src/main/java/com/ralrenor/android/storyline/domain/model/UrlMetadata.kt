/*
 * Gson target for metadata about a URL. Each property reads the JSON key of the same name, keys
 * absent from the JSON leave their property null, and authors reads a string array.
 */
package com.ralrenor.android.storyline.domain.model

import com.google.gson.annotations.SerializedName

class UrlMetadata {
    @SerializedName("url") var url: String? = null
    @SerializedName("urlOrigin") var urlOrigin: String? = null
    @SerializedName("title") var title: String? = null
    @SerializedName("description") var description: String? = null
    @SerializedName("authors") var authors: List<String>? = null
    @SerializedName("image") var image: String? = null
}

/*
 * One URL found in a message, with its fetched metadata and its parsed parts.
 */
package com.ralrenor.android.chat.domain.repository.remote.websocket.response

import com.google.gson.annotations.SerializedName

class LinkResponse {

    @SerializedName("url")
    var url: String? = null

    @SerializedName("meta")
    var meta: LinkMetaResponse? = null

    @SerializedName("parsedUrl")
    var parsedUrl: UrlResponse? = null

    /**
     * A nullable Boolean, so an absent key stays null instead of reading as false.
     */
    @SerializedName("ignoreParse")
    var ignoreParse: Boolean? = null

}

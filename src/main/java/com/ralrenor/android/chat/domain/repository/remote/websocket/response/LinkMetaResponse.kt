/*
 * Preview metadata for a link: a page description and title, Open Graph title, description, image
 * and URL, an oEmbed title, thumbnail and author, and a tile image; each is null when the server
 * omits it.
 */
package com.ralrenor.android.chat.domain.repository.remote.websocket.response

import com.google.gson.annotations.SerializedName

class LinkMetaResponse {

    @SerializedName("description")
    var description: String? = null

    @SerializedName("pageTitle")
    var pageTitle: String? = null

    @SerializedName("msapplicationTileImage")
    var msapplicationTileImage: String? = null

    @SerializedName("ogDescription")
    var ogDescription: String? = null

    @SerializedName("ogTitle")
    var ogTitle: String? = null

    @SerializedName("ogImage")
    var ogImage: String? = null

    @SerializedName("ogUrl")
    var ogUrl: String? = null

    @SerializedName("oembedTitle")
    var oembedTitle: String? = null

    @SerializedName("oembedThumbnailUrl")
    var oembedThumbnailUrl: String? = null

    @SerializedName("oembedAuthorName")
    var oembedAuthorName: String? = null
}

/*
 * Gson model of one message attachment, with optional text, title, link and media URLs, plus a
 * list of child attachments of the same type, so attachments can nest to any depth.
 */
package com.ralrenor.android.chat.domain.repository.remote.websocket.response

import com.google.gson.annotations.SerializedName

class AttachmentResponse {

    @SerializedName("title")
    var title: String? = null

    @SerializedName("type")
    var type: String? = null

    @SerializedName("description")
    var description: String? = null

    @SerializedName("title_link")
    var titleLink: String? = null

    /**
     * Defaults to false when the key is absent, because the generated no-arg constructor runs this
     * initializer.
     */
    @SerializedName("title_link_download")
    var isTitleLinkDownload: Boolean = false

    @SerializedName("image_url")
    var imageUrl: String? = null

    @SerializedName("image_preview")
    var imagePreview: String? = null

    @SerializedName("video_url")
    var videoUrl: String? = null

    @SerializedName("author_name")
    var authorName: String? = null

    @SerializedName("text")
    var text: String? = null

    @SerializedName("attachments")
    var attachments: List<AttachmentResponse>? = null
}

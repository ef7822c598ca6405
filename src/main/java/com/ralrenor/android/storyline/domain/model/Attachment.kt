/*
 * Mutable Gson model of a comment attachment. It holds server URLs and preview URLs, size, order,
 * timestamps and an AttachmentMeta. Two fields are meant only for the client side.
 */
package com.ralrenor.android.storyline.domain.model

import android.graphics.Bitmap
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Attachment {
    var authorId: String? = null

    @Expose(deserialize = false, serialize = false)
    var bitmap: Bitmap? = null

    var contentType: String? = null

    var convertedUrl: String? = null

    var createdAt: String? = null

    @Expose(deserialize = false, serialize = false)
    var deleteAttachment: Boolean = false

    @SerializedName("_id")
    var id: String? = null

    var meta: AttachmentMeta? = null

    var name: String? = null

    /**
     * Stays 0 when the JSON has no order.
     */
    var order: Int = 0

    var originalName: String? = null

    var previewUrl: String? = null

    var previewUrls: ArrayList<String>? = null

    var relationId: String? = null

    var size: Long? = null

    var updatedAt: String? = null

    var url: String? = null
}

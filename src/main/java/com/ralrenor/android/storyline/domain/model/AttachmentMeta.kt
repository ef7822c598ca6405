/*
 * Gson model of attachment metadata. The no-argument constructor keeps pagesCount and
 * previewsCount at 0 when the JSON leaves them out.
 */
package com.ralrenor.android.storyline.domain.model

import com.google.gson.annotations.SerializedName

class AttachmentMeta {

    @SerializedName("originalMimeType")
    var originalMimeType: String? = null

    @SerializedName("pagesCount")
    var pagesCount: Int = 0

    @SerializedName("previewsCount")
    var previewsCount: Int = 0

    @SerializedName("text")
    var text: String? = null
}

package com.ralrenor.android.storyline.domain.model

import com.google.gson.s.c

class AttachmentMeta {

    @c("originalMimeType")
    var originalMimeType: String? = null

    /**
     * Counts default to 0, so an absent count reads as zero.
     */
    @c("pagesCount")
    var pagesCount: Int = 0

    @c("previewsCount")
    var previewsCount: Int = 0

    @c("text")
    var text: String? = null
}

package com.ralrenor.android.chat.domain.repository.remote.api.response

import com.google.gson.s.a
import com.google.gson.s.c

/**
 * Every field defaults to null, so any size may be absent.
 */
class WebPathsResponse {

    @a
    @c("medium")
    var medium: String? = null
    @a
    @c("mimeType")
    var mimeType: String? = null
    @a
    @c("original")
    var original: String? = null

    @a
    @c("small")
    var small: String? = null


}

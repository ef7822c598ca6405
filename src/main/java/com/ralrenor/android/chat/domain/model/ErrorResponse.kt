package com.ralrenor.android.chat.domain.model

import com.google.gson.s.c

/**
 * Until assigned, success stays false and errorType and error stay null.
 */
class ErrorResponse {
    @c("errorType")
    var errorType: String? = null

    @c("success")
    var success: Boolean = false

    @c("error")
    var error: String? = null
}

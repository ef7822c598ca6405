/*
 * Error holder whose name defaults to "unknown-error" and code to -1; only the two-argument
 * constructor sets a code.
 */
package com.ralrenor.android.chat.domain.repository.remote.websocket.response

import com.ralrenor.android.chat.domain.model.ErrorResponse

class ResponseError {
    var errorName: String = "unknown-error"
    var errorCode: Int = -1

    constructor()

    constructor(response: String) {
        errorName = response
    }

    constructor(response: ErrorResponse) {
        // A null errorType falls back to the same default name the no-argument constructor keeps.
        errorName = response.errorType ?: "unknown-error"
    }

    constructor(errorName: String, errorCode: Int) {
        this.errorName = errorName
        this.errorCode = errorCode
    }
}

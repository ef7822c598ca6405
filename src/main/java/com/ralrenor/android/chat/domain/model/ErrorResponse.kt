/*
 * Gson fills these fields from the JSON keys errorType, success and error; a missing key leaves
 * the default.
 */
package com.ralrenor.android.chat.domain.model

import com.google.gson.annotations.SerializedName

class ErrorResponse {
    @SerializedName("errorType")
    var errorType: String? = null

    @SerializedName("success")
    var success: Boolean = false

    @SerializedName("error")
    var error: String? = null
}

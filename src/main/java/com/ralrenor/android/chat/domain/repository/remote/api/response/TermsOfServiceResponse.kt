package com.ralrenor.android.chat.domain.repository.remote.api.response

import com.google.gson.annotations.SerializedName

/**
 * A platform's terms and conditions: a title and an HTML body.
 */
class TermsOfServiceResponse {
    @SerializedName("title")
    var title: String? = null

    @SerializedName("tos")
    var tos: String? = null
}

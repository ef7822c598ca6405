/*
 * Gson sign-up body whose fields are filled in after construction and stay null or false until
 * set.
 */
package com.ralrenor.android.chat.domain.repository.remote.api.request

import com.google.gson.annotations.SerializedName

class RegisterRequest {



    @SerializedName("country")
    var country = 0
    /**
     * Declared as a val fixed to "APP", so every request sends the same registerFrom value.
     */
    @SerializedName("registerFrom")
    val registerFrom = "APP"

    @SerializedName("profile")
    var profile: String? = null
    @SerializedName("email")
    var email: String? = null
    @SerializedName("password")
    var password: String? = null
    @SerializedName("agreementTerms")
    var isAgreementTerms = false
    @SerializedName("agreementAdvertising")
    var isAgreementAdvertising = false
}

/*
 * Gson body carrying one email address under the key "email".
 */
package com.ralrenor.android.chat.domain.repository.remote.api.request

import com.google.gson.annotations.SerializedName

data class ResendEmailRequest(
        @SerializedName("email")
        val email: String)

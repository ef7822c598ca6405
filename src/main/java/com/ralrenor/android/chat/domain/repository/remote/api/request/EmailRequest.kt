/*
 * Gson body sending a list of email addresses under "emails".
 */
package com.ralrenor.android.chat.domain.repository.remote.api.request

import com.google.gson.annotations.SerializedName

data class EmailRequest(
        @SerializedName("emails")
        var emails: List<String>)

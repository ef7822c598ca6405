/*
 * Gson target for a delete-account reply carrying a success flag and error text.
 */
package com.ralrenor.android.chat.domain.repository.remote.api.response

import com.google.gson.annotations.SerializedName

class DeleteAccountResponse(
    @SerializedName("success")
    var isSuccess: Boolean,

    @SerializedName("error")
    var error: String
)

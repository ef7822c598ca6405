/*
 * Gson body carrying a single user id under the key "userId".
 */
package com.ralrenor.android.chat.domain.repository.remote.api.request

import com.google.gson.annotations.SerializedName

class DeleteAccountRequest(
        @SerializedName("userId")
        var userId : String ) {
}

/*
 * Gson target holding block state; blocked stays false when its JSON key is missing.
 */
package com.ralrenor.android.chat.domain.repository.remote.api.response

import com.google.gson.annotations.SerializedName

class CheckBlockedUserResponse {
    @SerializedName("blocked")
    var blocked = false

    @SerializedName("blockedBy")
    var blockedBy: String? = null
}

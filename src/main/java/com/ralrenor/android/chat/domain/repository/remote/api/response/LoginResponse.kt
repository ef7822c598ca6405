/*
 * Wraps a login reply: a success flag that stays false unless sent, and the user's profile when
 * present.
 */
package com.ralrenor.android.chat.domain.repository.remote.api.response

import com.google.gson.annotations.SerializedName

class LoginResponse {
    @SerializedName("success")
    var isSuccess = false

    @SerializedName("user")
    var user: MyProfileResponse? = null
}

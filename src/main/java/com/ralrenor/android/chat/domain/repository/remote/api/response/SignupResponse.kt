package com.ralrenor.android.chat.domain.repository.remote.api.response

import com.google.gson.annotations.SerializedName

/**
 * Reply of the registration call; the new profile with its tokens sits in user.services.user.
 */
class SignupResponse {
    @SerializedName("success")
    var isSuccess = false

    @SerializedName("user")
    var user: RegisteredUser? = null

    class RegisteredUser {
        @SerializedName("services")
        var services: Services? = null
    }

    class Services {
        @SerializedName("user")
        var user: MyProfileResponse? = null
    }
}

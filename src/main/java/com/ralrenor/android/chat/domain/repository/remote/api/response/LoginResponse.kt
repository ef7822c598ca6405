package com.ralrenor.android.chat.domain.repository.remote.api.response

import com.google.gson.s.c

class LoginResponse {
    /**
     * Defaults to false, so a payload without this key reads as failure.
     */
    @c("success")
    var isSuccess = false

    @c("user")
    var user: MyProfileResponse? = null
}

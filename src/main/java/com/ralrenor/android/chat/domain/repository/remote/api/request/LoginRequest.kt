package com.ralrenor.android.chat.domain.repository.remote.api.request

import com.google.gson.annotations.SerializedName

/**
 * Body of users.ralrenorLogin: either email and password, or the resume token of an earlier
 * session. Gson leaves the null fields out.
 */
class LoginRequest private constructor(
    @SerializedName("email")
    val email: String?,
    @SerializedName("password")
    val password: String?,
    @SerializedName("resume")
    val resume: String?
) {
    constructor(email: String, password: String) : this(email, password, null)

    constructor(resume: String) : this(null, null, resume)
}

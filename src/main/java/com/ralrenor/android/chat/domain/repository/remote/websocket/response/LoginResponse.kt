/*
 * Holds the id and token returned by a login; both carry @Expose, so they are kept even by a Gson
 * built to skip unexposed fields.
 */
package com.ralrenor.android.chat.domain.repository.remote.websocket.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class LoginResponse {
    @Expose
    @SerializedName("id")
    var id: String? = null
    @Expose
    @SerializedName("token")
    var token: String? = null
}

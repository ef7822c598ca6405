/*
 * Contact request body that adds userId, username and an accepted flag to the inherited email and
 * name; Gson writes the superclass fields as well.
 */
package com.ralrenor.android.chat.domain.repository.remote.websocket.request

import com.google.gson.annotations.SerializedName

class ContactCheckRequest(
    email: String?,
    name: String?,
) : ContactRequest(email, name) {
    @SerializedName("userId")
    var userId: String? = null


    @SerializedName("username")
    var username: String? = null

    @SerializedName("accepted")
    var isAccepted = false
}

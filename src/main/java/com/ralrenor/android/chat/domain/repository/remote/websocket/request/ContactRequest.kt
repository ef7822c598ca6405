/*
 * Open request body with optional email and name, serialized by Gson under the same keys; the
 * no-arg constructor leaves both null.
 */
package com.ralrenor.android.chat.domain.repository.remote.websocket.request

import com.google.gson.annotations.SerializedName

open class ContactRequest {

    @SerializedName("email")
    var email: String? = null

    @SerializedName("name")
    var name: String? = null


    constructor()

    constructor(email: String?, name: String?) {
        this.email = email
        this.name = name
    }
}

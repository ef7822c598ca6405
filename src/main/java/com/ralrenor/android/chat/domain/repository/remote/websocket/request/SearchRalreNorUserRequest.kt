/*
 * Search query body with username, name, surname, email, and a count and offset. The full
 * constructor sets every field. The no-arg constructor keeps the defaults, which include a zero
 * count and offset.
 */
package com.ralrenor.android.chat.domain.repository.remote.websocket.request

import com.google.gson.annotations.SerializedName

class SearchRalreNorUserRequest {
    @SerializedName("username")
    var username = ""

    @SerializedName("name")
    var name = ""

    @SerializedName("surname")
    var surname = ""

    /**
     * Email defaults to "@" when the no-arg constructor is used.
     */
    @SerializedName("email")
    var email = "@"

    @SerializedName("count")
    var count: Int = 0

    @SerializedName("offset")
    var offset: Int = 0

    constructor(username: String, name: String, surname: String, email: String, count: Int, offset: Int) {
        this.username = username
        this.name = name
        this.surname = surname
        this.email = email
        this.count = count
        this.offset = offset
    }

    constructor()
}

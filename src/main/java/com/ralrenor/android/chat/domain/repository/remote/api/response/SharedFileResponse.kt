package com.ralrenor.android.chat.domain.repository.remote.api.response

import com.google.gson.annotations.SerializedName

/**
 * One uploaded file. description holds the local id of the message that carried it, and path the
 * download path on the chat server.
 */
class SharedFileResponse {
    @SerializedName("_id")
    var id: String? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("description")
    var description: String? = null

    @SerializedName("type")
    var type: String? = null

    @SerializedName("path")
    var path: String? = null

    @SerializedName("uploadedAt")
    var uploadedAt: String? = null

    @SerializedName("user")
    var user: UsernameResponse? = null
}

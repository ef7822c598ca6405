/*
 * Gson model of a file's _id, name and type; each stays null when the JSON leaves it out.
 */
package com.ralrenor.android.chat.domain.repository.remote.websocket.response

import com.google.gson.annotations.SerializedName

/**
 * The file a message carries.
 */
class FileResponse {
    @SerializedName("_id")
    var id: String? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("type")
    var type: String? = null
}

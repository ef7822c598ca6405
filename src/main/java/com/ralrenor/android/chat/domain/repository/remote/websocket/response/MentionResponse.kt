/*
 * A user mentioned in a message, given by id and username with an optional display name; as a data
 * class, it compares by value.
 */
package com.ralrenor.android.chat.domain.repository.remote.websocket.response

import com.google.gson.annotations.SerializedName

data class MentionResponse(

    @SerializedName("_id")
    val id: String,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("username")
    val username: String,
)

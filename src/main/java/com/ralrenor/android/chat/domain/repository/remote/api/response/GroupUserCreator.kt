/*
 * Holds the group creator's id, username and optional display name as read from JSON.
 */
package com.ralrenor.android.chat.domain.repository.remote.api.response

import com.google.gson.annotations.SerializedName

data class GroupUserCreator(
    @SerializedName("_id")
    val id: String,

    @SerializedName("username")
    val username: String,

    @SerializedName("name")
    val name: String? = null
)

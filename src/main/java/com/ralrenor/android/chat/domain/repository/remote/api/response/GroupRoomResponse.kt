package com.ralrenor.android.chat.domain.repository.remote.api.response

import com.google.gson.annotations.SerializedName

/**
 * Short JSON keys map to longer names: "t" to type, "ts" to creationDate, "owner" to isOwner.
 * userCreator defaults to null, so Kotlin callers may omit it.
 */
data class GroupRoomResponse(
    @SerializedName("_id")
    val id: String = "",

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("fname")
    val fname: String? =null,

    @SerializedName("t")
    val type: String = "p",

    @SerializedName("msgs")
    val msgs: Int = 0,

    @SerializedName("usersCount")
    val usersCount: Int = 0,

    @SerializedName("u")
    val userCreator: GroupUserCreator? = null,

    @SerializedName("customFields")
    val customFields: GroupCustomFields? = null,

    @SerializedName("ts")
    val creationDate: String? = null,

    @SerializedName("owner")
    val isOwner: Boolean = false
)

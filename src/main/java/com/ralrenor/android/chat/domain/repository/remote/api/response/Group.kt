package com.ralrenor.android.chat.domain.repository.remote.api.response

import com.google.gson.annotations.SerializedName

/**
 * Represents a group with its essential attributes.
 *
 * @property id Unique identifier of the group.
 * @property name Name of the group.
 * @property messages Number of messages in the group.
 * @property usersCount Total count of users in the group.
 * @property spaceId Identifier for the space where the group is located.
 */
data class Group(
    @SerializedName("_id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("fname") val fname: String,
    @SerializedName("t") val t: String,
    @SerializedName("msgs") val messages: Int,
    @SerializedName("usersCount") val usersCount: Int,
    @SerializedName("spaceId") val spaceId: String?,
    @SerializedName("u") val u: UsernameResponse,
    @SerializedName("ts") val ts: String,
    @SerializedName("ro") val ro: Boolean,
    @SerializedName("sysMes") val sysMes: Boolean,
    @SerializedName("_updatedAt") val updatedAt: String
)

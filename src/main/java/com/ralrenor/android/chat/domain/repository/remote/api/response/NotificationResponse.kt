/*
 * Holds one notification that Gson reads from JSON. The server's short or underscored keys, such
 * as _id, ts and u, map onto readable Kotlin names, and the sender is nested as a
 * NotificationUserResponse.
 */
package com.ralrenor.android.chat.domain.repository.remote.api.response

import com.google.gson.annotations.SerializedName

data class NotificationResponse(
    @SerializedName("_id") var id: String,
    @SerializedName("userId") var userId: String? = null,
    @SerializedName("_updatedAt") var updatedAt: DatetimeResponse? = null,
    @SerializedName("type") var type: String? = null,
    @SerializedName("msg") var msg: String? = null,
    @SerializedName("ts") var date: DatetimeResponse? = null,
    @SerializedName("unread") var unread: Boolean? = null,
    @SerializedName("watched") var watched: Boolean = false,
    @SerializedName("u") var user: NotificationUserResponse? = null,
)

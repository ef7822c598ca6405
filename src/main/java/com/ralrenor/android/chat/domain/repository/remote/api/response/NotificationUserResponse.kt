/*
 * Carries the sender block nested under key u in a notification: username, id and display name,
 * each nullable.
 */
package com.ralrenor.android.chat.domain.repository.remote.api.response

import com.google.gson.annotations.SerializedName

data class NotificationUserResponse(
    @SerializedName("username") var username: String? = null,
    @SerializedName("_id") var userId: String? = null,
    @SerializedName("name") var name: String? = null,
)

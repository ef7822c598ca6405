/*
 * Gson maps a notifications reply onto this holder; success and watched are false and count stays
 * null when the reply leaves them out.
 */
package com.ralrenor.android.chat.domain.repository.remote.api.response

import com.google.gson.annotations.SerializedName

data class GetNotificationsResponse(
    @SerializedName("notifications") var notifications: List<NotificationResponse>,
    @SerializedName("count") var count: Int?,
    @SerializedName("success") var success: Boolean = false,
    @SerializedName("watched") var watched: Boolean = false,
)

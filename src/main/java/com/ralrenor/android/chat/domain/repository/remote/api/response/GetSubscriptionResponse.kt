/*
 * Wraps the list of room subscriptions that the server returns under the update key.
 */
package com.ralrenor.android.chat.domain.repository.remote.api.response

import com.google.gson.annotations.SerializedName

data class GetSubscriptionResponse(
    @SerializedName("update") val update: List<RoomSubscriptionResponse>
)

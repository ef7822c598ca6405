/*
 * Wraps the list of rooms that the server returns under the update key.
 */
package com.ralrenor.android.chat.domain.repository.remote.api.response

import com.google.gson.annotations.SerializedName

data class GetRoomResponse(
    @SerializedName("update") val update: List<RoomResponse>
)

/*
 * Room request that adds a userId and hands roomId to the RoomRequest constructor.
 */
package com.ralrenor.android.chat.domain.repository.remote.api.request

import com.google.gson.annotations.SerializedName

class UserRoomRequest(
    roomId: String,
    @SerializedName("userId")
    var userId: String
) : RoomRequest(roomId)

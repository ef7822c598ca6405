/*
 * Open Gson base body holding a room id; subclasses such as NameRoomRequest add their own keys.
 */
package com.ralrenor.android.chat.domain.repository.remote.api.request

import com.google.gson.annotations.SerializedName

open class RoomRequest(roomId: String) {
    @SerializedName("roomId")
    var roomId: String

    init {
        this.roomId = roomId
    }
}

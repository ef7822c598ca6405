/*
 * Gson body for renaming a room: the inherited "roomId" key plus the new "name".
 */
package com.ralrenor.android.chat.domain.repository.remote.api.request

import com.google.gson.annotations.SerializedName

class NameRoomRequest(
        roomId: String,
        name: String) :
        RoomRequest(roomId) {
    @SerializedName("name")
    var name: String

    init {
        this.name = name
    }
}

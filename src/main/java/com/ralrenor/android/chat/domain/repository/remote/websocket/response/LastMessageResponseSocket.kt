/*
 * Gson model of a room's last message as it arrives over the websocket. The constructor takes the
 * id, room, text, timestamp, sender, unread flag and mentions, while deletedFor and the optional
 * sticker, file and location payloads are set as properties. The three payload types are inner
 * classes, so each instance is tied to an enclosing LastMessageResponseSocket.
 */
package com.ralrenor.android.chat.domain.repository.remote.websocket.response

import com.google.gson.annotations.SerializedName
import com.ralrenor.android.chat.domain.repository.remote.api.response.UsernameResponse

class LastMessageResponseSocket(
    @SerializedName("_id")
    var id: String,
    @SerializedName("rid")
    var roomId: String,
    @SerializedName("msg")
    var message: String,
    @SerializedName("ts")
    var timestamp: UpdatedAtResponse,
    @SerializedName("u")
    var userData: UsernameResponse,
    @SerializedName("unread")
    var isUnread: Boolean,
    @SerializedName("mentions")
    val mentions: List<MentionResponse>?
) {

    @SerializedName("deletedFor")
    var deletedFor: String? = null

    @SerializedName("sticker")
    var stickerData: StickerMessageResponse? = null

    @SerializedName("file")
    var fileData: FileMessageResponse? = null

    @SerializedName("location")
    var locationData: LocationMessageResponse? = null

    /**
     * Reads the category from either the cateogry key or the category key; when an instance is
     * written out, the cateogry name is used.
     */
    inner class StickerMessageResponse(

        @SerializedName(value = "cateogry", alternate = ["category"])
        var category: String,

        @SerializedName("id")
        var id: String,

        @SerializedName("name")
        var name: String
    )

    inner class FileMessageResponse(

        @SerializedName("_id")
        var id: String,

        @SerializedName("name")
        var name: String,

        @SerializedName("type")
        var type: String
    )

    /**
     * Coordinates keep the raw numbers as sent, in a mutable ArrayList.
     */
    inner class LocationMessageResponse(

        @SerializedName("type")
        var type: String,

        @SerializedName("coordinates")
        var coordinates: ArrayList<Double>

    )
}

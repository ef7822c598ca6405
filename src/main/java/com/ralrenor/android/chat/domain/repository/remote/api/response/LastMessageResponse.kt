/*
 * Holds the latest message of a chat room as Gson reads it from JSON. The constructor takes the
 * core keys, while the file, location and sticker payloads and the deletedFor marker are optional
 * extras that stay null when their keys are absent.
 */
package com.ralrenor.android.chat.domain.repository.remote.api.response

import com.google.gson.annotations.SerializedName
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.MentionResponse
import java.util.ArrayList

/**
 * Constructor parameters double as the mapped properties, and mentions is the only one of them
 * declared nullable.
 */
class LastMessageResponse(
    @SerializedName("_id") var id: String,
    @SerializedName("rid") var roomId: String,
    @SerializedName("msg") var message: String,
    @SerializedName("ts") var timestamp: String,
    @SerializedName("u") var userData: UsernameResponse,
    @SerializedName("unread") var isUnread: Boolean,
    @SerializedName("mentions") val mentions: List<MentionResponse>?
) {
    @SerializedName("file")
    var fileData: FileMessageResponse? = null

    @SerializedName("location")
    var locationData: LocationMessageResponse? = null

    @SerializedName("sticker")
    var stickerData: StickerMessageResponse? = null

    @SerializedName("deletedFor")
    var deletedFor: String? = null

    inner class FileMessageResponse(
        @SerializedName("_id") var id: String,
        @SerializedName("name") var name: String,
        @SerializedName("type") var type: String
    )

    /**
     * Coordinates are kept as a list of doubles paired with a type string, and no list length is
     * enforced.
     */
    inner class LocationMessageResponse(
        @SerializedName("type") var type: String,
        @SerializedName("coordinates") var coordinates: ArrayList<Double>
    )

    /**
     * Category is read from either the "cateogry" or the "category" key, and it is written back
     * under "cateogry" when serialized.
     */
    inner class StickerMessageResponse(
        @SerializedName(value = "cateogry", alternate = ["category"]) var category: String,
        @SerializedName("id") var id: String,
        @SerializedName("name") var name: String
    )
}

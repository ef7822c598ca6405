package com.ralrenor.android.chat.domain.repository.remote.api.response

import com.google.gson.s.c
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.MentionResponse
import java.util.ArrayList

/**
 * Each attachment field below starts null and stays null when the message carries none, so callers
 * must null-check before use.
 */
class LastMessageResponse(
    @c("_id") var id: String,
    @c("rid") var roomId: String,
    @c("msg") var message: String,
    @c("ts") var timestamp: String,
    @c("u") var userData: UsernameResponse,
    @c("unread") var isUnread: Boolean,
    @c("mentions") val mentions: List<MentionResponse>?
) {
    @c("file")
    var fileData: FileMessageResponse? = null

    @c("location")
    var locationData: LocationMessageResponse? = null

    @c("sticker")
    var stickerData: StickerMessageResponse? = null

    @c("deletedFor")
    var deletedFor: String? = null

    /**
     * Inner, so every instance holds a reference to an enclosing LastMessageResponse.
     */
    inner class FileMessageResponse(
        @c("_id") var id: String,
        @c("name") var name: String,
        @c("type") var type: String
    )

    inner class LocationMessageResponse(
        @c("type") var type: String,
        @c("coordinates") var coordinates: ArrayList<Double>
    )

    inner class StickerMessageResponse(
        @c("cateogry") var category: String,
        @c("id") var id: String,
        @c("name") var name: String
    )
}

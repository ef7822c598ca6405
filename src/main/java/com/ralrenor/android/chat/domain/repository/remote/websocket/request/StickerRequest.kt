/*
 * Sticker reference sent with a message: category, id and name are serialized, while the drawable
 * icon stays on the device.
 */
package com.ralrenor.android.chat.domain.repository.remote.websocket.request

import androidx.annotation.DrawableRes
import com.google.gson.annotations.SerializedName

class StickerRequest {

    @SerializedName("category")
    var stickerCategory: String

    @SerializedName("id")
    var stickerId: String

    @SerializedName("name")
    var stickerName: String

    /**
     * Marked transient so Gson leaves the local drawable resource id out of the JSON.
     */
    @Transient
    @DrawableRes
    var stickerIcon: Int

    /**
     * Built from a local drawable; the name is copied from the id.
     */
    constructor(stickerCategory: String, @DrawableRes stickerIcon: Int, stickerId: String) {
        this.stickerCategory = stickerCategory
        this.stickerIcon = stickerIcon
        this.stickerId = stickerId
        stickerName = stickerId
    }

    constructor(stickerCategory: String, stickerName: String, stickerId: String) {
        this.stickerCategory = stickerCategory
        // No drawable is known here, so -1 marks the icon as absent.
        stickerIcon = -1
        this.stickerId = stickerId
        this.stickerName = stickerName
    }
}

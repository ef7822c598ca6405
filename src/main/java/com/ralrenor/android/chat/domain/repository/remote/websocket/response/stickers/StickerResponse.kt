/*
 * Gson maps a sticker record onto these fields: id, name and category. Any field stays null when
 * its JSON key is missing.
 */
package com.ralrenor.android.chat.domain.repository.remote.websocket.response.stickers

import com.google.gson.annotations.SerializedName

class StickerResponse {
    @SerializedName("id")
    val id: String? = null

    @SerializedName("name")
    val name: String? = null

    @SerializedName("category")
    val category: String? = null
}

/*
 * Describes one sticker by category, icon Int and id, all nullable.
 */
package com.ralrenor.android.chat.domain.model.sticker

data class Sticker(
    val stickerCategory: String?,
    val stickerIcon: Int?,
    val stickerId: String?
)

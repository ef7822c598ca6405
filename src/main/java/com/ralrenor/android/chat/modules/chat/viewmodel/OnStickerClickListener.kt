package com.ralrenor.android.chat.modules.chat.viewmodel

import com.ralrenor.android.chat.domain.model.sticker.Sticker

/**
 * Callbacks from the sticker picker for choosing a category by name or by position, and for
 * choosing a sticker.
 */
interface OnStickerClickListener {
    fun onStickerCategorySelected(stickerCategory: String)
    fun setStickerCategorySelectedAs(position: Int)
    fun onStickerSelected(sticker: Sticker)
}

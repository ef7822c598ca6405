/*
 * A plain holder that pairs a sticker category name with an integer icon value.
 */
package com.ralrenor.android.chat.domain.repository.remote.websocket.response.stickers

class StickersCategoriesResponse(val stickerCategory:String,val stickerCategoryIcon:Int)

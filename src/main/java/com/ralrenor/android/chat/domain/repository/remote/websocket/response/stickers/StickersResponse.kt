/*
 * A plain holder for one sticker: its category, an integer icon value and its id.
 */
package com.ralrenor.android.chat.domain.repository.remote.websocket.response.stickers

class StickersResponse(val stickerCategory:String,val stickerIcon:Int,val stickerId:String)

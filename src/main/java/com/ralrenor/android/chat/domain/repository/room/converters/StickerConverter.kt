/*
 * A Room converter for MessageEntity.Sticker. It writes the sticker as Gson JSON text, parses it
 * back with a fresh Gson on each call, and passes null through.
 */
package com.ralrenor.android.chat.domain.repository.room.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.ralrenor.android.chat.domain.repository.room.entity.MessageEntity

class StickerConverter {

    @TypeConverter
    fun fromSticker(sticker: MessageEntity.Sticker?): String? {
        return sticker?.let { Gson().toJson(it) }
    }

    @TypeConverter
    fun toSticker(data: String?): MessageEntity.Sticker? {
        return data?.let { Gson().fromJson(it, MessageEntity.Sticker::class.java) }
    }
}

/*
 * A Room converter that stores a list of MessageEntity.File as one JSON array string and parses it
 * back. Null maps to null.
 */
package com.ralrenor.android.chat.domain.repository.room.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ralrenor.android.chat.domain.repository.room.entity.MessageEntity

class FileConverter {

    @TypeConverter
    fun fromFile(file: List<MessageEntity.File>?): String? {
        return file?.let {
            Gson().toJson(it)
        }
    }

    @TypeConverter
    fun toFile(data: String?): List<MessageEntity.File>? {
        return data?.let {
            // The TypeToken keeps the element type, so Gson builds File objects instead of generic
            // maps.
            val listType = object : TypeToken<List<MessageEntity.File>>() {}.type
            Gson().fromJson(it, listType)
        }
    }
}

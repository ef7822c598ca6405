/*
 * A Room converter for a message's mentions. The list becomes one JSON array string, the string is
 * parsed back into Mention objects, and null stays null.
 */
package com.ralrenor.android.chat.domain.repository.room.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ralrenor.android.chat.domain.repository.room.entity.MessageEntity

class MentionConverter {

    @TypeConverter
    fun fromMention(file: List<MessageEntity.Mention>?): String? {
        return file?.let {
            Gson().toJson(it)
        }
    }

    @TypeConverter
    fun toMention(data: String?): List<MessageEntity.Mention>? {
        return data?.let {
            // Because of erasure, without the TypeToken Gson would see only List and would give
            // maps instead of Mention objects.
            val listType = object : TypeToken<List<MessageEntity.Mention>>() {}.type
            Gson().fromJson(it, listType)
        }
    }
}

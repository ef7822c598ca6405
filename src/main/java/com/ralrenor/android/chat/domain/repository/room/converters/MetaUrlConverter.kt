/*
 * A Room converter that stores a MessageEntity.MetaUrl as Gson JSON text and reads it back. Null
 * maps to null, and Room chooses these methods by type rather than by name.
 */
package com.ralrenor.android.chat.domain.repository.room.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.ralrenor.android.chat.domain.repository.room.entity.MessageEntity

class MetaUrlConverter {

    @TypeConverter
    fun fromMtaUrl(file: MessageEntity.MetaUrl?): String? {
        return file?.let {
            Gson().toJson(it)
        }
    }

    @TypeConverter
    fun toMetaUrl(data: String?): MessageEntity.MetaUrl? {
        return data?.let { Gson().fromJson(it, MessageEntity.MetaUrl::class.java) }
    }
}

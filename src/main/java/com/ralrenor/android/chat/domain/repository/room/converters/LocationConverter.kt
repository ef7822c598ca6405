/*
 * A Room converter that saves a MessageEntity.Location as Gson JSON and restores it. Null stays
 * null, and text that cannot be parsed makes Gson throw.
 */
package com.ralrenor.android.chat.domain.repository.room.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.ralrenor.android.chat.domain.repository.room.entity.MessageEntity

class LocationConverter {

    @TypeConverter
    fun fromLocation(location: MessageEntity.Location?): String? {
        return location?.let { Gson().toJson(it) }
    }

    @TypeConverter
    fun toLocation(data: String?): MessageEntity.Location? {
        return data?.let { Gson().fromJson(it, MessageEntity.Location::class.java) }
    }
}

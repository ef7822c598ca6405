/*
 * A Room converter that turns RoomEntity.LastMessage into Gson JSON and back, passing null
 * through. Room picks converters by type, so this fromSubscription/toSubscription pair handles
 * only LastMessage.
 */
package com.ralrenor.android.chat.domain.repository.room.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.ralrenor.android.chat.domain.repository.room.entity.RoomEntity

class LastMessageConverter {

    @TypeConverter
    fun fromSubscription(lastMessage: RoomEntity.LastMessage?): String? {
        return lastMessage?.let {
            Gson().toJson(it)
        }
    }

    @TypeConverter
    fun toSubscription(data: String?): RoomEntity.LastMessage? {
        return data?.let { Gson().fromJson(it, RoomEntity.LastMessage::class.java) }
    }
}

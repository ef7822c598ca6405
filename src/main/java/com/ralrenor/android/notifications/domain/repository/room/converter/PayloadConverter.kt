/*
 * Room type converter that stores a Notification.Payload column as Gson JSON text and rebuilds it
 * from that text; null passes through unchanged both ways.
 */
package com.ralrenor.android.notifications.domain.repository.room.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.ralrenor.android.notifications.domain.repository.room.entity.Notification

class PayloadConverter {

    @TypeConverter
    fun fromPayload(payload: Notification.Payload?): String? {
        return if (payload == null) null else Gson().toJson(payload)
    }

    @TypeConverter
    fun toPayload(data: String?): Notification.Payload? {
        return if (data == null) null else {
            // Payload has no type parameters, so a class literal is enough for Gson.
            Gson().fromJson(data, Notification.Payload::class.java)
        }
    }
}

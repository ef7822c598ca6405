/*
 * A Room converter that stores RoomEntity.Subscription as JSON text and rebuilds it with Gson,
 * keeping null as null. LastMessageConverter uses the same method names without clashing, because
 * Room matches by type.
 */
package com.ralrenor.android.chat.domain.repository.room.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.ralrenor.android.chat.domain.repository.room.entity.RoomEntity

class SubscriptionConverter {

    @TypeConverter
    fun fromSubscription(subscription: RoomEntity.Subscription?): String? {
        return subscription?.let {
            Gson().toJson(it)
        }
    }

    @TypeConverter
    fun toSubscription(data: String?): RoomEntity.Subscription? {
        return data?.let { Gson().fromJson(it, RoomEntity.Subscription::class.java) }
    }
}

/*
 * A Room converter that stores a CallEntity as Gson JSON text and parses it back. Null passes
 * through as null in both directions.
 */
package com.ralrenor.android.chat.domain.repository.room.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.ralrenor.android.chat.domain.model.call.CallEntity

class CallMessageConverter {

    @TypeConverter
    fun fromCallMessage(callEntity: CallEntity?): String? {
        return callEntity?.let { Gson().toJson(it) }
    }

    @TypeConverter
    fun toCallMessage(data: String?): CallEntity? {
        return data?.let { Gson().fromJson(it, CallEntity::class.java) }
    }
}

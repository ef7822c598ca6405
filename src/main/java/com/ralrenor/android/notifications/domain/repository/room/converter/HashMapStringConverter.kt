/*
 * Room type converter that stores a String-to-String HashMap column as Gson JSON text and reads it
 * back; a null map and a null column map to each other.
 */
package com.ralrenor.android.notifications.domain.repository.room.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class HashMapStringConverter {

    @TypeConverter
    fun fromPayload(map: HashMap<String, String>?): String? {
        return if (map == null) null else Gson().toJson(map)
    }

    @TypeConverter
    fun toPayload(data: String?): HashMap<String, String>? {
        return if (data == null) null else {
            // An anonymous TypeToken keeps the generic key and value types, which a plain class
            // literal would lose.
            Gson().fromJson(data, object : TypeToken<HashMap<String, String>>() {}.type)
        }
    }
}

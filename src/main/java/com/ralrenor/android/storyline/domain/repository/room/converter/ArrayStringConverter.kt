package com.ralrenor.android.storyline.domain.repository.room.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/**
 * TypeConverter for converting between a list of strings and a JSON string.
 */
class ArrayStringConverter {
    /**
     * Converts a list of strings to a JSON string.
     *
     * @param strings The list of strings.
     * @return A JSON string representation of the list of strings, or null if the input is null.
     */
    @TypeConverter
    fun fromStringsPost(strings: List<String>?): String? {
        // A null list maps to a NULL column. An empty list is stored as "[]", so both survive a
        // round trip unchanged.
        strings?.let {
            return Gson().toJson(it)
        } ?: return null
    }

    /**
     * Converts a JSON string to a list of strings.
     *
     * @param data The JSON string representation of a list of strings.
     * @return The list of strings, or null if the input is null.
     */
    @TypeConverter
    fun toStringsPost(data: String?): List<String>? {
        data?.let {
            val listType: Type = object : TypeToken<ArrayList<String?>?>() {}.type
            // Malformed JSON makes Gson throw JsonSyntaxException instead of returning null. JSON
            // null entries become null elements.
            return Gson().fromJson(it, listType)
        } ?: return null
    }
}

package com.ralrenor.android.storyline.domain.repository.room.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ralrenor.android.storyline.domain.model.HashTagItem
import java.lang.reflect.Type

/**
 * TypeConverter for converting between a list of HashTagItem objects and a JSON string.
 */
class HastagsConverter {
    /**
     * Converts a list of HashTagItem objects to a JSON string.
     *
     * @param hashtags The list of HashTagItem objects.
     * @return A JSON string representation of the list of hashtags, or null if the input is null.
     */
    @TypeConverter
    fun fromHashtagsPost(hashtags: List<HashTagItem>?): String? {
        // Null yields a NULL column. An empty list is stored as "[]", and a new Gson instance is
        // created on each call.
        hashtags?.let {
            return Gson().toJson(it)
        } ?: return null
    }

    /**
     * Converts a JSON string to a list of HashTagItem objects.
     *
     * @param data The JSON string representation of a list of HashTagItem objects.
     * @return The list of HashTagItem objects, or null if the input is null.
     */
    @TypeConverter
    fun toHashtagsPost(data: String?): List<HashTagItem>? {
        data?.let {
            // The TypeToken preserves HashTagItem as the element type, so Gson does not fall back
            // to maps. Malformed stored text throws JsonSyntaxException.
            val listType: Type = object : TypeToken<ArrayList<HashTagItem?>?>() {}.type
            return Gson().fromJson(it, listType)
        } ?: return null
    }
}

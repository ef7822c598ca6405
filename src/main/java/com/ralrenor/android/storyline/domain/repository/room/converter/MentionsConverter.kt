package com.ralrenor.android.storyline.domain.repository.room.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ralrenor.android.storyline.domain.model.Mention
import java.lang.reflect.Type

/**
 * TypeConverter for converting between a list of Mention objects and a JSON string.
 */
class MentionsConverter {
    /**
     * Converts a list of Mention objects to a JSON string.
     *
     * @param mentions The list of Mention objects.
     * @return A JSON string representation of the list of mentions, or null if the input is null.
     */
    @TypeConverter
    fun fromMentionsPost(mentions: List<Mention>?): String? {
        // A null list is kept as SQL NULL. An empty list becomes "[]", so reading it back gives an
        // empty list, not null.
        mentions?.let {
            return Gson().toJson(it)
        } ?: return null
    }

    /**
     * Converts a JSON string to a list of Mention objects.
     *
     * @param data The JSON string representation of a list of Mention objects.
     * @return The list of Mention objects, or null if the input is null.
     */
    @TypeConverter
    fun toMentionsPost(data: String?): List<Mention>? {
        data?.let {
            // The TypeToken keeps Mention as the element type through erasure. JSON null entries
            // come back as null elements in the list.
            val listType: Type = object : TypeToken<ArrayList<Mention?>?>() {}.type
            return Gson().fromJson(it, listType)
        } ?: return null
    }
}

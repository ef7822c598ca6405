package com.ralrenor.android.storyline.domain.repository.room.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ralrenor.android.storyline.domain.model.Suggestion
import java.lang.reflect.Type

/**
 * TypeConverter for converting between a Suggestion object and a JSON string.
 */
class SuggestionConverter {
    /**
     * Converts a Suggestion object to a JSON string.
     *
     * @param suggestion The Suggestion object.
     * @return A JSON string representation of the Suggestion object, or null if the input is null.
     */
    @TypeConverter
    fun fromSuggestion(suggestion: Suggestion?): String? {
        // The object is flattened into one JSON text column. Null input gives a NULL column and
        // reads back as null.
        suggestion?.let {
            return Gson().toJson(it)
        } ?: return null
    }

    /**
     * Converts a JSON string to a Suggestion object.
     *
     * @param data The JSON string representation of a Suggestion object.
     * @return The Suggestion object, or null if the input is null.
     */
    @TypeConverter
    fun toSuggestion(data: String?): Suggestion? {
        data?.let {
            val listType: Type = object : TypeToken<Suggestion?>() {}.type
            // The token names a single Suggestion, not a list. Malformed stored text makes Gson
            // throw JsonSyntaxException.
            return Gson().fromJson(it, listType)
        } ?: return null
    }
}

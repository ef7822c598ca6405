package com.ralrenor.android.storyline.domain.repository.room.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ralrenor.android.storyline.domain.model.UrlMetadata
import java.lang.reflect.Type

/**
 * TypeConverter for converting between a list of UrlMetadata objects and a JSON string.
 */
class UrlMetadataConverter {
    /**
     * Converts a list of UrlMetadata objects to a JSON string.
     *
     * @param urlsMetadata The list of UrlMetadata objects.
     * @return A JSON string representation of the list of UrlMetadata objects, or null if the input is null.
     */
    @TypeConverter
    fun fromUrlMetadataPost(urlsMetadata: List<UrlMetadata>?): String? {
        // A null list is stored as SQL NULL. An empty list is stored as "[]", so the two are not
        // confused on read.
        urlsMetadata?.let {
            return Gson().toJson(it)
        } ?: return null
    }

    /**
     * Converts a JSON string to a list of UrlMetadata objects.
     *
     * @param data The JSON string representation of a list of UrlMetadata objects.
     * @return The list of UrlMetadata objects, or null if the input is null.
     */
    @TypeConverter
    fun toUrlMetadataPost(data: String?): List<UrlMetadata>? {
        data?.let {
            // The TypeToken keeps UrlMetadata as the element type past erasure, so elements are
            // not maps. JSON null entries become null elements.
            val listType: Type = object : TypeToken<ArrayList<UrlMetadata?>?>() {}.type
            return Gson().fromJson(it, listType)
        } ?: return null
    }
}

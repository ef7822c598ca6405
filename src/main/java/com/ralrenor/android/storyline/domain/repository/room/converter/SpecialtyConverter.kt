package com.ralrenor.android.storyline.domain.repository.room.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ralrenor.android.storyline.domain.repository.remote.response.SpecialtyResponse
import java.lang.reflect.Type

/**
 * TypeConverter for converting between a SpecialtyResponse object and a JSON string.
 */
class SpecialtyConverter {
    /**
     * Converts a SpecialtyResponse object to a JSON string.
     *
     * @param specialty The SpecialtyResponse object.
     * @return A JSON string representation of the SpecialtyResponse object, or null if the input is null.
     */
    @TypeConverter
    fun fromSpecialty(specialty: SpecialtyResponse?): String? {
        // The whole object is written as one JSON text column. A null value is stored as SQL NULL
        // rather than "null".
        specialty?.let {
            return Gson().toJson(it)
        } ?: return null
    }

    /**
     * Converts a JSON string to a SpecialtyResponse object.
     *
     * @param data The JSON string representation of a SpecialtyResponse object.
     * @return The SpecialtyResponse object, or null if the input is null.
     */
    @TypeConverter
    fun toSpecialty(data: String?): SpecialtyResponse? {
        data?.let {
            val listType: Type = object : TypeToken<SpecialtyResponse?>() {}.type
            // The token names a single object, so the stored text must be a JSON object. Malformed
            // text throws JsonSyntaxException rather than returning null.
            return Gson().fromJson(it, listType)
        } ?: return null
    }
}

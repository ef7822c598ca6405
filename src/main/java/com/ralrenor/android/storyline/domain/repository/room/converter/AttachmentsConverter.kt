package com.ralrenor.android.storyline.domain.repository.room.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ralrenor.android.storyline.domain.model.Attachment
import java.lang.reflect.Type

/**
 * TypeConverter for converting between a list of Attachment objects and a JSON string.
 */
class AttachmentsConverter {
    /**
     * Converts a list of Attachment objects to a JSON string.
     *
     * @param attachments The list of Attachment objects.
     * @return A JSON string representation of the list of attachments, or null if the input is null.
     */
    @TypeConverter
    fun fromAttachmentPost(attachments: List<Attachment>?): String? {
        // Null input is stored as SQL NULL rather than the text "null", and it reads back as null.
        attachments?.let {
            return Gson().toJson(it)
        } ?: return null
    }

    /**
     * Converts a JSON string to a list of Attachment objects.
     *
     * @param data The JSON string representation of a list of Attachment objects.
     * @return The list of Attachment objects, or null if the input is null.
     */
    @TypeConverter
    fun toAttachmentPost(data: String?): List<Attachment>? {
        data?.let {
            // The anonymous TypeToken subclass captures ArrayList<Attachment> at runtime. With
            // List alone, Gson would have no element type and would yield maps.
            val listType: Type = object : TypeToken<ArrayList<Attachment?>?>() {}.type
            return Gson().fromJson(it, listType)
        } ?: return null
    }
}

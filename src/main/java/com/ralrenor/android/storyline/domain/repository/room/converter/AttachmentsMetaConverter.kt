package com.ralrenor.android.storyline.domain.repository.room.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ralrenor.android.storyline.domain.model.AttachmentMeta
import java.lang.reflect.Type

/**
 * TypeConverter for converting between an AttachmentMeta object and a JSON string.
 */
class AttachmentsMetaConverter {
    /**
     * Converts an AttachmentMeta object to a JSON string.
     *
     * @param meta The AttachmentMeta object.
     * @return A JSON string representation of the AttachmentMeta object, or null if the input is null.
     */
    @TypeConverter
    fun fromAttachmentPost(meta: AttachmentMeta?): String? {
        // A single object is serialized here, so the column holds one JSON object rather than an
        // array.
        meta?.let {
            return Gson().toJson(it)
        } ?: return null
    }

    /**
     * Parses a JSON string as an AttachmentMeta object and returns it as a list.
     *
     * @param data The JSON string representation of an AttachmentMeta object.
     * @return The parsed value, or null if the input is null.
     */
    @TypeConverter
    fun toAttachmentPost(data: String?): List<AttachmentMeta>? {
        data?.let {
            // The token names a single AttachmentMeta, as fromAttachmentPost writes one object;
            // the parsed object is wrapped in a one-item list.
            val listType: Type = object : TypeToken<AttachmentMeta?>() {}.type
            return Gson().fromJson<AttachmentMeta?>(it, listType)?.let { meta -> listOf(meta) }
        } ?: return null
    }
}

package com.ralrenor.android.storyline.domain.repository.room.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ralrenor.android.storyline.domain.repository.room.entity.Comment
import java.lang.reflect.Type

/**
 * TypeConverter for converting between a list of Comment objects and a JSON string.
 */
class CommentChildrenConverter {
    /**
     * Converts a list of Comment objects to a JSON string.
     *
     * @param children The list of Comment objects.
     * @return A JSON string representation of the list of comments, or null if the input is null.
     */
    @TypeConverter
    fun fromChildenCommentPost(children: List<Comment>?): String? {
        // Child comments are stored inline as one JSON array in this column, not as separate rows.
        children?.let {
            return Gson().toJson(it)
        } ?: return null
    }

    /**
     * Converts a JSON string to a list of Comment objects.
     *
     * @param data The JSON string representation of a list of Comment objects.
     * @return The list of Comment objects, or null if the input is null.
     */
    @TypeConverter
    fun toChildenCommentPost(data: String?): ArrayList<Comment>? {
        data?.let {
            // Gson builds a fresh mutable ArrayList on every read. JSON null entries appear as
            // null elements despite the non-null Comment type.
            val listType: Type = object : TypeToken<ArrayList<Comment?>?>() {}.type
            return Gson().fromJson(it, listType)
        } ?: return null
    }
}

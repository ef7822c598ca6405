package com.ralrenor.android.storyline.domain.repository.room.converter

import androidx.room.TypeConverter
import com.ralrenor.android.storyline.domain.repository.room.entity.Post

/**
 * TypeConverter for converting between Post.Type and its integer value.
 */
class PostTypeConverter {
    /**
     * Converts an integer value to the corresponding Post.Type.
     *
     * @param typeValue The integer value representing the Post.Type.
     * @return The corresponding Post.Type.
     */
    @TypeConverter
    fun getPostType(typeValue: Int): Post.Type {
        // Only 1 until size maps by index. Zero, negatives and values past the last constant all
        // decode as TEXT.
        return if (typeValue > 0 && typeValue < Post.Type.values().size)
            Post.Type.values()[typeValue]
        else
            Post.Type.TEXT
    }

    /**
     * Converts a Post.Type to its corresponding integer value.
     *
     * @param typeValue The Post.Type to convert.
     * @return The integer value representing the Post.Type.
     */
    @TypeConverter
    fun getPostTypeValue(typeValue: Post.Type): Int {
        // The ordinal is what gets stored, so inserting or reordering constants changes how
        // existing rows decode.
        return typeValue.ordinal
    }
}

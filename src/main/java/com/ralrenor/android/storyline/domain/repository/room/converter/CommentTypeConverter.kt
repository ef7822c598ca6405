package com.ralrenor.android.storyline.domain.repository.room.converter

import androidx.room.TypeConverter
import com.ralrenor.android.storyline.domain.repository.room.entity.Comment

/**
 * TypeConverter for converting between Comment.Type and its integer value.
 */
class CommentTypeConverter {
    /**
     * Converts an integer value to the corresponding Comment.Type.
     *
     * @param typeValue The integer value representing the Comment.Type.
     * @return The corresponding Comment.Type.
     */
    @TypeConverter
    fun getCommentType(typeValue: Int): Comment.Type {
        // Only 1 until size maps by index; 0, negatives and too-large values all yield TEXT. With
        // four constants, 3 maps to the fourth and 4 gives TEXT.
        return if (typeValue > 0 && typeValue < Comment.Type.values().size)
            Comment.Type.values()[typeValue]
        else
            Comment.Type.TEXT
    }

    /**
     * Converts a Comment.Type to its corresponding integer value.
     *
     * @param typeValue The Comment.Type to convert.
     * @return The integer value representing the Comment.Type.
     */
    @TypeConverter
    fun getCommentTypeValue(typeValue: Comment.Type): Int {
        // The ordinal is what gets stored, so reordering or inserting constants changes what
        // existing rows decode to.
        return typeValue.ordinal
    }
}

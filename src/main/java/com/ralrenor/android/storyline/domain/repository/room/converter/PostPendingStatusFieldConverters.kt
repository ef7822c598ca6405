package com.ralrenor.android.storyline.domain.repository.room.converter

import androidx.room.TypeConverter
import com.ralrenor.android.storyline.domain.repository.room.entity.PendingPost

/**
 * TypeConverter for converting between PendingPost.Status and its integer value.
 */
class PostPendingStatusFieldConverters {
    /**
     * Converts an integer value to the corresponding PendingPost.Status.
     *
     * @param typeValue The integer value representing the PendingPost.Status.
     * @return The corresponding PendingPost.Status.
     */
    @TypeConverter
    fun getPostStatusType(typeValue: Int): PendingPost.Status {
        // Only 1 until size maps by index; 0, negatives and out-of-range values all fall back to
        // CREATED.
        return if (typeValue > 0 && typeValue < PendingPost.Status.values().size)
            PendingPost.Status.values()[typeValue]
        else
            PendingPost.Status.CREATED
    }

    /**
     * Converts a PendingPost.Status to its corresponding integer value.
     *
     * @param typeValue The PendingPost.Status to convert.
     * @return The integer value representing the PendingPost.Status.
     */
    @TypeConverter
    fun getStatusTypeValue(typeValue: PendingPost.Status): Int {
        // The ordinal is what gets stored, so reordering or inserting constants changes the status
        // that existing rows read back as.
        return typeValue.ordinal
    }
}

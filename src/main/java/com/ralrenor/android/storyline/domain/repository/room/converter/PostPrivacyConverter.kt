package com.ralrenor.android.storyline.domain.repository.room.converter

import androidx.room.TypeConverter
import com.ralrenor.android.storyline.domain.model.PrivacyType

/**
 * TypeConverter for converting between PrivacyType and its integer value.
 */
class PostPrivacyConverter {
    /**
     * Converts an integer value to the corresponding PrivacyType.
     *
     * @param typeValue The integer value representing the PrivacyType.
     * @return The corresponding PrivacyType.
     */
    @TypeConverter
    fun getPrivacyType(typeValue: Int): PrivacyType {
        // Only 1 until size maps by index. Any other stored value, including 0, decodes as ALL.
        return if (typeValue > 0 && typeValue < PrivacyType.values().size)
            PrivacyType.values()[typeValue]
        else
            PrivacyType.ALL
    }

    /**
     * Converts a PrivacyType to its corresponding integer value.
     *
     * @param typeValue The PrivacyType to convert.
     * @return The integer value representing the PrivacyType.
     */
    @TypeConverter
    fun getPrivacyTypeValue(typeValue: PrivacyType): Int {
        // The ordinal is what gets stored, so reordering constants silently changes the privacy
        // that saved rows read back as.
        return typeValue.ordinal
    }
}

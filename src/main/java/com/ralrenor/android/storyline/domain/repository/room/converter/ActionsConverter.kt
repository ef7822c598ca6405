package com.ralrenor.android.storyline.domain.repository.room.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ralrenor.android.storyline.domain.model.Action
import java.lang.reflect.Type

/**
 * TypeConverter for converting between a list of Action objects and a JSON string.
 */
class ActionsConverter {
    /**
     * Converts a list of Action objects to a JSON string.
     *
     * @param actions The list of Action objects.
     * @return A JSON string representation of the list of actions, or null if the input is null.
     */
    @TypeConverter
    fun fromActionsPost(actions: List<Action>?): String? {
        // A null list stays null, so the column stores SQL NULL. An empty list becomes "[]", so
        // the two stay distinct.
        actions ?.let {
            return Gson().toJson(it)
        } ?: return null
    }

    /**
     * Converts a JSON string to a list of Action objects.
     *
     * @param data The JSON string representation of a list of Action objects.
     * @return The list of Action objects, or null if the input is null.
     */
    @TypeConverter
    fun toActionsPost(data: String?): List<Action>? {
        data?.let {
            // The TypeToken keeps the element type past erasure, so Gson builds Action objects
            // rather than maps. JSON null entries come back as null elements.
            val listType: Type = object : TypeToken<ArrayList<Action?>?>() {}.type
            return Gson().fromJson(it, listType)
        } ?: return null
    }
}

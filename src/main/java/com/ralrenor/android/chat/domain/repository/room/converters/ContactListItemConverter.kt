/*
 * A Room converter that writes a ContactListItem as Gson JSON text and parses it back. A null
 * object or null column stays null, and each call creates a new Gson.
 */
package com.ralrenor.android.chat.domain.repository.room.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.ralrenor.android.chat.domain.model.ContactListItem

class ContactListItemConverter {

    @TypeConverter
    fun fromContactListItem(contactListItem: ContactListItem?): String? {
        return contactListItem?.let { Gson().toJson(it) }
    }

    @TypeConverter
    fun toContactListItem(data: String?): ContactListItem? {
        return data?.let { Gson().fromJson(it, ContactListItem::class.java) }
    }
}

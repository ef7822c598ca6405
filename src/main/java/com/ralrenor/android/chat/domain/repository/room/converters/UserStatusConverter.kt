/*
 * Maps UserItem.Status to its ordinal Int for storage and back again. Reordering the enum
 * therefore changes what already stored numbers mean.
 */
package com.ralrenor.android.chat.domain.repository.room.converters

import androidx.room.TypeConverter
import com.ralrenor.android.chat.domain.model.UserItem

class UserStatusConverter {

    @TypeConverter
    fun getUserStatus(userStatusValue: Int): UserItem.Status {
        // Any number outside 0 to size-1 reads back as OFFLINE. For example, if Status had four
        // values, both 7 and -1 would give OFFLINE.
        return if (userStatusValue in 0 until UserItem.Status.values().size) {
            UserItem.Status.values()[userStatusValue]
        } else UserItem.Status.OFFLINE
    }

    @TypeConverter
    fun getUserStatusValue(userStatusValue: UserItem.Status): Int {
        return userStatusValue.ordinal
    }
}

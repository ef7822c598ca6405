/*
 * Room row for one notification, keyed by id; only id is required at construction.
 */
package com.ralrenor.android.data.room.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "user_notification")
data class NotificationEntity (
    @PrimaryKey
    var id : String,
    var username : String? = null,
    var datetime : Long? = null,
    var text : String? = null,
    var type : String? = null
) {
    var name : String? = null
    var userId : String? = null
    /**
     * These body properties default to false and are left out of equals and copy; Room stores both
     * as 0 or 1.
     */
    var watched : Boolean = false
    var unread : Boolean = false
}

/*
 * Room row for an active user, keyed by username.
 */
package com.ralrenor.android.data.room.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "active_users")
data class ActiveUsersEntity(
    @PrimaryKey
    var username : String,
    var name : String?,
    var presence: String?
){
    /**
     * Declared outside the constructor, so left out of equals, hashCode and copy, yet Room still
     * stores them as columns.
     */
    var userId : String? = null
    var status: String? = null
}

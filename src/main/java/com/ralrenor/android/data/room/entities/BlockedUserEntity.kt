/*
 * Room row of table blocked_users, keyed by username, which is also indexed; isVerified maps to
 * the column verified, and unset fields stay null or false.
 */
package com.ralrenor.android.data.room.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(tableName = "blocked_users", indices = [Index("username")])
open class BlockedUserEntity(
    @PrimaryKey
    var username: String
) {
    var id: String? = null
    var avatarUrl: String? = null
    var name: String? = null
    @ColumnInfo(name = "verified")
    var isVerified: Boolean = false
    var role: String? = null
}

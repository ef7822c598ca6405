/*
 * Stores the blocked_users list: entries are added singly without overwriting or in bulk with
 * overwriting, the whole list is watched through LiveData, and entries are removed by username or
 * all at once.
 */
package com.ralrenor.android.data.room.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.ralrenor.android.data.room.entities.BlockedUserEntity

@Dao
interface BlockedUsersDao {
    /**
     * IGNORE keeps the existing row when the key already exists.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertBlockContact(blockedUserEntity : BlockedUserEntity)

    @Query("SELECT * FROM blocked_users")
    fun getAllBlockedUsers() : LiveData<List<BlockedUserEntity>>

    @Query("DELETE FROM blocked_users WHERE username=:username")
    fun deleteBlockedUser(username:String)

    @Query("DELETE FROM blocked_users")
    fun deleteAllBlockedUsers()

    /**
     * REPLACE overwrites rows with matching keys but leaves all other rows, so replacing the full
     * list needs deleteAllBlockedUsers first.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun setAllBlockedUsers(blockedUsers: List<BlockedUserEntity?>)
}

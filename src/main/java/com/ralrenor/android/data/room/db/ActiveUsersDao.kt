/*
 * Reads and updates rows of active_users, either as LiveData that re-emits whenever the table
 * changes or as a plain synchronous list; presence and status are changed per userId without
 * loading the row.
 */
package com.ralrenor.android.data.room.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Update
import com.ralrenor.android.data.room.entities.ActiveUsersEntity

@Dao
abstract class ActiveUsersDao {
    /**
     * Matches the stored row by its primary key, username, and leaves a row that is not yet
     * present untouched.
     */
    @Update
    abstract fun updateActiveUser(activeUser : ActiveUsersEntity)

    @Query("SELECT * FROM active_users")
    abstract fun getActiveUsers(): LiveData<List<ActiveUsersEntity>>

    @Query("SELECT * FROM active_users WHERE userId=:userId")
    abstract fun getActiveUserByUserId(userId : String): LiveData<ActiveUsersEntity>

    @Query("SELECT * FROM active_users WHERE username=:username")
    abstract fun getActiveUserByUsername(username : String): LiveData<ActiveUsersEntity>

    @Query("SELECT * FROM active_users")
    abstract fun getAllActiveUsers(): List<ActiveUsersEntity>

    /**
     * userId is not the key and may be null, so rows without a userId are never matched; each
     * setter changes zero or more rows.
     */
    @Query("UPDATE active_users SET presence=:presence WHERE userId=:userId")
    abstract fun setUserPresenceById(userId:String, presence:String): Unit

    @Query("UPDATE active_users SET status=:status WHERE userId=:userId")
    abstract fun setUserStatusById(userId:String, status:String): Unit

    companion object
}

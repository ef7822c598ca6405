/*
 * Persists string values under string keys in key_values, and on top of that stores a CurrentUser
 * as Gson JSON under the key "currentUser" plus two refresh timestamps. The current-user helpers
 * read through getByKey or getDataByKey and write through insert or updateByKey, so all
 * current-user access goes through that one row. Plain calls run on the caller's thread, while
 * Room runs the LiveData queries in the background.
 */
package com.ralrenor.android.data.room.db

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.google.gson.Gson
import com.ralrenor.android.aboutyou.domain.model.CurrentUser
import com.ralrenor.android.data.room.entities.KeyValue

@Dao
abstract class KeyValueDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(item : KeyValue) : Long

    /**
     * Backticks quote the key column name; returns null when the key is absent.
     */
    @Query("Select * from key_values where `key`= :key")
    abstract fun getByKey(key : String) : KeyValue?

    @Query("Select * from key_values where `key`= :key")
    abstract fun getDataByKey(key : String) : LiveData<KeyValue>

    /**
     * Returns the number of rows changed, which is zero when the key does not exist.
     */
    @Query("UPDATE key_values SET value = :value where `key`= :key")
    abstract fun updateByKey(key : String, value : String) : Int

    /**
     * Deserializes the stored JSON and returns null when no currentUser row exists.
     */
    fun getCurrentUser() : CurrentUser? {
        val value = getByKey("currentUser")
        Log.d(tag, "return user: $value")
        return if (value != null) { gson.fromJson(value.value, CurrentUser::class.java) } else null
    }

    /**
     * Each emission of the row is decoded again, so observers get a new CurrentUser whenever the
     * row changes, or null while the row is missing.
     */
    fun getCurrentUserData() : LiveData<CurrentUser?> {
        val liveData = getDataByKey("currentUser")
        return Transformations.map(liveData){value ->
            if (value != null){
                gson.fromJson(value.value, CurrentUser::class.java)
            }else{
                null
            }
        }
    }

    /**
     * Chooses insert or update by looking up the row first. Passing null stores the text null,
     * which Gson reads back as a null user.
     */
    fun updateCurrentUser(user : CurrentUser?){
        Log.d(tag, "user updated: ${gson.toJson(user)}")
        val value = getByKey("currentUser")
        if (value == null) {
            val kv = KeyValue().apply {
                key = "currentUser"
                this.value = gson.toJson(user)
            }
            insert(kv)
        } else
            updateByKey("currentUser", gson.toJson(user))
    }

    @Query("SELECT * FROM key_values")
    abstract fun getAll(): List<KeyValue>

    /**
     * Last synchronization start time
     */
    @Query("SELECT value FROM key_values where `key`='lastRefreshStartTime'")
    abstract fun getLastRefreshStartTime(): Long
    /**
     * Only changes an existing row, so if the lastRefreshStartTime key was never inserted, nothing
     * is written.
     */
    @Query("UPDATE key_values SET value=:startSyncTime WHERE `key`='lastRefreshStartTime'")
    abstract fun updateLastRefreshStartTime(startSyncTime: Long)

    /**
     * Last synchronization end time
     */
    @Query("SELECT value FROM key_values where `key`='lastRefreshEndTime'")
    abstract fun getLastRefreshEndTime(): Long
    @Query("UPDATE key_values SET value=:endSyncTime WHERE `key`='lastRefreshEndTime'")
    abstract fun updateLastRefreshEndTime(endSyncTime: Long)

    /**
     * Shared by all instances: the log tag and one Gson used for every encode and decode.
     */
    companion object {
        val tag: String = KeyValueDao::class.java.simpleName
        val gson = Gson()
    }

}

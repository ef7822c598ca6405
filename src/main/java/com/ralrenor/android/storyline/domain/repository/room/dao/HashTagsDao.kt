/*
 * Room DAO for the HashTag table, giving live lists of all tags or of those matching a LIKE
 * pattern, and a refresh that can clear the table before inserting the new list.
 */
package com.ralrenor.android.storyline.domain.repository.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.ralrenor.android.storyline.domain.repository.room.entity.HashTag

@Dao
interface HashTagsDao {
    @Query("Select * from HashTag")
    fun getAll(): LiveData<List<HashTag>>

    @Insert(entity = HashTag::class)
    suspend fun insert(hashTags: List<HashTag?>?)

    /**
     * txtSearch goes to LIKE unchanged, so any % wildcards come from the caller.
     */
    @Query("Select * from HashTag Where hashtag like :txtSearch ")
    fun get(txtSearch: String?): LiveData<List<HashTag>>

    @Query("DELETE FROM HashTag")
    suspend fun deleteAll()
    suspend fun refreshHashtags(hastags: List<HashTag?>?, mustDeleteAll: Boolean) {
        if (mustDeleteAll) {
            deleteAll()
        }
        insert(hastags)
    }
}

/*
 * Keeps the local Post table in step with pages of posts fetched from a server, matched by
 * serverId. The first addPosts overload looks up which incoming serverIds are already stored and
 * copies the stored row id onto each match. On a first page it also gathers every stored post that
 * is absent from the batch. The @Transaction overload then deletes those, inserts the new posts
 * and writes their generated ids back, and updates the matched ones. Unlike comments, the delete
 * set is drawn from the whole table rather than from one parent.
 */
package com.ralrenor.android.storyline.domain.repository.room.dao

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.ralrenor.android.storyline.domain.repository.room.entity.Post

@Dao
abstract class PostsDao {
    /**
     * Newest createdAt comes first, and Room refreshes the LiveData when the Post table changes.
     */
    @Query("Select * from Post order by createdAt DESC")
    abstract fun getAllByEmail(email: String?): LiveData<List<Post>>

    @Query("Select * from Post order by createdAt DESC")
    abstract fun getAll(userId: String?): LiveData<List<Post>>

    @Query("Select * from Post WHERE id = :id")
    abstract suspend fun getById(id: String?): Post?

    @Query("Select * from Post WHERE _id = :id")
    abstract fun getByIdLive(id: Long): LiveData<Post?>?

    @Query("Select * from Post WHERE serverId = :id")
    abstract suspend fun getByServerId(id: String?): Post?

    @Query("Select * from Post order by createdAt DESC")
    abstract fun getWithHashtag(hashtag: String?): LiveData<List<Post>>

    /**
     * Not limited to any parent, so on a first page every stored post missing from the batch is
     * deleted.
     */
    @Query("Select * from Post WHERE serverId not in (:serverIds)")
    abstract suspend fun getNotIn(serverIds: List<String>): List<Post?>?

    @Query("Select * from Post WHERE serverId in (:serverIds)")
    abstract suspend fun getIn(serverIds: List<String>): List<Post>

    @Update(entity = Post::class)
    abstract suspend fun update(post: Post)

    @Insert(entity = Post::class, onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun save(post: Post): Long?

    @Insert(entity = Post::class, onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun saveAll(posts: List<Post>): List<Long>

    @Update(entity = Post::class)
    abstract suspend fun updateAll(posts: List<Post?>?)

    @Delete(entity = Post::class)
    abstract suspend fun deleteAll(post: List<Post?>?)

    /**
     * Clears the whole table, unlike the list overload above.
     */
    @Query("DELETE FROM Post")
    abstract suspend fun deleteAll()

    @Query("DELETE FROM Post WHERE serverId = :postId")
    abstract suspend fun delete(postId: String?)

    // Splits the incoming posts into create / update / delete sets by their serverId.
    open suspend fun addPosts(
        posts: Collection<Post>?,
        isFirstPage: Boolean
    ) {
        posts?.let {
            // A post without a serverId throws NullPointerException here.
            val currentServerIds = posts.map { it.serverId!! }
            val found = getIn(currentServerIds)
            val foundMap = HashMap<String, Post>()
            for (post in found) {
                foundMap[post.serverId!!] = post
            }
            val postsForDelete: List<Post?>? =
                if (isFirstPage) getNotIn(currentServerIds) else ArrayList()
            val postsForUpdate = ArrayList<Post?>()
            for (post in posts) {
                if (foundMap.containsKey(post.serverId)) {
                    postsForUpdate.add(post)
                }
            }
            for (post in postsForUpdate) {
                // The stored id lets the later update target the existing row.
                post!!.id = foundMap[post.serverId!!]!!.id
            }
            val postsForCreate = posts.filter {
                !foundMap.containsKey(it.serverId)
            }
            addPosts(postsForCreate, postsForUpdate, postsForDelete)
        }
    }

    /**
     * The delete, insert and update commit together, or all roll back if one fails.
     */
    @Transaction
    open suspend fun addPosts(
        postsForCreate: List<Post>,
        postsForUpdate: List<Post?>?,
        postsForDelete: List<Post?>?
    ) {
        Log.v(
            "STORYLINE",
            ("Created: " + postsForCreate.size + " | Updated: " + postsForUpdate!!.size
                    + " | Deleted: " + postsForDelete!!.size)
        )
        deleteAll(postsForDelete)
        val newIds = saveAll(postsForCreate)
        var index = 0
        // saveAll returns ids in the order of postsForCreate, so index pairs each post with its
        // row id.
        for (post in postsForCreate) {
            post.id = newIds[index++]
        }
        updateAll(postsForUpdate)
    }
}

/*
 * Keeps a local Room copy of each post's comments in step with fetched batches, matched by
 * commentId. The first addCommments overload finds which incoming commentIds already have stored
 * rows and copies each stored row's id onto the matching incoming object. On a first page it also
 * collects the post's stored comments that are missing from the batch. It then passes the create,
 * update and delete lists to the @Transaction overload, which deletes, inserts, writes the new row
 * ids back onto the created objects and finally updates. The reads happen before that transaction
 * and outside it.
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
import com.ralrenor.android.storyline.domain.repository.room.entity.Comment

@Dao
abstract class CommentsDao {

    /**
     * Room re-emits this list whenever the Comment table changes, and the newest local row
     * (highest _id) comes first.
     */
    @Query("Select * from Comment WHERE post = :postId order by _id DESC")
    abstract fun getAll(postId: String): LiveData<List<Comment>>

    @Query("Select * from Comment WHERE commentId == :commentId AND post = :postId")
    abstract suspend fun getById(postId: String, commentId: String): Comment

    @Query("Select * from Comment WHERE post = :postId AND commentId not in (:serverIds)")
    abstract suspend fun getNotIn(postId: String?, serverIds: List<String?>): List<Comment>

    /**
     * Matches on commentId alone, in any post.
     */
    @Query("Select * from Comment WHERE commentId in (:serverIds)")
    abstract suspend fun getIn(serverIds: List<String?>): List<Comment>

    @Update(entity = Comment::class)
    abstract suspend fun update(post: Comment)

    @Insert(entity = Comment::class, onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun save(comment: Comment): Long

    /**
     * Returns one row id per input, in input order, which the transactional addCommments relies
     * on.
     */
    @Insert(entity = Comment::class, onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun saveAll(comments: List<Comment>): List<Long>

    @Update(entity = Comment::class)
    abstract suspend fun updateAll(posts: List<Comment?>?)

    @Delete(entity = Comment::class)
    abstract suspend fun deleteAll(post: List<Comment?>?)

    @Query("DELETE FROM Comment WHERE commentId == :commentId AND post = :postId")
    abstract suspend fun delete(postId: String, commentId: String)

    // Splits the incoming comments into create / update / delete sets by their commentId.
    open suspend fun addCommments(
        comments: Collection<Comment>?,
        isFirstPage: Boolean,
        postId: String?
    ) {
        comments?.let {
            // Throws NullPointerException if any incoming comment has no commentId.
            val currentServerIds = comments.map { it.commentId!! }
            val found = getIn(currentServerIds)
            val foundMap = HashMap<String, Comment>()
            for (comment in found) {
                foundMap[comment.commentId!!] = comment
            }
            // Only the first page removes stored rows of this post whose commentId is absent from
            // this batch; later pages only add or update.
            val commentsForDelete: List<Comment> =
                if (isFirstPage) getNotIn(postId, currentServerIds) else ArrayList()
            val commentsForUpdate = ArrayList<Comment>()
            // Example: on a first page, incoming A, B and C with stored A and D for this post
            // gives update A, create B and C, and delete D.
            for (comment in comments) {
                if (foundMap.containsKey(comment.commentId)) {
                    commentsForUpdate.add(comment)
                }
            }
            // Giving each match the stored row's id lets the later update reach that existing row.
            for (comment in commentsForUpdate) {
                comment.id = foundMap[comment.commentId]!!.id
            }
            val commentsForCreate = comments.filter {
                !foundMap.containsKey(it.commentId)
            }
            addCommments(commentsForCreate, commentsForUpdate, commentsForDelete)
        }
    }

    @Transaction
    open suspend fun addCommments(
        commentsForCreate: List<Comment>,
        commentsForUpdate: List<Comment?>?,
        commentsForDelete: List<Comment?>?
    ) {
        // The first overload always passes non-null lists, which these !! require.
        Log.v(
            "STORYLINE",
            "Created: " + commentsForCreate.size
                    + " | Updated: " + commentsForUpdate!!.size
                    + " | Deleted: " + commentsForDelete!!.size
        )
        deleteAll(commentsForDelete)
        val newIds = saveAll(commentsForCreate)
        var index = 0
        // newIds lines up with commentsForCreate, so index walks both in step.
        for (comment in commentsForCreate) {
            comment.id = newIds[index++]
        }
        updateAll(commentsForUpdate)
    }
}

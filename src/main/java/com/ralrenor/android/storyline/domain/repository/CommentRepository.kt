/*
 * Keeps one post's comments in step between the remote Storyline service and the local Room
 * tables, and hands cached comments to callers through the DAOs. Fetching is paged: startSync
 * loads page 1, and loadMoreComments pulls later pages in the background. Both share currentPage
 * and pages, which requestMoreComments overwrites from the response headers. Creating, editing,
 * deleting and liking comments each call the REST service inside StorylineClient.safeApiCall and
 * then patch the cached rows. Replies are kept inside their parent's children list, and the post's
 * commentsCount is adjusted to match. Likes are written to the cache before the request and
 * reverted when the call ends in Result.Error.
 */
package com.ralrenor.android.storyline.domain.repository

import android.util.Log
import androidx.lifecycle.LiveData
import com.ralrenor.android.storyline.domain.repository.remote.StorylineClient
import com.ralrenor.android.storyline.domain.repository.remote.StorylineService
import com.ralrenor.android.storyline.domain.repository.remote.request.CommentRequest
import com.ralrenor.android.storyline.domain.repository.remote.safecall.Result
import com.ralrenor.android.storyline.domain.repository.room.dao.CommentsDao
import com.ralrenor.android.storyline.domain.repository.room.dao.PostsDao
import com.ralrenor.android.storyline.domain.repository.room.entity.Comment
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.OkHttpClient

@Suppress("IMPLICIT_CAST_TO_ANY")
class CommentRepository(
    urlStoryline: String,
    client: OkHttpClient,
    private val postsDao: PostsDao,
    private val commentsDao: CommentsDao
) {
    private val restClient: StorylineService = StorylineClient.instance.create(urlStoryline, client)

    /**
     * currentPage is the last page fetched, as reported by the server, and pages is the total from
     * X-Pagination-Pages. Both start at 1, so loadMoreComments launches nothing until a successful
     * fetch reports more than one page.
     */
    private var currentPage = 1
    private var pages = 1
    /**
     * Serializes the coroutines started by loadMoreComments, so two launches can't both advance
     * currentPage and request the same page.
     */
    private val pageMutex = Mutex()

    companion object {
        const val ITEMS_PAGE = 5
        // Formats UTC timestamps with milliseconds for the date query. SimpleDateFormat keeps
        // mutable state, and this single instance is shared by every coroutine on IO threads, so
        // requestMoreComments only uses it inside synchronized.
        private val dateFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply {
            timeZone = TimeZone.getTimeZone("GMT")
        }
    }

    /**
     * Returns the DAO's LiveData as is; no network call happens here, and rows arrive through
     * startSync, loadMoreComments and the write methods.
     */
    fun getAll(postId: String): LiveData<List<Comment>> = commentsDao.getAll(postId)

    suspend fun getById(postId: String, commentId: String) = commentsDao.getById(postId, commentId)

    /**
     * Returns true when another page is known to exist and a fetch was launched, false otherwise.
     * The result says whether more data may come, not whether the fetch worked. Example: pages=3
     * and currentPage=1 gives true, and page 2 is requested.
     */
    fun loadMoreComments(scope: CoroutineScope, idArticle: String): Boolean {
        if (pages <= currentPage) return false

        scope.launch(Dispatchers.IO) {
            // The page is advanced before the request because requestMoreComments reads
            // currentPage for the "page" query. A Result.Error or a non-2xx response
            // (Success(false)) rolls it back, so a retry asks for the same page.
            pageMutex.withLock {
                // Checked again under the lock because another launch may have advanced
                // currentPage after the unguarded check above.
                if (pages <= currentPage) return@withLock
                currentPage++
                val result = requestMoreComments(idArticle)
                if (result is Result.Error || result == Result.Success(false)) {
                    currentPage--
                }
            }
        }
        return true
    }

    /**
     * Resetting to 1 makes the request ask for the newest page.
     */
    suspend fun startSync(idArticle: String): Result<Boolean> {
        currentPage = 1
        return requestMoreComments(idArticle)
    }

    private suspend fun requestMoreComments(idArticle: String): Result<Boolean> {
        return StorylineClient.safeApiCall {
            // Sends pageSize 5, the current page, descending order, and a window from 365 days
            // before now to 24 hours after now.
            val queryMap = HashMap<String, String>()
            queryMap["pageSize"] = ITEMS_PAGE.toString()
            queryMap["page"] = currentPage.toString()
            queryMap["order"] = "desc"
            synchronized(dateFormatter) {
                queryMap["fromDate"] =
                    dateFormatter.format(Date(System.currentTimeMillis() - 365L * 24L * 60L * 60L * 1000L))
                queryMap["toDate"] =
                    dateFormatter.format(Date(System.currentTimeMillis() + 24L * 60L * 60L * 1000L))
            }
            val response = restClient.getComments(idArticle, queryMap)
            if (response.isSuccessful) {
                // The server's values replace both counters. A missing header yields 0, which
                // makes pages <= currentPage, so loadMoreComments stops offering more pages.
                pages = response.headers()["X-Pagination-Pages"]?.toInt() ?: 0
                currentPage = response.headers()["X-Pagination-Current-Page"]?.toInt() ?: 0
                val items = response.body()?.let { commentsDto ->
                    val commentsList = ArrayList<Comment>()
                    commentsDto.map {
                        commentsList.add(Comment.valueOf(it))
                    }
                    commentsList
                } ?: ArrayList()
                // The boolean is true only when the server says this is page 1, and it is passed
                // together with the article id.
                commentsDao.addCommments(items, currentPage == 1, idArticle)
                Result.Success(true)
            } else {
                Log.e("STORYLINE", "GetPostsCallback Not success ${response.code()}")
                // A non-2xx status is reported as Success(false) rather than an error, which
                // loadMoreComments uses to roll back its page.
                Result.Success(false)
            }
        }
    }

    /**
     * An empty or null commentId means a new comment is created; otherwise the existing one is
     * edited. A successful response with no body yields Result.Error(-1, null), and a failed
     * status returns its code as the error.
     */
    suspend fun sendComment(comment: Comment): Result<Comment> {
        return StorylineClient.safeApiCall {
            val commentRequest = CommentRequest()
            commentRequest.content = comment.text
            commentRequest.parentId = comment.parentId
            val response =
                if (comment.commentId.isNullOrEmpty())
                    restClient.createComment(comment.postId!!, commentRequest)
                else
                    restClient.editComment(comment.postId!!, comment.commentId!!, commentRequest)

            if (response.isSuccessful) {
                response.body()?.let {
                    val newComment = Comment.valueOf(it)
                    // Falls back to storing the comment directly when the parent or the post can't be updated
                    newComment.parentId?.let { commentId ->
                        commentsDao.getById(newComment.postId!!, commentId)?.let { parentComment ->
                            parentComment.children?.let { children ->
                                var childIndex = 0
                                // childIndex stops at the matching reply, or at children.size
                                // when none matches.
                                for (child in children) {
                                    // Matching by commentId lets an edited reply replace its old
                                    // copy at the same position, while a new reply finds no match
                                    // and is appended. Example: children [a, b, c] and an edit of
                                    // b gives childIndex 1, so b is removed and the new b is
                                    // inserted at 1.
                                    if (newComment.commentId == child.commentId) {
                                        break
                                    }
                                    childIndex++
                                }
                                if (childIndex < children.size) {
                                    children.removeAt(childIndex)
                                }
                                children.add(childIndex, newComment)
                            } ?: run {
                                // A parent with no list yet gets a fresh one holding just this
                                // reply.
                                parentComment.children = ArrayList()
                                parentComment.children?.add(newComment)
                            }

                            // In this branch the reply is saved only inside its parent's children,
                            // not as its own row.
                            commentsDao.saveAll(listOf(parentComment))
                            // The request's commentId, not the response, decides whether this was
                            // a creation; only creations increase commentsCount.
                            if (comment.commentId.isNullOrEmpty()) {
                                it.articleId?.let { articleId ->
                                    postsDao.getById(articleId)?.let { post ->
                                        post.commentsCount++
                                        postsDao.save(post)
                                    }
                                }
                            }
                        }
                    } ?: run {
                        // Passes false where requestMoreComments would pass currentPage == 1.
                        commentsDao.addCommments(listOf(newComment), false, comment.postId)
                        if (comment.commentId.isNullOrEmpty()) {
                            it.articleId?.let { articleId ->
                                postsDao.getById(articleId)?.let { post ->
                                    post.commentsCount++
                                    postsDao.save(post)
                                }
                            }
                        }
                    }
                    Result.Success(newComment)
                } ?: Result.Error(-1, null)
            } else {
                Result.Error(response.code(), null)
            }
        }
    }

    /**
     * A reply found in a cached parent is removed from the parent's children, and the post count
     * drops by 1. The early return happens only when the post is also cached; otherwise the code
     * continues to the row delete below. Any other comment is deleted as a row, and the count
     * drops by 1 + numberOfChildrenComments, clamped at 0. Example: a count of 4 with 6 replies
     * gives −3, stored as 0. A null body returns Success with no cache change.
     */
    suspend fun deleteComment(
        idPost: String,
        idComment: String,
        numberOfChildrenComments: Int
    ): Result<Int> {
        return StorylineClient.safeApiCall {
            val response = restClient.deleteComment(idComment)
            if (response.isSuccessful) {
                response.body()?.let { data ->
                    data.parentId?.let { parentId ->
                        commentsDao.getById(idPost, parentId)?.let { parentComment ->
                            parentComment.children?.let { children ->
                                var index = 0
                                for (item in children) {
                                    if (item.commentId == idComment) {
                                        break
                                    }
                                    index++
                                }
                                if (index < children.size) {
                                    children.removeAt(index)
                                }
                            }
                            commentsDao.saveAll(listOf(parentComment))
                            postsDao.getById(idPost)?.let { post ->
                                post.commentsCount--
                                if (post.commentsCount < 0) {
                                    post.commentsCount = 0
                                }
                                postsDao.save(post)
                                // Returning here skips commentsDao.delete, since a reply handled
                                // through its parent has no row of its own in this path.
                                return@safeApiCall Result.Success(response.code())
                            }
                        }
                    }
                    commentsDao.delete(idPost, idComment)
                    postsDao.getById(idPost)?.let { post ->
                        post.commentsCount -= 1 + numberOfChildrenComments
                        if (post.commentsCount < 0) {
                            post.commentsCount = 0
                        }
                        postsDao.save(post)
                    }
                    Result.Success(response.code())
                } ?: return@safeApiCall Result.Success(response.code())
            } else {
                Result.Error(response.code(), null)
            }
        }
    }

    /**
     * Updates the cache before the request so the UI reacts at once. Any Result.Error runs the
     * opposite helper to undo it. Example: likesCount 3, like → 4; a 500 response turns it back to
     * 3 with isLiked false.
     */
    suspend fun changeLike(
        idPost: String,
        idComment: String,
        idParent: String?,
        value: Boolean
    ): Result<Int> {
        val result: Result<Int> = StorylineClient.safeApiCall {
            if (value) {
                incrementPostLikes(idPost, idComment, idParent)
                val response = restClient.sendCommentLike(idComment)
                if (response.isSuccessful) {
                    Result.Success(response.code())
                } else {
                    Log.e("STORYLINE", "Response: ${response.code()} error code to do like in a comment...")
                    Result.Error(response.code(), null)
                }
            } else {
                decrementPostLikes(idPost, idComment, idParent)
                val response = restClient.sendCommentDeleteLike(idComment)
                if (response.isSuccessful) {
                    Result.Success(response.code())
                } else {
                    Log.e("STORYLINE", "Response: ${response.code()} error code to delete like in a comment...")
                    Result.Error(response.code(), null)
                }
            }
        }
        if (result is Result.Error) {
            if (value) {
                decrementPostLikes(idPost, idComment, idParent)
            } else {
                incrementPostLikes(idPost, idComment, idParent)
            }
        }
        return result
    }

    private suspend fun decrementPostLikes(
        idPost: String,
        idComment: String,
        idParent: String?
    ) {
        // Looks the comment up as its own row first. If none exists, it searches the parent's
        // children for the reply and saves the whole parent. With no idParent or no cached parent,
        // nothing changes.
        commentsDao.getById(idPost, idComment)?.let { commentData ->
            commentData.likesCount--
            commentData.isLiked = false
            commentsDao.update(commentData)
        } ?: run {
            idParent?.let {
                commentsDao.getById(idPost, it)?.let { parentData ->
                    parentData.children
                        ?.filter { child -> child.commentId == idComment }
                        ?.forEach { child ->
                            child.likesCount--
                            child.isLiked = false
                        }
                    commentsDao.update(parentData)
                }
            }
        }
    }

    private suspend fun incrementPostLikes(
            idPost: String,
            idComment: String,
            idParent: String?
    ) {
        // Mirrors decrementPostLikes with +1 and isLiked = true, using the same lookup order.
        commentsDao.getById(idPost, idComment)?.let { commentData ->
            commentData.likesCount++
            commentData.isLiked = true
            commentsDao.update(commentData)
        } ?: run {
            idParent?.let {
                commentsDao.getById(idPost, it)?.let { parentData ->
                    parentData.children
                            ?.filter { child -> child.commentId == idComment }
                            ?.forEach { child ->
                                child.likesCount++
                                child.isLiked = true
                            }
                    commentsDao.update(parentData)
                }
            }
        }
    }
}

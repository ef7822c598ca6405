/*
 * Keeps a local Room cache of posts in step with the Storyline REST service and hands cached posts
 * to the UI. Reads come from the DAO as LiveData, and each post's text is run through processText
 * with hashtag scheme and host strings taken from resources. Writes (pin, like, view, attachments,
 * create, edit, delete) go through StorylineClient.safeApiCall and then patch the cached row. Two
 * separate page cursors, one for the feed (optionally filtered by hashtag) and one for a user's
 * posts, are reset by the refresh methods, advanced by the loadMore methods under their own mutex,
 * and overwritten from the server's pagination headers. Both cursors start as page 1 of 1, so a
 * loadMore call does nothing until a refresh has stored a larger page count.
 */
package com.ralrenor.android.storyline.domain.repository

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import com.peldezo.android.storyline.R
import com.ralrenor.android.privatespaces.domain.repository.preferences.SharedPreferencesPrivateSpaces
import com.ralrenor.android.storyline.di.ManagerStoryline
import com.ralrenor.android.storyline.domain.model.Action
import com.ralrenor.android.storyline.domain.model.Attachment
import com.ralrenor.android.storyline.domain.model.Author
import com.ralrenor.android.storyline.domain.model.PrivacyType
import com.ralrenor.android.storyline.domain.repository.remote.StorylineClient
import com.ralrenor.android.storyline.domain.repository.remote.StorylineService
import com.ralrenor.android.storyline.domain.repository.remote.request.ArticleRequest
import com.ralrenor.android.storyline.domain.repository.remote.safecall.Result
import com.ralrenor.android.storyline.domain.repository.room.dao.PostsDao
import com.ralrenor.android.storyline.domain.repository.room.entity.Post
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.ByteArrayOutputStream
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The context is read only while the instance is built, to load the two hashtag strings;
 * urlStoryline and client are used only to build the REST service.
 */
class PostRepository(
    context: Context,
    urlStoryline: String,
    client: OkHttpClient,
    private val postDao: PostsDao
) {

    companion object {
        /**
         * ARTICLES_PAGE is the pageSize for feed and user-post requests; ACTIONS_PAGE is the
         * pageSize for getActions.
         */
        const val ARTICLES_PAGE = 10
        const val ACTIONS_PAGE = 25

        /**
         * Sent as spaceId when the user is in the global space rather than a private one.
         */
        const val GLOBAL_SPACE = "global"

        /**
         * The pattern writes a literal 'Z', so the GMT zone is what makes the text a real UTC
         * time; SimpleDateFormat is not thread-safe, so every use of this shared instance locks on
         * it.
         */
        private val dateFormatter =
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply {
                timeZone = TimeZone.getTimeZone("GMT")
            }
    }

    /**
     * Passed to processText on every post this class returns, whether it comes from the cache or
     * from the server.
     */
    private var schemeHashTag = context.resources.getString(R.string.filter_scheme_hashtag)
    private var hostHashTag = context.resources.getString(R.string.filter_host_hashtag)

    private val restClient: StorylineService = StorylineClient.instance.create(urlStoryline, client)

    /**
     * Feed cursor: currentPage is the last page asked for and pages is the total reported by the
     * server; read and written by requestMorePost, loadMorePosts and refreshData.
     */
    private var currentPage = 1
    private var pages = 1
    private val feedPageMutex = Mutex()

    /**
     * User-post cursor, kept apart from the feed cursor so that paging one list never moves the
     * other.
     */
    private var currentPageForUserPosts = 1
    private var userPages = 1
    private val userPageMutex = Mutex()

    /**
     * The mapping runs on every emission and changes the entities in place before observers see
     * them.
     */
    fun getAll(userId: String): LiveData<List<Post>> = Transformations.map(postDao.getAll(userId)) { postList ->
        postList.forEach { post -> post.processText(schemeHashTag, hostHashTag) }
        postList
    }

    /**
     * Cache first; on a miss the post is fetched (already processed by getByIdRemote) and
     * inserted. Returns null only when the cache misses and the remote call does not return
     * Success.
     */
    suspend fun getById(postId: String): Post? {
        postDao.getById(postId)?.let { post ->
            post.processText(schemeHashTag, hostHashTag)
            return post
        }

        val result = getByIdRemote(postId)
        if (result is Result.Success) {
            result.data.let { post ->
                postDao.addPosts(listOf(post), false)
                return post
            }
        }

        return null
    }

    /**
     * Does not touch the cache. A successful response with no body gives Error(-1); any other
     * failure gives Error with the HTTP code.
     */
    suspend fun getByIdRemote(postId: String): Result<Post> {
        return StorylineClient.safeApiCall {
            val articleResponse = restClient.getArticle(postId)

            if (articleResponse.isSuccessful) {
                (articleResponse.body() ?: return@safeApiCall Result.Error(-1, null)).let { response ->
                    Result.Success(Post.valueOf(response, null).also { post ->
                        post.processText(schemeHashTag, hostHashTag)
                    })
                }
            } else Result.Error(articleResponse.code(), null)
        }
    }

    fun getPostsUser(email: String): LiveData<List<Post>> = Transformations.map(postDao.getAllByEmail(email)) { posts ->
        posts.forEach { post -> post.processText(schemeHashTag, hostHashTag) }
        posts
    }

    /**
     * The tag is wrapped with '#' and % signs, so "kotlin" is queried as "%#kotlin%".
     */
    fun getPostHashtag(hashtag: String): LiveData<List<Post>> = Transformations.map(postDao.getWithHashtag("%#$hashtag%")) { postList ->
        postList.forEach { post -> post.processText(schemeHashTag, hostHashTag) }
        postList
    }

    /**
     * Fetches page currentPage of the feed and stores it. Returns the number of items in the
     * payload (before deduplication), or Success(-1) when the response is not successful.
     */
    private suspend fun requestMorePost(hashtag: String?): Result<Int> {
        return StorylineClient.safeApiCall {
            val parameters = HashMap<String, String>().apply {
                put("pageSize", ARTICLES_PAGE.toString())
                put("page", currentPage.toString())
                // Both window ends are computed from the clock on each request, so repeated pages
                // can shift slightly in time; 31536000000 ms is 365 days.
                put("fromDate", synchronized(dateFormatter) { dateFormatter.format(Date(System.currentTimeMillis() - 31536000000L)) }) // -1 year
                put("toDate", synchronized(dateFormatter) { dateFormatter.format(Date(System.currentTimeMillis() + 86400000L)) }) // +1 day
                hashtag?.let { put("hashtag", it) }
                // The global space wins; otherwise a non-empty stored space id is sent; with
                // neither, no spaceId parameter is added.
                if (SharedPreferencesPrivateSpaces.isGlobalSpace()) put("spaceId", GLOBAL_SPACE)
                else if (SharedPreferencesPrivateSpaces.getSpaceId().isNotEmpty())
                    put("spaceId", SharedPreferencesPrivateSpaces.getSpaceId())
            }
            val response = restClient.getArticles(parameters)

            if (!response.isSuccessful) {
                Log.e("STORYLINE", "GetPostsCallback Not success ${response.code()}")
                // A non-success response returns Success(-1), not Error; loadMorePosts puts its
                // incremented page back for it too.
                return@safeApiCall Result.Success(-1)
            }
            // A missing header turns into 0, which stops further loadMorePosts calls; a
            // non-numeric value makes toInt throw inside the safeApiCall block.
            pages = response.headers()["X-Pagination-Pages"]?.toInt() ?: 0
            currentPage = response.headers()["X-Pagination-Current-Page"]?.toInt() ?: 0

            val payload = response.body()
            // Keyed by serverId to drop duplicates, and posts with no serverId are dropped. An
            // item always overwrites an entry, while a parent copy is added only if its id is not
            // there yet. For items A (parent B) then B, the map first holds A and B from the
            // parent, and the item B then replaces that copy.
            val posts = HashMap<String, Post>().apply {
                payload?.forEach { postItem ->
                    val post = Post.valueOf(postItem, hashtag)
                    post.serverId?.let { this.put(it, post) }
                    postItem.parent?.let { parent ->
                        val parentPost = Post.valueOf(parent, null)
                        if (parentPost.serverId?.let { this[it] } == null) {
                            parentPost.serverId?.let { this[it] = parentPost }
                        }
                    }
                }
            }

            // The flag is true only for page 1 of the unfiltered feed, which is the one load that
            // acts as a full refresh.
            postDao.addPosts(posts.values, currentPage == 1 && hashtag.isNullOrEmpty())
            Result.Success(payload?.size ?: 0)
        }
    }

    /**
     * Same flow as requestMorePost, but filtered by email with no space or hashtag. A failed
     * response returns Error with the code and error body, and the count returned is the number of
     * posts saved after deduplication.
     */
    private suspend fun requestUserPosts(email: String): Result<Int> {
        return StorylineClient.safeApiCall {
            val parameters = HashMap<String, String>().apply {
                put("email", email)
                put("pageSize", ARTICLES_PAGE.toString())
                put("page", currentPageForUserPosts.toString())
                put("fromDate", synchronized(dateFormatter) { dateFormatter.format(Date(System.currentTimeMillis() - 31536000000L)) }) // -1 year
                put("toDate", synchronized(dateFormatter) { dateFormatter.format(Date(System.currentTimeMillis() + 86400000L)) }) // +1 day
            }
            val response = restClient.getUserArticles(parameters)

            if (!response.isSuccessful) {
                Log.e("STORYLINE", "GetPostsCallback Not success ${response.code()}")
                return@safeApiCall Result.Error(response.code(), response.errorBody()?.string())
            }

            // Overwrites the user cursor with the server's values; a missing header gives 0, which
            // ends paging.
            userPages = response.headers()["X-Pagination-Pages"]?.toInt() ?: 0
            currentPageForUserPosts = response.headers()["X-Pagination-Current-Page"]?.toInt() ?: 0

            val payload = response.body()
            val posts = HashMap<String, Post>().apply {
                payload?.forEach { postItem ->
                    val post = Post.valueOf(postItem, null)
                    post.serverId?.let { this.put(it, post) }
                    postItem.parent?.let { parent ->
                        val parentPost = Post.valueOf(parent, null)
                        if (parentPost.serverId?.let { this[it] } == null) {
                            parentPost.serverId?.let { this[it] = parentPost }
                        }
                    }
                }
            }.values.toList()

            postDao.addPosts(posts, false)
            Result.Success(posts.size)
        }
    }

    /**
     * Returns true when a load was scheduled, not when it succeeded. The check is repeated inside
     * the lock because another coroutine may have advanced the cursor between the first check and
     * taking the mutex.
     */
    fun loadMoreUserPosts(scope: CoroutineScope, email: String): Boolean {
        if (userPages > currentPageForUserPosts) {
            scope.launch(Dispatchers.IO) {
                userPageMutex.withLock {
                    if (userPages <= currentPageForUserPosts) return@withLock
                    currentPageForUserPosts++
                    val result = requestUserPosts(email)
                    // Only Error is rolled back here, since requestUserPosts reports a failed
                    // response as Error rather than Success(-1).
                    if (result is Result.Error) currentPageForUserPosts--
                }
            }
            return true
        }
        return false
    }

    /**
     * The fresh copy takes the cached row's local id so that update overwrites that row. A post
     * that is not cached is returned but not stored.
     */
    suspend fun refreshPost(postId: String): Post? {
        val result = getByIdRemote(postId)
        if (result is Result.Success) {
            val post = result.data
            postDao.getById(postId)?.let { localPost ->
                post.id = localPost.id
                postDao.update(post)
            }
            return post
        }
        return null
    }

    /**
     * Resets the cursor and requests page 1 directly, outside userPageMutex.
     */
    suspend fun refreshUserPosts(email: String): Result<Int> {
        currentPageForUserPosts = 1
        return requestUserPosts(email)
    }

    suspend fun refreshData(): Result<Int> {
        return refreshData(null)
    }

    /**
     * Resets the feed cursor to page 1 and runs outside feedPageMutex; the hashtag given here
     * should match the one later passed to loadMorePosts.
     */
    suspend fun refreshData(hashtag: String?): Result<Int> {
        currentPage = 1
        return requestMorePost(hashtag)
    }

    fun loadMorePosts(scope: CoroutineScope): Boolean {
        return loadMorePosts(null, scope)
    }

    /**
     * Example: after a refresh reports pages=3 and currentPage=1, a call schedules a load. Inside
     * the lock currentPage becomes 2 and page 2 is requested, and the response header then
     * confirms currentPage=2. Once currentPage reaches pages, the call returns false.
     */
    fun loadMorePosts(hashtag: String?, scope: CoroutineScope): Boolean {
        if (pages > currentPage) {
            scope.launch(Dispatchers.IO) {
                // The page is advanced before the request and put back on Error or Success(-1), so
                // a failed call asks for the same page next time.
                feedPageMutex.withLock {
                    if (pages <= currentPage) return@withLock
                    currentPage++
                    val requestMorePostResult = requestMorePost(hashtag)
                    if (requestMorePostResult is Result.Error || requestMorePostResult == Result.Success(-1)) currentPage--
                }
            }
            return true
        }
        return false
    }

    /**
     * The article the server returns replaces the cached row, keeping its local id and scopes.
     * Nothing is written when the body is empty or the post is not cached, and the HTTP code is
     * returned either way.
     */
    suspend fun unpinPostForCurrentUser(serverId: String): Result<Int> {
        return StorylineClient.safeApiCall {
            val response = restClient.unpinArticleForCurrentUser(serverId)

            if (!response.isSuccessful) {
                return@safeApiCall Result.Error(response.code(), null)
            }

            response.body()?.let {
                postDao.getById(serverId)?.let { current ->
                    Post.valueOf(it, null).also { post ->
                        post.id = current.id
                        post.scopes = current.scopes
                        postDao.update(post)
                    }
                }
            }

            Result.Success(response.code())
        }
    }

    /**
     * Same flow as unpinPostForCurrentUser, using the general unpin endpoint.
     */
    suspend fun unpinPost(serverId: String): Result<Int> {
        return StorylineClient.safeApiCall {
            val response = restClient.unpinArticle(serverId)

            if (!response.isSuccessful) {
                return@safeApiCall Result.Error(response.code(), null)
            }

            response.body()?.let {
                postDao.getById(serverId)?.let { current ->
                    Post.valueOf(it, null).also { post ->
                        post.id = current.id
                        post.scopes = current.scopes
                        postDao.update(post)
                    }
                }
            }

            Result.Success(response.code())
        }
    }

    /**
     * Same flow as the unpin methods: the server's copy replaces the cached row, keeping its local
     * id and scopes.
     */
    suspend fun pinPost(serverId: String): Result<Int> {
        return StorylineClient.safeApiCall {
            val response = restClient.pinArticle(serverId)

            if (!response.isSuccessful) {
                return@safeApiCall Result.Error(response.code(), null)
            }

            response.body()?.let {
                postDao.getById(serverId)?.let { current ->
                    Post.valueOf(it, null).also { post ->
                        post.id = current.id
                        post.scopes = current.scopes
                        postDao.update(post)
                    }
                }
            }

            Result.Success(response.code())
        }
    }

    /**
     * The cached row deleted is the one whose id the server returns in the body, not the postId
     * argument; with no body, nothing is removed locally.
     */
    suspend fun deletePost(postId: String): Result<Int> {
        return StorylineClient.safeApiCall {
            val response = restClient.deleteArticle(postId)

            if (!response.isSuccessful) return@safeApiCall Result.Error(response.code(), null)
            response.body()?.id?.let { idPost -> postDao.delete(idPost) }

            Result.Success(response.code())
        }
    }

    /**
     * After the server confirms, the attachment is removed from the cached post and the post type
     * is worked out again from what remains. A cached post whose attachments are null is saved
     * unchanged. The result is the server's deleted attachment.
     */
    suspend fun deleteAttachment(
        idArticle: String,
        idAttachment: String,
    ): Result<Attachment> {
        return StorylineClient.safeApiCall {
            val attachmentDeletedResponse = restClient.sendDeleteAttachment(idAttachment)
            if (!attachmentDeletedResponse.isSuccessful) {
                return@safeApiCall Result.Error(attachmentDeletedResponse.code(), null)
            }

            (attachmentDeletedResponse.body() ?: return@safeApiCall Result.Error(-1, null))
                .let { attachmentDeleted ->
                    postDao.getById(idArticle)?.let { postMod ->
                        postMod.apply {
                            this.attachments?.let { postAttachments ->
                                this.attachments = postAttachments.filter { it.id != idAttachment }
                                this.type =
                                    Post.obtainTypePostFromAttachments(this.attachments ?: ArrayList())
                            }
                        }
                    }?.let {
                        postDao.save(it)
                    }
                    Result.Success(attachmentDeleted)
                }
        }
    }

    /**
     * The upload body depends on the content type. PNG, WEBP and JPG/JPEG images are re-encoded
     * from the in-memory bitmap at quality 100, and a null bitmap gives an empty body. Other
     * images and types stream the file at attachment.url, and videos are read fully into memory.
     * For example, "image/jpeg" goes through JPEG encoding, while "image/gif" streams the file.
     */
    suspend fun sendAttachment(
        idArticle: String,
        attachment: Attachment,
        order: Int
    ): Result<Attachment> {
        return StorylineClient.safeApiCall {
            // A null url gives File(""), which is still used for the part's file name.
            val attachmentFile = File(attachment.url ?: "")
            val requestBody = when {
                attachment.contentType?.startsWith("image/") == true -> {
                    when {
                        attachment.contentType?.endsWith("png") == true -> {
                            ByteArrayOutputStream().also { baos ->
                                attachment.bitmap?.compress(Bitmap.CompressFormat.PNG, 100, baos)
                            }.toByteArray()
                                .toRequestBody(attachment.contentType?.toMediaTypeOrNull())
                        }
                        attachment.contentType?.endsWith("webp") == true -> {
                            ByteArrayOutputStream().also { baos ->
                                attachment.bitmap?.compress(Bitmap.CompressFormat.WEBP, 100, baos)
                            }.toByteArray()
                                .toRequestBody(attachment.contentType?.toMediaTypeOrNull())
                        }
                        attachment.contentType?.endsWith("jpg") == true ||
                                attachment.contentType?.endsWith("jpeg") == true -> {
                            ByteArrayOutputStream().also { baos ->
                                attachment.bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, baos)
                            }.toByteArray()
                                .toRequestBody(attachment.contentType?.toMediaTypeOrNull())
                        }
                        else -> attachmentFile.asRequestBody(attachment.contentType?.toMediaTypeOrNull())
                    }
                }
                attachment.contentType?.startsWith("video/") == true ->
                    attachmentFile.readBytes().toRequestBody(attachment.contentType?.toMediaTypeOrNull())
                else -> attachmentFile.asRequestBody(attachment.contentType?.toMediaTypeOrNull())
            }

            // The position is sent as its own multipart field next to the file part.
            val orderValue = order.toString().toRequestBody("multipart/form-data".toMediaTypeOrNull())
            val fileToUpload = MultipartBody.Part.createFormData(
                "attachment",
                attachmentFile.name,
                requestBody
            )

            val response = restClient.sendAttachment(idArticle, fileToUpload, orderValue)

            if (!response.isSuccessful) return@safeApiCall Result.Error(response.code(), null)

            (response.body() ?: return@safeApiCall Result.Error(-1, null)).let { attachmentDone ->
                val postMod = postDao.getById(idArticle)
                // The answer takes the place of the cached attachment it replaces (same id), or is
                // appended at the end of the cached list.
                val list = ArrayList<Attachment>().apply {
                    // Example: cached [a1, a2] and answer a2' with a2's id give [a1, a2']; an
                    // answer with a new id a3 gives [a1, a2, a3].
                    postMod?.attachments?.let { addAll(it.filter { cached -> cached.id != attachmentDone.id }) }
                    add(attachmentDone)
                }

                // When the post is not cached, nothing is saved, but the upload still returns
                // Success.
                postMod?.apply {
                    attachments = list
                    type = Post.obtainTypePostFromAttachments(list)
                }?.let {
                    postDao.save(it)
                }

                Result.Success(attachmentDone)
            }
        }
    }

    /**
     * The cached like count and flag change before the request is sent, so the UI updates at once.
     * A post with no serverId gives Error(-2) before anything changes, and the rollback below then
     * does nothing.
     */
    suspend fun changeLike(item: Post, value: Boolean): Result<Int> {
        val result = StorylineClient.safeApiCall {
            val serverId = item.serverId ?: return@safeApiCall Result.Error(-2, null)
            if (value) {
                incrementPostLikes(serverId)
                val response = restClient.sendLike(serverId)
                return@safeApiCall if (response.isSuccessful) Result.Success(response.code())
                else {
                    Log.e("STORYLINE", "Response: ${response.code()} error code to do like...")
                    Result.Error(response.code(), null)
                }
            }
            else {
                decrementPostLikes(serverId)
                val response = restClient.sendDeleteLike(serverId)
                return@safeApiCall if (response.isSuccessful) Result.Success(response.code())
                else {
                    Log.e("STORYLINE", "Response: ${response.code()} error code to delete like...")
                    Result.Error(response.code(), null)
                }
            }
        }
        // Undo the local like change when the request failed
        if (result is Result.Error)
            // Rollback runs for any Error result, restoring the count and flag that were changed
            // before the request.
            item.serverId?.let { if (value) decrementPostLikes(it) else incrementPostLikes(it) }
        return result
    }

    /**
     * The cached view count changes only after the server answers, and only when the returned
     * action is a view (see incrementPostViews).
     */
    suspend fun sendView(item: Post): Result<Int> {
        return StorylineClient.safeApiCall {
            val serverId = item.serverId ?: return@safeApiCall Result.Error(-2, null)
            val response = restClient.sendView(serverId)

            if (!response.isSuccessful) {
                Log.e("STORYLINE", "Response: ${response.code()} error code to do view...")
                return@safeApiCall Result.Error(response.code(), null)
            }

            response.body()?.let { action ->
                incrementPostViews(serverId, action)
            }

            Result.Success(response.code())
        }
    }

    /**
     * Actions on the post whose author is null are skipped. The page is given by the caller, since
     * no cursor is kept for actions.
     */
    suspend fun getActions(postId: String, action: String, page: Int): Result<List<Author>> {
        return StorylineClient.safeApiCall {
            val parameters = HashMap<String, String>().apply {
                put("pageSize", ACTIONS_PAGE.toString())
                put("page", page.toString())
                put("action", action)
            }

            val response = restClient.getActions(postId, parameters)
            if (response.isSuccessful) {
                val actions = ArrayList<Author>()
                response.body()?.forEach {
                    it.author?.let { author -> actions.add(author) }
                }

                Result.Success(actions)
            } else Result.Error(response.code(), null)
        }
    }

    /**
     * Builds the request from the post. Comment and visibility roles hold at most the current
     * user's role, and SPACE privacy copies the target spaces. A post with a serverId is edited;
     * one without is created.
     */
    suspend fun sendPost(post: Post): Result<Post> {
        return StorylineClient.safeApiCall {
            val data = ArticleRequest()
            data.commentableByRoles = ArrayList()
            if (post.canComment == true) {
                // With no provider or no role, the list stays empty, so no role is allowed to
                // comment.
                ManagerStoryline.provider?.userRol?.let { data.commentableByRoles.add(it) }
            }
            data.visibleByRole = ArrayList()
            // Any other privacy value leaves privacyType unset on the request.
            when (post.privacyType) {
                PrivacyType.ALL -> {
                    data.privacyType = "ALL"
                    ManagerStoryline.provider?.userRol?.let { data.visibleByRole.add(it) }
                }
                PrivacyType.CONTACTS -> {
                    data.privacyType = "CONTACTS"
                }
                PrivacyType.SPACE -> {
                    data.privacyType = "SPACE"
                    data.targetSpaceIds = ArrayList()
                    post.targetSpaceIds?.forEach {
                        data.targetSpaceIds.add(it)
                    }
                }
                else -> {}
            }
            data.id = post.serverId
            data.content = post.text
            data.parentId = post.parentId

            val id = data.id
            // An empty serverId counts as missing, so the post is created rather than edited.
            if (!id.isNullOrEmpty()) {
                val response = restClient.editArticle(id, data)

                if (!response.isSuccessful) return@safeApiCall Result.Error(response.code(), null)

                (response.body() ?: return@safeApiCall Result.Error(-1, null)).let {
                    val editedPost = Post.valueOf(it, null)
                    postDao.addPosts(listOf(editedPost), false)
                    return@safeApiCall Result.Success(editedPost)
                }

            } else {
                // The create response is a list; every element is cached and the first is taken as
                // the new post.
                val response = restClient.createArticle(data)

                if (!response.isSuccessful) {
                    return@safeApiCall Result.Error(response.code(), null)
                }

                (response.body() ?: return@safeApiCall Result.Error(-1, null)).let { postItems ->

                    val listNewPost = ArrayList<Post>()
                    postItems.forEach {
                        val newPost = Post.valueOf(it, null)
                        listNewPost.add(newPost)
                    }
                    postDao.addPosts(listNewPost, false)
                    // A new post with a parentId is a share of that parent, so the cached parent's
                    // share count is increased.
                    listNewPost[0].parentId?.let { incrementPostShares(it) }

                    return@safeApiCall Result.Success(listNewPost[0])
                }
            }
        }
    }

    /**
     * Increments only for the "userAction.view" action, and does nothing when the post is not
     * cached.
     */
    private suspend fun incrementPostViews(serverId: String, action: Action) {
        postDao.getById(serverId)?.let {
            if (action.action == "userAction.view") {
                it.viewsCount += 1
                it.isViewed = true
                postDao.update(it)
            }
        }
    }

    /**
     * Local-only change, used for the optimistic like; it does nothing when the post is not
     * cached.
     */
    private suspend fun incrementPostLikes(serverId: String) {
        postDao.getById(serverId)?.let {
            it.likesCount += 1
            it.isLiked = true
            postDao.update(it)
        }
    }

    /**
     * Marks the cached parent as shared by the current user and counts one more share.
     */
    private suspend fun incrementPostShares(serverId: String) {
        postDao.getById(serverId)?.let {
            it.sharesCount += 1
            it.isShared = true
            postDao.update(it)
        }
    }

    /**
     * Reverses incrementPostLikes, both when a like is removed and when a failed like is rolled
     * back.
     */
    private suspend fun decrementPostLikes(serverId: String) {
        postDao.getById(serverId)?.let {
            it.likesCount -= 1
            it.isLiked = false
            postDao.update(it)
        }
    }
}

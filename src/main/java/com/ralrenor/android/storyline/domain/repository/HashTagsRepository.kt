/*
 * Keeps a local hashtag table in step with a paged remote search, and sends follow and unfollow
 * requests. searchHashtag starts again at page 1, and searchMoreHashtags fetches the next page in
 * a coroutine on the IO dispatcher. Both go through requestMoreHastags, which reads the paging
 * headers and writes the results through HashTagsDao, and getAll exposes that table. currentPage
 * and pages are the shared paging state, and both search entry points change them only while
 * holding pagingMutex. HTTP failures come back as Success(false) or as an empty list, not as
 * Result.Error.
 */
package com.ralrenor.android.storyline.domain.repository

import android.util.Log
import androidx.lifecycle.LiveData
import com.ralrenor.android.storyline.domain.repository.remote.StorylineClient
import com.ralrenor.android.storyline.domain.repository.remote.StorylineService
import com.ralrenor.android.storyline.domain.repository.remote.request.HashtagFollowRequest
import com.ralrenor.android.storyline.domain.repository.remote.safecall.Result
import com.ralrenor.android.storyline.domain.repository.room.dao.HashTagsDao
import com.ralrenor.android.storyline.domain.repository.room.entity.HashTag
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.OkHttpClient
import java.util.HashMap

/**
 * Repository to fetch hashtags from API
 */
class HashTagsRepository(urlStoryline: String, client: OkHttpClient,  val hashTagDao : HashTagsDao) {
    companion object {
        /**
         * Sent as the pageSize parameter of every search request.
         */
        const val ITEMS_PAGE = 20
    }
    private val restClient: StorylineService = StorylineClient.instance.create(urlStoryline, client)
    private var currentPage: Int = 1
    /**
     * Total page count as reported by the server; it stays 1 until the first successful response.
     */
    private var pages: Int = 1
    /**
     * Serialises a fresh search against a pending next-page load, so they cannot interleave their
     * changes to currentPage.
     */
    private val pagingMutex = Mutex()

    /**
     * Returns the DAO's LiveData, so observers see each page that requestMoreHastags stores.
     */
    fun getAll(): LiveData<List<HashTag>> {
            return hashTagDao.getAll()
    }

    suspend fun clearAll(){
        hashTagDao.deleteAll()
    }

    /**
     * Sends the current value of currentPage rather than taking a page argument, so callers must
     * set currentPage first.
     */
    private suspend fun requestMoreHastags(search:String?): Result<Boolean> {
        return StorylineClient.safeApiCall {
            val params : HashMap<String, String> =HashMap()
            params["pageSize"] =  ITEMS_PAGE.toString()
            params["page"] = currentPage.toString()
            if (!search.isNullOrEmpty()){
                params["content"] = search
            }
            val response = restClient.hashtagsSearch(params)

            if (!response.isSuccessful) {
                Log.e("STORYLINE", "GetHashtagssCallback Not success "+response.code())
                // An HTTP failure is Success(false), not Error, and leaves pages unchanged;
                // searchMoreHashtags puts its page back.
                return@safeApiCall Result.Success(false)
            }

            // A missing header gives 0 for pages and currentPage, so pages > currentPage is false
            // and no further pages are offered.
            pages = response.headers()["X-Pagination-Pages"]?.toInt() ?: 0
            currentPage = response.headers()["X-Pagination-Current-Page"]?.toInt() ?: 0
            val hashTagsItems = response.body()
            hashTagsItems?.let {
                val hashTags = mutableListOf<HashTag>()
                hashTagsItems.forEach { hashTag ->
                    hashTags.add(HashTag.valueOf(hashTag))
                }
                // The flag is true only when the server reports page 1, so a fresh search and a
                // later page are stored differently.
                hashTagDao.refreshHashtags(hashTags, currentPage == 1)
            }
            return@safeApiCall Result.Success(true)
        }
    }

      suspend fun searchHashtag(search:String?): Result<Boolean> {
        return pagingMutex.withLock {
            // Resetting to 1 under the lock means a new search term always begins with the first
            // page.
            currentPage = 1
            requestMoreHastags(search)
        }
    }

    fun searchMoreHashtags(scope: CoroutineScope, search:String?): Boolean {

        // This check runs outside the lock and only decides the return value; the launched
        // coroutine checks again under the lock. For example, pages=3 and currentPage=1 returns
        // true and then requests page 2.
        val accept: Boolean = pages > currentPage
        if (accept) {
             scope.launch(Dispatchers.IO) {
                 // Incremented before the request so it sends the next page number. It is rolled
                 // back on Error and on a non-successful HTTP status (Success(false)), so a retry
                 // asks for the same page.
                 pagingMutex.withLock {
                     if (pages > currentPage) {
                         currentPage ++
                         val result = requestMoreHastags(search)
                         if (result is Result.Error || result == Result.Success(false)) {
                             currentPage --
                         }
                     }
                 }
             }
        }
        return accept
    }

    /**
     * A non-successful HTTP status gives Success with an empty list, and entries whose hashtag is
     * null are skipped.
     */
    suspend fun hashtagFollowed(email: String): Result<List<HashTag>> {
        return StorylineClient.safeApiCall {
            val response = restClient.hashtagsFollowed(email)
            val hashTags = mutableListOf<HashTag>()
            if (response.isSuccessful) {
                val hashTagsFollowed = response.body()

                hashTagsFollowed?.let {
                    for (hashTag in hashTagsFollowed) {
                        hashTag.hashtag?.let { hashTags.add(HashTag.valueOf(it)) }
                    }
                }

            }
            return@safeApiCall Result.Success(hashTags)
        }
    }

    /**
     * The request carries only the hashtag's content, and an HTTP failure is reported as
     * Success(false).
     */
    suspend fun follow(hashTag: HashTag): Result<Boolean> {
        return StorylineClient.safeApiCall {
            val request = HashtagFollowRequest()
            request.content = hashTag.content
            val response = restClient.hashtagDoFollow(request)
            if (response.isSuccessful) {
                return@safeApiCall Result.Success(true)
            } else {
                Log.e("STORYLINE", "Hashtag follow not success "+response.code())
                return@safeApiCall Result.Success(false)
            }
        }
    }

    /**
     * Mirrors follow, using the unfollow endpoint.
     */
    suspend fun unFollow(hashTag: HashTag): Result<Boolean> {
        return StorylineClient.safeApiCall {
            val request = HashtagFollowRequest()
            request.content = hashTag.content
            val response = restClient.hashtagDoUnFollow(request)
            if (response.isSuccessful) {
                return@safeApiCall Result.Success(true)
            } else {
                Log.e("STORYLINE", "Hashtag unfollow not success "+response.code())
                return@safeApiCall Result.Success(false)
            }
        }
    }
}

/*
 * Drives a hashtag detail screen: it lists posts for one hashtag and lets the user follow or
 * unfollow it. A single status LiveData holds one of three constants, and FOLLOWING marks a
 * running repository request until a coroutine posts FOLLOW or UNFOLLOW back on the main thread.
 * refreshPost re-reads the follow status and reloads posts, and changeStatusHastag picks follow or
 * unfollow from the current status.
 */
package com.ralrenor.android.storyline.modules.hashtag.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.ralrenor.android.storyline.di.ManagerStoryline
import com.ralrenor.android.storyline.domain.repository.HashTagsRepository
import com.ralrenor.android.storyline.domain.repository.remote.safecall.Result
import com.ralrenor.android.storyline.domain.repository.room.entity.HashTag
import com.ralrenor.android.storyline.domain.repository.room.entity.Post
import com.ralrenor.android.storyline.modules.feed.navigator.FeedNavigator
import com.ralrenor.android.storyline.modules.feed.viewmodel.FeedViewModel

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Uses postRepository, currentSpaceId, _firstLoad and _errorLoading from FeedViewModel. hashtag is
 * mutable so onRefreshHashtag can point the same instance at another tag.
 */
class HashtagDetailViewModel constructor(
    var hashtag: String,
    navigator: FeedNavigator
) : FeedViewModel(navigator) {

    @Inject
    lateinit var hashTagsRepository: HashTagsRepository
    /**
     * Starts at FOLLOWING, so toggling does nothing until refreshPost has resolved the real
     * status.
     */
    private val _status: MutableLiveData<Int> = MutableLiveData(FOLLOWING)

    companion object {
        const val UNFOLLOW = 0
        const val FOLLOWING = 1
        const val FOLLOW = 2
    }

    /**
     * Fills the lateinit repository, so it must run before any method here touches
     * hashTagsRepository.
     */
    init {
        // Dependency injection
        ManagerStoryline.storylineComponent.inject(this)
    }

    /**
     * Use case to follow hashtag
     */
    private fun followHashtag() {
        // Set before the request so a repeated tap falls through changeStatusHastag while this
        // call runs.
        _status.value = FOLLOWING
        viewModelScope.launch(Dispatchers.IO) {
            val hashtagEntity = HashTag()
            hashtagEntity.content = hashtag
            hashTagsRepository.follow(hashtagEntity).let { pair ->
                if (pair is Result.Success) {
                    // Success with true means the follow took effect, giving FOLLOW. Success with
                    // false or any other result gives UNFOLLOW.
                    if (pair.data!!) {
                        withContext(Dispatchers.Main) {
                            _status.value = FOLLOW
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            _status.value = UNFOLLOW
                        }
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        _status.value = UNFOLLOW
                    }
                }
            }
        }
    }

    /**
     * Use case to refresh the hashtag status by hashtag in post
     */
    private fun refreshStatusFollow() {
        _status.value = FOLLOWING
        viewModelScope.launch(Dispatchers.IO) {
            hashTagsRepository.hashtagFollowed(
                ManagerStoryline.provider?.userMail ?: ""
            ).let { pair ->
                if (pair is Result.Success) {
                    // Counts as followed when any returned entry's content equals hashtag exactly.
                    // For example, entries [a, b] with hashtag b give FOLLOW, and an empty list
                    // gives UNFOLLOW.
                    val amount = pair.data.firstOrNull {
                        it.content == hashtag
                    }
                    // apply runs only on a match, and the Elvis branch covers a null match.
                    amount?.apply {
                        withContext(Dispatchers.Main) { _status.value = FOLLOW }
                    } ?: withContext(Dispatchers.Main) { _status.value = UNFOLLOW }
                } else if (pair is Result.Error) {
                    withContext(Dispatchers.Main) { _status.value = UNFOLLOW }
                }
            }
        }
    }

    /**
     * Use case to unfollow hashtag
     */
    private fun unFollowHashtag() {
        _status.value = FOLLOWING
        viewModelScope.launch(Dispatchers.IO) {
            val hashtagEntity = HashTag()
            hashtagEntity.content = hashtag
            hashTagsRepository.unFollow(hashtagEntity).let { pair ->
                if (pair is Result.Success) {
                    // Mirrors followHashtag. Success with true gives UNFOLLOW, and anything else
                    // reverts to FOLLOW.
                    if (pair.data!!) {
                        withContext(Dispatchers.Main) { _status.value = UNFOLLOW }
                    } else {
                        withContext(Dispatchers.Main) { _status.value = FOLLOW }
                    }
                } else {
                    withContext(Dispatchers.Main) { _status.value = FOLLOW }
                }

            }
        }
    }

    /**
     * Use case to unfollow or follow hashtag
     */
    fun changeStatusHastag() {
        // Only FOLLOW and UNFOLLOW act. FOLLOWING, meaning a request is running, leaves the status
        // unchanged.
        when (_status.value) {
            FOLLOW -> unFollowHashtag()
            UNFOLLOW -> followHashtag()
        }
    }

    /**
     * Use case to get posts of hashtag
     */
    val postFeedHashtags: LiveData<List<Post>>
        get() = postRepository.getPostHashtag(hashtag)

    val status: LiveData<Int>
        get() = _status

    /**
     * Use case refresh post of current space
     * @param hashtag
     */
    fun onRefreshHashtag(hashtag: String) {
        // Nothing is reloaded here. Posts and status for the new hashtag come from the next
        // refreshPost, and postFeedHashtags reads the current hashtag on each access.
        currentSpaceId = null
        this.hashtag = hashtag
    }

    /**
     * Use case command refresh posts
     */
    override fun refreshPost() {
        refreshStatusFollow()
        // _firstLoad stays true after an error and is cleared only on Success.
        _firstLoad.value = true
        viewModelScope.launch(Dispatchers.IO) {
            postRepository.refreshData(hashtag).let { result ->
                withContext(Dispatchers.Main) {
                    if (result is Result.Error)
                        _errorLoading.value = true
                    else if (result is Result.Success) {
                        // A positive count clears the error. For example, 3 gives false and 0
                        // gives true.
                        _errorLoading.value = (result.data!! > 0).not()
                        _firstLoad.value = false
                    }
                }
            }
        }
    }

    /**
     * Use case to load more posts
     */
    override fun startLoadingNextPage(): Boolean = postRepository.loadMorePosts(hashtag, viewModelScope)
}

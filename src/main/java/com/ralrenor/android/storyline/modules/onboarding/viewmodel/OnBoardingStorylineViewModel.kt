/*
 * Runs the onboarding step where the user picks hashtags to follow, keeping each hashtag's follow
 * state in a map keyed by its content. On creation it opens the follow screen, loads the hashtags
 * already followed when the provider and its userMail are present, and then calls searchHashtag
 * with an empty query. followHashtag sets an entry to FOLLOWING, asks the repository, settles it
 * to FOLLOW or UNFOLLOW, and emits on refreshStatus so observers redraw. goToFinish moves on only
 * when some entry is FOLLOW.
 */
package com.ralrenor.android.storyline.modules.onboarding.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.peldezo.android.storyline.StringRes
import com.ralrenor.android.storyline.base.viewmodel.hashtag.HashtagViewModel
import com.ralrenor.android.storyline.di.ManagerStoryline
import com.ralrenor.android.storyline.domain.repository.remote.safecall.Result
import com.ralrenor.android.storyline.domain.repository.room.entity.HashTag
import com.ralrenor.android.storyline.modules.onboarding.navigator.OnBoardingStorylineNavigator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OnBoardingStorylineViewModel(private var navigator: OnBoardingStorylineNavigator) :
    HashtagViewModel() {

    /**
     * Values stored in statusHashTag; FOLLOWING marks a follow request still waiting for the
     * repository.
     */
    companion object {
        const val UNFOLLOW = 0
        const val FOLLOWING = 1
        const val FOLLOW = 2
    }

    /**
     * A hashtag with no key has no recorded state; the map is written from IO coroutines as well
     * as the main thread.
     */
    val statusHashTag = hashMapOf<String, Int>()

    // Runs before the properties below are initialized
    init {
        navigator.goToFollow()
        val provider = ManagerStoryline.provider
        val userMail = provider?.userMail
        // Without a provider or mail there is nothing to preload, so the search runs at once.
        if (provider == null || userMail == null) {
            searchHashtag("")
        } else {
            viewModelScope.launch(Dispatchers.IO) {
                val result =
                    hashTagsRepository.hashtagFollowed(userMail)
                // On a failed load the map stays empty, but the search below still runs.
                if (result is Result.Success) {
                    val hashTagFollowed = result.data
                    for (key in hashTagFollowed) {
                        key.content?.let { content ->
                            statusHashTag[content] = FOLLOW
                        }
                    }
                }
                searchHashtag("")
            }
        }
    }

    private val _refreshStatus = MutableLiveData<Long>()
    /**
     * -1 means no error; any other value is a string resource id.
     */
    private val _errorFollowing = MutableLiveData<Int>(-1)
    val errorFollowing: LiveData<Int> get() = _errorFollowing

    private val _goToNextStep = MutableLiveData<Boolean>(false)
    val goToNextStep: LiveData<Boolean> get() = _goToNextStep


    val refreshStatus: LiveData<Long>
        get() = _refreshStatus

    fun followHashtag(hashTag: HashTag) {
        val contentHash = hashTag.content
        if (contentHash != null) {
            // Emitted before the request so the FOLLOWING state shows at once.
            _refreshStatus.value = System.currentTimeMillis()
            statusHashTag[contentHash] = FOLLOWING
            viewModelScope.launch(Dispatchers.IO) {
                val result = hashTagsRepository.follow(hashTag)
                if (result is Result.Success) {
                    val statusFollow = result.data
                    // A false reply is handled like a failure: the entry falls back to UNFOLLOW.
                    if (statusFollow) {
                        statusHashTag[contentHash] = FOLLOW
                        // LiveData.value may only be set on the main thread, hence the switch from
                        // IO.
                        withContext(Dispatchers.Main) {
                            _refreshStatus.value = System.currentTimeMillis()
                        }
                    } else {
                        statusHashTag[contentHash] = UNFOLLOW
                        withContext(Dispatchers.Main) {
                            _refreshStatus.value = System.currentTimeMillis()
                        }
                    }
                } else {
                    statusHashTag[contentHash] = UNFOLLOW
                    withContext(Dispatchers.Main) {
                        _refreshStatus.value = System.currentTimeMillis()
                    }

                }

            }
        }
    }

    fun goToFinish() {
        // For example, {a=FOLLOW, b=UNFOLLOW} keeps a and navigates, while {b=FOLLOWING} gives an
        // empty result and sets the error.
        val hashes = statusHashTag.filter { it.value == FOLLOW }
        if (hashes.isNotEmpty()) {
            _errorFollowing.value = -1
            navigator.goToFinish()
        } else {
            _errorFollowing.value = StringRes.errorNoHashtagFollowed
        }
    }

    fun nextStep() {
        // Setting true then false sends a one-shot signal to active observers and leaves false for
        // observers that attach later.
        _goToNextStep.value = true
        _goToNextStep.value = false
    }
    /**
     * Swaps in a navigator for a newly created activity so later goToFinish calls use it.
     */
    fun onCreateActivity(onBoardingStorylineNavigator: OnBoardingStorylineNavigator) {
        navigator = onBoardingStorylineNavigator
    }
}

/*
 * Backs a post feed screen by turning adapter callbacks into navigator calls and repository
 * requests, then publishing the outcomes through LiveData. isNeedToShowUserPosts chooses between
 * two modes: the feed for the current private space, or one user's posts looked up by userEmail.
 * Most repository work runs in viewModelScope on Dispatchers.IO. Results switch to
 * Dispatchers.Main before any LiveData value is set. postRepository is filled by the init block
 * during construction, and onViewCreated can swap the navigator for a newer screen.
 */
package com.ralrenor.android.storyline.modules.feed.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.peldezo.android.storyline.StringRes
import com.ralrenor.android.privatespaces.domain.repository.preferences.SharedPreferencesPrivateSpaces
import com.ralrenor.android.storyline.base.dialog.ActivateUserDialog
import com.ralrenor.android.storyline.base.ui.feed.OnFeedAdapterListener
import com.ralrenor.android.storyline.di.ManagerStoryline
import com.ralrenor.android.storyline.domain.repository.PostRepository
import com.ralrenor.android.storyline.domain.repository.remote.safecall.Result
import com.ralrenor.android.storyline.domain.repository.room.entity.Post
import com.ralrenor.android.storyline.modules.feed.navigator.FeedNavigator
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * In user-posts mode a null userEmail is passed to the repository as an empty string.
 */
open class FeedViewModel(
    internal var navigator: FeedNavigator,
    private val isNeedToShowUserPosts: Boolean = false,
    internal val userEmail: String? = null,
) : ViewModel(), OnFeedAdapterListener {

    /**
     * Field-injected by the init block, so it is ready once construction completes.
     */
    @Inject
    lateinit var postRepository: PostRepository

    /**
     * _firstLoad stays true until a refresh succeeds. _errorLoading becomes true on an Error
     * result, or on a Success whose count is zero or less.
     */
    val _firstLoad = MutableLiveData<Boolean>(true)
    val _errorLoading = MutableLiveData<Boolean>(false)

    /**
     * Moves through DELETE_STATUS_SHOW, then DELETING, then DELETED or ERROR, for one post at a
     * time.
     */
    internal val _statusDelete = MutableLiveData<DeleteStatus>()

    internal val _statusUnpinPost = MutableLiveData<Boolean>()
    internal val _statusPinPost = MutableLiveData<Boolean>()
    internal val _statusUnpinPostForCurrentUser = MutableLiveData<Boolean>()

    internal val _resendEmailResultMessage = MutableLiveData<String>()


    /**
     * Space id of the last feed refresh. firstRefreshPost compares it with the stored id to skip
     * reloading the same space.
     */
    protected var currentSpaceId: String? = null

    companion object {
        const val DELETE_STATUS_SHOW = 0
        const val DELETE_STATUS_DELETING = 1
        const val DELETE_STATUS_DELETED = 2
        const val DELETE_STATUS_ERROR = -1

        /**
         * Carries the post together with the status so the observer knows which post each step
         * refers to.
         */
        data class DeleteStatus(
            var status: Int,
            var post: Post?
        )
    }

    init {
        ManagerStoryline.storylineComponent.inject(this)
    }

    override fun onAvatarClicked(userId: String?) {
        userId?.let { navigator.showProfile(it) }
    }

    override fun onNameClicked(userId: String?) {
        userId?.let { navigator.showProfile(it) }
    }

    override fun onImageClicked(item: Post, imageId: String) {
        item.serverId?.let {
            navigator.showImages(it, imageId)
        }
    }

    override fun onLinkClicked(item: Post, link: String) {
        navigator.showBrowser(link)
    }

    /**
     * A 400 Error opens the account-activation dialog, and a Success clears the post's pin for the
     * current user. Any other Error is ignored.
     */
    override fun onLikeChanged(item: Post, value: Boolean) {
        viewModelScope.launch {
            val result = postRepository.changeLike(item, value)
            withContext(Dispatchers.Main) {
                if (result is Result.Error && result.code == 400) {
                    navigator.showActivateUserAccount(
                        object : ActivateUserDialog.OnActivateUserListener {
                            override fun onActivateClicked() {
                                // A null provider counts as a failed resend. Either outcome is
                                // shown as a localized message taken from the navigator's
                                // activity.
                                viewModelScope.launch(Dispatchers.IO) {
                                    val result =
                                        ManagerStoryline.provider?.resendUserEmail() ?: false
                                    withContext(Dispatchers.Main) {
                                        if (result)
                                            _resendEmailResultMessage.value =
                                                navigator.activity
                                                    .getString(StringRes.resendEmailSent)
                                        else
                                            _resendEmailResultMessage.value =
                                                navigator.activity
                                                    .getString(StringRes.resendEmailFailed)


                                    }
                                }
                            }
                        }
                    )
                } else {
                    if (result is Result.Success) {
                        unpinPostForCurrentUser(item)
                    }
                }
            }
        }
    }

    override fun onEditPost(item: Post?) {
        navigator.showEditPost(item?.serverId)
    }

    /**
     * Only asks the UI to confirm. The actual deletion happens when the UI calls deletePost.
     */
    override fun onDeletePost(item: Post?) {
        _statusDelete.value = DeleteStatus(DELETE_STATUS_SHOW, item)
    }

    /**
     * Both item and its serverId must be non-null, or !! throws inside the coroutine. The Boolean
     * reports success or failure of the pin request.
     */
    override fun onPinPost(item: Post?) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = postRepository.pinPost(item?.serverId!!)
            if (result is Result.Success) {
                withContext(Dispatchers.Main) {
                    _statusPinPost.value = true
                }
            } else {
                withContext(Dispatchers.Main) {
                    _statusPinPost.value = false

                }
            }

        }
    }

    override fun onUnpinPost(item: Post?) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = postRepository.unpinPost(item?.serverId!!)
            if (result is Result.Success) {
                withContext(Dispatchers.Main) {
                    _statusUnpinPost.value = true
                }
            } else {
                withContext(Dispatchers.Main) {
                    _statusUnpinPost.value = false
                }
            }
        }
    }

    /**
     * The unpin runs in the background while the report dialog opens at once. A null item skips
     * the unpin but still reaches the dialog.
     */
    override fun onReportAbuse(item: Post?) {
        if (item != null)
            viewModelScope.launch(Dispatchers.IO) {
                unpinPostForCurrentUser(item)
            }
        navigator.showReportDialog(item)
    }

    override fun onClickedPost(item: Post) {
        item.serverId?.let {
            navigator.showPost(it)
        }

    }

    /**
     * A reply clears the parent's pin for the current user first. A null parent opens the editor
     * for a new top-level post.
     */
    override fun onCreatePost(parentPost: Post?) {
        if (parentPost != null) {
            viewModelScope.launch(Dispatchers.IO) {
                unpinPostForCurrentUser(parentPost)
            }
        }
        navigator.showCreatePost(parentPost?.serverId)
    }


    /**
     * DELETING is set synchronously before the request starts, so the UI can react before the
     * network call finishes.
     */
    fun deletePost(item: Post?) {
        _statusDelete.value = DeleteStatus(DELETE_STATUS_DELETING, item)
        viewModelScope.launch(Dispatchers.IO) {
            val result = postRepository.deletePost(item?.serverId!!)
            if (result is Result.Success) {
                withContext(Dispatchers.Main) {
                    _statusDelete.value = DeleteStatus(DELETE_STATUS_DELETED, item)
                }
            } else {
                withContext(Dispatchers.Main) {
                    _statusDelete.value = DeleteStatus(DELETE_STATUS_ERROR, item)
                }
            }
        }
    }


    /**
     * In feed mode a refresh happens only when the stored space id differs from currentSpaceId.
     * For example, with currentSpaceId "a" and a stored "b", the feed reloads and "b" is recorded,
     * so a repeated call does nothing. The id is recorded as soon as the refresh is launched, not
     * after it succeeds. User mode always reloads.
     */
    fun firstRefreshPost() {
        if (!isNeedToShowUserPosts) {
            if (currentSpaceId != SharedPreferencesPrivateSpaces.spaceId) {
                this._firstLoad.value = true
                refreshPost()
                currentSpaceId = SharedPreferencesPrivateSpaces.spaceId
            }
        } else {
            this._firstLoad.value = true
            refreshUserPosts()
        }
    }

    /**
     * Points callbacks at the current screen's navigator, for example after the view is recreated
     * while this ViewModel survives.
     */
    fun onViewCreated(navigator: FeedNavigator) {
        this.navigator = navigator
    }

    /**
     * Success data is treated as a count of loaded posts. A count of 0 sets _errorLoading to true
     * and still ends the first load, while 5 sets it to false. An Error leaves _firstLoad
     * unchanged.
     */
    open fun refreshPost() {
        viewModelScope.launch(Dispatchers.IO) {
            val result = postRepository.refreshData()

            withContext(Dispatchers.Main) {
                if (result is Result.Error) {
                    _errorLoading.value = true
                } else if (result is Result.Success) {
                    _errorLoading.value = result.data <= 0
                    _firstLoad.value = false
                }
            }
        }
    }


    /**
     * Same result handling as refreshPost, but for the posts of userEmail.
     */
    fun refreshUserPosts() {
        viewModelScope.launch(Dispatchers.IO) {
            val userEmail = userEmail ?: ""
            val result = postRepository.refreshUserPosts(userEmail)

            withContext(Dispatchers.Main) {
                if (result is Result.Error) {
                    _errorLoading.value = true
                } else if (result is Result.Success) {
                    _errorLoading.value = result.data <= 0
                    _firstLoad.value = false
                }
            }
        }
    }

    fun getErrorLoading(): LiveData<Boolean> {
        return _errorLoading
    }


    fun getFirstLoad(): LiveData<Boolean> {
        return _firstLoad
    }

    /**
     * Returns the repository's LiveData directly. Feed mode is keyed by the provider's userId, or
     * by "" when there is no provider.
     */
    fun getPostFeed(): LiveData<List<Post>> {

        return if (!isNeedToShowUserPosts) {
            postRepository.getAll(ManagerStoryline.provider?.userId ?: "")
        } else {
            postRepository.getPostsUser(userEmail ?: "")
        }


    }


    fun getResendEmailResultMessage(): LiveData<String> {
        return _resendEmailResultMessage
    }

    fun getStatusDelete(): LiveData<DeleteStatus> {
        return _statusDelete
    }

    fun getStatusPinPost(): LiveData<Boolean> {
        return _statusPinPost
    }

    fun getStatusUnpinPost(): LiveData<Boolean> {
        return _statusUnpinPost
    }

    fun getStatusUnpinPostForCurrentUser(): LiveData<Boolean> {
        return _statusUnpinPostForCurrentUser
    }


    /**
     * Passing viewModelScope ties page loads to this ViewModel's lifetime. The repository's
     * Boolean is forwarded to the adapter unchanged.
     */
    override fun startLoadingNextPage(): Boolean {
        return postRepository.loadMorePosts(viewModelScope)
    }

    override fun startLoadingUserNextPage(): Boolean {
        return postRepository.loadMoreUserPosts(viewModelScope, userEmail ?: "")
    }


    /**
     * Runs in the caller's coroutine context and switches to Main only to publish the result. The
     * post's serverId must be non-null.
     */
    private suspend fun unpinPostForCurrentUser(item: Post?) {
        val result = postRepository.unpinPostForCurrentUser(item?.serverId!!)
        if (result is Result.Success) {
            withContext(Dispatchers.Main) {
                _statusUnpinPostForCurrentUser.value = true
            }
        } else {
            withContext(Dispatchers.Main) {
                _statusUnpinPostForCurrentUser.value = false
            }
        }
    }


}

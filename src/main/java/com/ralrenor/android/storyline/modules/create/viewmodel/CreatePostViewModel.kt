/*
 * Backs the post-creation screen: it holds the draft post, its parent post, privacy choice, URL
 * preview and attachments as LiveData, and it enables or disables the screen's buttons.
 * Construction injects dependencies, starts a friend search and loads the post to edit or reply to
 * on the IO dispatcher. The view calls setters and check methods as the user types or attaches
 * files, and each of these writes the matching MutableLiveData. Navigation and permission requests
 * go through the navigator. sendPost rewrites the text and then sends on the IO dispatcher, while
 * video conversion reports its progress back through updateVideo.
 */
package com.ralrenor.android.storyline.modules.create.viewmodel

import android.content.pm.PackageManager
import android.util.Patterns
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ralrenor.android.privatespaces.domain.model.Space
import com.ralrenor.android.privatespaces.domain.repository.PrivateSpacesRepository
import com.ralrenor.android.storyline.base.viewmodel.hashtag.HashtagViewModel
import com.ralrenor.android.storyline.di.ManagerStoryline
import com.ralrenor.android.storyline.domain.model.Attachment
import com.ralrenor.android.storyline.domain.model.Friend
import com.ralrenor.android.storyline.domain.model.PrivacyType
import com.ralrenor.android.storyline.domain.model.UrlMetadata
import com.ralrenor.android.storyline.domain.repository.PostRepository
import com.ralrenor.android.storyline.domain.repository.room.entity.Post
import com.ralrenor.android.storyline.modules.create.navigator.CreatePostNavigator
import com.ralrenor.android.storyline.util.ConversionVideoUtil
import com.ralrenor.android.storyline.util.PermissionsHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * editPostId and parentPostId are used only once, passed to initForPost from init; navigator is a
 * var because onActivityCreated swaps it for a new activity's navigator.
 */
class CreatePostViewModel(
    var navigator: CreatePostNavigator, editPostId: String?, parentPostId: String?) : HashtagViewModel() {

    var isNotificationEnable = true
    /**
     * Both repositories are lateinit, so reading one before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var postRepository: PostRepository
    lateinit var privateSpacesRepository: PrivateSpacesRepository

    /**
     * The underscore fields are the writable state; the read-only LiveData getters further down
     * expose the same objects to observers.
     */
    internal var _postLiveData = MutableLiveData<Post>()
    internal var _postParentLiveData = MutableLiveData<Post>()
    private val _currentMention = MutableLiveData<String>()
    internal val _privacy = MutableLiveData<PrivacyType>()
    internal val _metadataUrl = MutableLiveData<UrlMetadata>()
    internal val _statusSend = MutableLiveData(SEND_STATUS_INIT)
    private var _conversionStatus = MutableLiveData<Int>()
    internal val _documentAttached = MutableLiveData<Attachment>()
    /**
     * Starts as an empty list and stays the same list instance: attach and delete mutate it in
     * place and then re-post it so observers fire.
     */
    internal val _imagesList = MutableLiveData<ArrayList<Attachment>>(arrayListOf())
    internal val _videoAttached = MutableLiveData<Attachment>()
    /**
     * Holds the latest URL metadata lookup so a newer URL can cancel the earlier request before
     * starting its own.
     */
    private var jobMetadata: Job? = null
    var videoAttachment = Attachment()
    internal var currentPrivateSpace: Space? = null
    /**
     * Target path of the last conversion; updateVideo sets it back to null when no conversion was
     * needed.
     */
    var newFilePath: String? = null
    internal val _isNextButtonCreatePostEnabled = MutableLiveData<Boolean>()
    private val _isAttachButtonCreatePostEnabled = MutableLiveData<Boolean>()
    var privateSpaces: List<Space> = ArrayList()
    internal val _resendEmailResultMessage = MutableLiveData<String>()

    /**
     * Injection runs first so later steps can use the injected dependencies; searchFriend("")
     * fills the friend list with an empty query before any mention is typed.
     */
    init {
        ManagerStoryline.storylineComponent.inject(this)
        clearSearchHashtag()
        searchFriend("")
        viewModelScope.launch(Dispatchers.IO) {
            initForPost(editPostId, parentPostId)
        }
    }

    /**
     * If the private spaces cannot be loaded, the screen is closed.
     */
    internal fun onSpacesLoadFailed() {
        Toast.makeText(navigator.activity, "The Private Spaces can't be loaded....", Toast.LENGTH_SHORT).show()
        navigator.goToFinish()
    }

    internal fun loadPostParent() {
        // Runs only when the current post already carries a parentId; otherwise nothing is loaded.
        postLiveData.value?.parentId?.let {
            viewModelScope.launch(Dispatchers.IO) {
                loadPostParentInlined(it)
            }
        }

    }

    private fun setUrlPost(urlAddedToPost: String?) {
        if (urlAddedToPost != null) {
            if (urlAddedToPost.startsWith("http") || urlAddedToPost.startsWith("https")) {
                jobMetadata?.cancel()
                jobMetadata = viewModelScope.launch(Dispatchers.IO) {
                    loadUrlMetadata(urlAddedToPost)
                }
            }
        } else {
            // A null URL clears the preview only when the current metadata has a non-empty origin.
            if (metadataUrl.value?.urlOrigin?.isNotEmpty() == true) {
                _metadataUrl.value = null
            }
        }
    }

    val metadataUrl: LiveData<UrlMetadata>
        get() = _metadataUrl

    val statusSend: LiveData<Int>
        get() = _statusSend

    val currentMention: LiveData<String>
        get() = _currentMention

    val resendEmailResultMessage: LiveData<String>
        get() = _resendEmailResultMessage

    fun setCurrentMention(currentMention: String?) {
        _currentMention.value = currentMention
    }

    fun getCurrentPrivateSpace() = currentPrivateSpace

    fun setCurrentPrivateSpace(currentPrivateSpace: Space?) {
        this.currentPrivateSpace = currentPrivateSpace
    }

    val postLiveData: LiveData<Post>
        get() = _postLiveData

    val postParentLiveData: LiveData<Post>
        get() = _postParentLiveData

    val privacy: LiveData<PrivacyType>
        get() = _privacy

    /**
     * The post object is updated only if it has loaded; the privacy LiveData is set either way.
     */
    fun setPostPrivacity(privacity: PrivacyType) {
        _postLiveData.value?.privacyType = privacity
        _privacy.value = privacity
    }

    /**
     * Replaces the target spaces with a one-element list holding this space's id and forces the
     * privacy type to SPACE.
     */
    fun setPrivateSpace(space: Space) {
        currentPrivateSpace = space
        val privateSpaces = arrayListOf<String>()
        privateSpaces.add(space.id)
        _postLiveData.value?.targetSpaceIds = privateSpaces
        _privacy.value = PrivacyType.SPACE
    }

    val imageList: LiveData<ArrayList<Attachment>>
        get() = _imagesList

    /**
     * Reads as true while no post is loaded, and a write is dropped in that case.
     */
    var isCommentsEnable: Boolean
        get() {
            return _postLiveData.value?.canComment ?: true
        }
        set(value) {
            _postLiveData.value?.canComment = value
        }

    val conversionStatus: LiveData<Int>
        get() = _conversionStatus

    val documentAttached: LiveData<Attachment>
        get() = _documentAttached

    fun addAttachDocument(attachment: Attachment) {
        _documentAttached.value = attachment
    }

    /**
     * Uses postValue, so it may be called off the main thread; the list itself is changed at once,
     * before observers are notified.
     */
    fun addAttachImage(attachment: Attachment) {
        val attachList = _imagesList.value
        attachList?.add(attachment)
        _imagesList.postValue(attachList)
    }

    fun addAttachVideo(attachment: Attachment) {
        _videoAttached.value = attachment
        checkAttachButtonStatus()
    }

    fun deleteAttachDocument() {
        // The flag is set on the shared Attachment object before the LiveData drops it, so other
        // holders of that object can see it.
        _documentAttached.value?.deleteAttachment = true
        _documentAttached.value = null
    }

    /**
     * Only the upper bound is checked: with three images, position 3 does nothing. Only images
     * that have an id get the delete flag; the rest are simply removed.
     */
    fun deleteAttachImage(position: Int) {
        if (position < (_imagesList.value?.size ?: 0)) {
            imageList.value?.get(position)?.let {
                if (it.id != null) {
                    it.deleteAttachment = true
                }
            }
            imageList.value?.removeAt(position)
            _imagesList.postValue(_imagesList.value)
        }
    }

    fun shouldAttachImages(): Boolean {
        val attachList = _imagesList.value
        return attachList?.size ?: 0 >= 0 && _documentAttached.value == null && _metadataUrl.value == null
    }

    /**
     * Documents need an empty image list and no URL preview; videos additionally need no document
     * attached.
     */
    fun shouldAttachDocuments(): Boolean {
        val attachList = _imagesList.value
        return attachList?.size ?: 0 == 0 && _metadataUrl.value == null
    }

    fun shouldAttachVideos(): Boolean {
        val attachList = _imagesList.value
        return attachList?.size ?: 0 == 0 && _documentAttached.value == null && _metadataUrl.value == null
    }

    fun deleteAttachVideo() {
        _videoAttached.value?.deleteAttachment = true
        _videoAttached.value = null
        checkAttachButtonStatus()
    }

    val videoAttached: LiveData<Attachment>
        get() = _videoAttached

    fun isAttachButtonCreatePostEnabled(): LiveData<Boolean> = _isAttachButtonCreatePostEnabled

    /**
     * The attach button is disabled while a video is attached; the value is written only when it
     * changes, which avoids repeated observer notifications.
     */
    fun checkAttachButtonStatus() {
        val isVideoAttached = _videoAttached.value != null
        if (_isAttachButtonCreatePostEnabled.value != !isVideoAttached) {
            _isAttachButtonCreatePostEnabled.value = !isVideoAttached
        }
    }

    /**
     * Trimmed text counts, so "   " alone gives false, while any attachment or a loaded parent
     * post enables the button even with empty text.
     */
    fun checkNextButtonStatus(text: String) {
        val isEnabled = text.trim().isNotEmpty() ||
                _documentAttached.value != null || _videoAttached.value != null ||
                (_imagesList.value?.size ?: 0) > 0 || _postParentLiveData.value != null
        if (_isNextButtonCreatePostEnabled.value != isEnabled) {
            _isNextButtonCreatePostEnabled.value = isEnabled
        }
    }

    fun isNextButtonCreatePostEnabled(): LiveData<Boolean> = _isNextButtonCreatePostEnabled

    fun onActivityCreated(navigator: CreatePostNavigator) {
        this.navigator = navigator
    }

    /**
     * Request code 8 matches the branch in onRequestPermissionsResult, and a grant comes back
     * here, so the permission check runs again.
     */
    fun goToSelectMedia() {
        if (PermissionsHelper.hasReadWritePermissions(navigator.activity)) {
            navigator.goToSelectMedia()
        } else PermissionsHelper.requestPermissionsReadWriteFile(navigator.activity, 8)
    }

    fun onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
        when (requestCode) {
            // Codes 8, 9 and 10 are the media, document and video requests; a grant opens the picker
            // that was asked for. Only the first permission result is checked.
            8 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    goToSelectMedia()
                }
            }
            9 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    goToSelectDocument()
                }
            }
            10 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    goToSelectVideo()
                }
            }
        }
    }

    fun goToSelectDocument() {
        if (PermissionsHelper.hasReadWritePermissions(navigator.activity)) {
            navigator.goToSelectDocument()
        } else {
            PermissionsHelper.requestPermissionsReadWriteFile(navigator.activity, 9)
        }
    }

    fun goToSelectVideo() {
        if (PermissionsHelper.hasReadWritePermissions(navigator.activity)) {
            navigator.goToSelectVideo()
        } else {
            PermissionsHelper.requestPermissionsReadWriteFile(navigator.activity, 10)
        }
    }

    fun goToPrivacyPost() {
        navigator.goToPrivacyPost()
    }

    fun goToSettingsPost() {
        navigator.goToSettingsPost()
    }

    /**
     * Stops any running video conversion when the screen's ViewModel is destroyed.
     */
    override fun onCleared() {
        super.onCleared()
        ConversionVideoUtil.cancelConversion()
    }

    /**
     * Only an explicit false blocks sending; a null state (never checked) goes ahead. Empty text
     * is replaced by "[NOCONTENT]".
     */
    fun sendPost(textWrite: String?) {
        if (_isNextButtonCreatePostEnabled.value == false)
            _statusSend.value = SEND_STATUS_ERROR
        else {
            navigator.showCreatePublishingDialog()
            var text = textWrite ?: ""
            if (text.isEmpty())
                text = "[NOCONTENT]"
            // Mentions are written as the friend's name followed by a zero-width marker; send them as user ids
            val listFriend = ManagerStoryline.provider?.friends
            if (listFriend != null) {
                for (friend in listFriend) {
                    text = text.replace(
                        "@${friend.name}" + '\uFEFF',
                        "@${friend.userId}", false
                    )
                }
            }
            // The text is written onto the post object on the calling thread before the IO send
            // reads it.
            postLiveData.value?.text = text
            viewModelScope.launch(Dispatchers.IO) {
                sendPost()
            }
        }
    }

    fun convertVideo(filePath: String) {
        // filePath must contain a "/"; otherwise substring throws. For example, "/dcim/clip.mov"
        // gives "<filesDir>/clip.mp4", and "/dcim/clip" gives "<filesDir>/clip.mp4".
        newFilePath = "${ManagerStoryline.provider?.context?.filesDir}${
            filePath.substring(filePath.lastIndexOf("/")).substringBeforeLast(".")
        }.mp4"

        // Any path containing ".mp4" anywhere is used as is; every other path points to the
        // converted output.
        videoAttachment.url = if (!filePath.contains(".mp4")) newFilePath else filePath
        videoAttachment.contentType = "video/mp4"

        viewModelScope.launch(Dispatchers.IO) {
            collectConvertedVideo(filePath)
        }
    }

    /**
     * Only the first URL found is used: in "a.com and b.com" the preview is for "a.com"; text with
     * no match clears it.
     */
    fun searchCurrentUrl(s: CharSequence) {
        val matcher = Patterns.WEB_URL.matcher(s)
        if (matcher.find()) {
            val urls = s.subSequence(matcher.start(), matcher.end())
            setUrlPost(urls.toString())
        } else {
            setUrlPost(null)
        }
    }

    fun searchFriend(s: String) {
        ManagerStoryline.provider?.searchFriends(s)
    }

    val friendList: LiveData<List<Friend>>
        get() {
            // When the provider is null, each access returns a new empty LiveData that never
            // emits.
            return ManagerStoryline.provider?.filteredFriends ?: MutableLiveData()
        }

    /**
     * True means the screen can close without asking. A parent post and a URL preview do not count
     * as content here.
     */
    fun shouldLeaveCreation(
        textWrite: String
    ): Boolean {
        return if (_documentAttached.value == null &&
            (_imagesList.value?.size ?: 0) <= 0 &&
            _videoAttached.value == null &&
            textWrite.isEmpty()
        ) {
            true
        } else {
            navigator.showDialogLeave()
            false
        }
    }

    /**
     * Switches to the main dispatcher because LiveData.value may only be set on the main thread;
     * any code not listed below leaves the status as it is.
     */
    internal suspend fun updateVideo(resultCode: Int) {
        withContext(Dispatchers.Main) {
            when (resultCode) {
                CONVERSION_COMPLETED_SUCCESSFULLY -> {
                    _conversionStatus.value = CONVERSION_COMPLETED_SUCCESSFULLY
                }
                CONVERSION_STARTED -> {
                    _conversionStatus.value = CONVERSION_STARTED
                }
                CONVERSION_COMPLETED_WITH_ERROR -> {
                    _conversionStatus.value = CONVERSION_COMPLETED_WITH_ERROR
                }
                CONVERSION_CANCELED -> {
                    _conversionStatus.value = CONVERSION_CANCELED
                }
                NO_CONVERSION_NEEDED -> {
                    newFilePath = null
                    _conversionStatus.value = NO_CONVERSION_NEEDED
                }
            }
        }
    }

    /**
     * Conversion codes are compared one by one in updateVideo; send codes are what statusSend
     * carries, with SEND_STATUS_INIT as its starting value.
     */
    companion object {
        const val CONVERSION_COMPLETED_SUCCESSFULLY = 0
        const val CONVERSION_STARTED = 1
        const val CONVERSION_COMPLETED_WITH_ERROR = 2
        const val NO_CONVERSION_NEEDED = 4
        const val CONVERSION_CANCELED = 8
        const val SEND_STATUS_INIT = 0
        const val SEND_STATUS_SUCCESS = 1
        const val SEND_STATUS_ERROR = -1
    }
}

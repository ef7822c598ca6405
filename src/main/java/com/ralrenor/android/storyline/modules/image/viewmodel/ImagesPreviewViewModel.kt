/*
 * Backs an attachment preview screen: it loads a post or comment from a repository on the IO
 * dispatcher, keeps that item's attachment list and document flag, and publishes the item through
 * LiveData on the main thread. downloadFile reads that list to queue a system download.
 * onLikeChanged updates a like and then reloads the post, so it needs a post to have been loaded
 * first.
 */
package com.ralrenor.android.storyline.modules.image.viewmodel

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrenor.android.storyline.di.ManagerStoryline
import com.ralrenor.android.storyline.domain.model.Attachment
import com.ralrenor.android.storyline.domain.repository.CommentRepository
import com.ralrenor.android.storyline.domain.repository.PostRepository
import com.ralrenor.android.storyline.domain.repository.remote.safecall.Result
import com.ralrenor.android.storyline.domain.repository.room.entity.Comment
import com.ralrenor.android.storyline.domain.repository.room.entity.Post
import com.ralrenor.android.storyline.modules.image.navigator.ImagesPreviewNavigator
import com.ralrenor.android.storyline.util.PermissionsHelper
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ImagesPreviewViewModel(var navigator: ImagesPreviewNavigator) : ViewModel() {

    private val _post = MutableLiveData<Post>()
    private val _comment = MutableLiveData<Comment>()

    /**
     * Set by whichever load finished last; when true, downloads always use the first attachment.
     */
    private var isDocument:Boolean = false
    /**
     * Empty until a load finishes, and also when the repository returns no item; downloadFile then
     * does nothing.
     */
    private var attachments:List<Attachment> = ArrayList()

    init {
        ManagerStoryline.storylineComponent.inject(this)
    }

    @Inject
    lateinit var postRepository: PostRepository

    @Inject
    lateinit var commentRepository: CommentRepository

    /**
     * currentItem is used only for non-document items, where it must be a valid index into
     * attachments.
     */
    fun downloadFile(currentItem: Int){
        if(attachments.isNotEmpty()){
            val item:Attachment
            val postId:String?
            val commentId:String
            // Documents are named from originalName; a null or empty value becomes an empty
            // string, so the URL fallback below applies.
            if(isDocument) {
                item = attachments[0]
                postId = item.url
                commentId = if (item.originalName.isNullOrEmpty()) {
                    ""
                } else {
                    item.originalName!!
                }
            } else {
                item = attachments[currentItem]
                postId = item.url
                commentId = item.name ?: ""
            }

            val url = postId
            val contentType = item.contentType

            // null when there is no url or no download service
            val outcome = url?.let {
                val uri = Uri.parse(it)
                // For example, name "a/b/photo.jpg" gives "photo.jpg". An empty name with URL path
                // /files/x.png gives "x.png". If both yield "." or "..", the name is empty and the
                // error toast shows.
                var fileName = baseFileName(commentId)
                if (fileName.isEmpty()) {
                    val segments = uri.pathSegments
                    if (segments.size > 0)
                        fileName = baseFileName(segments[segments.size - 1])
                }

                if(fileName.isNotEmpty()) {
                    // Without read/write permission, nothing is queued in this call; permission is
                    // requested instead.
                    if (PermissionsHelper.hasReadWritePermissions(navigator.context)) {
                        navigator.showToastDownloading(fileName)
                        val downloadManager = navigator.context.getSystemService(Context.DOWNLOAD_SERVICE
                        ) as DownloadManager?
                        downloadManager?.enqueue(
                            DownloadManager.Request(uri).setAllowedNetworkTypes(
                                DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE
                            ).setMimeType(
                                contentType
                            ).setTitle(
                                fileName
                            ).setDestinationInExternalPublicDir(
                                Environment.DIRECTORY_DOWNLOADS,
                                fileName
                            ).setNotificationVisibility(
                                DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED
                            )
                        )
                    }else{
                        PermissionsHelper.requestPermissionsReadWriteFile(navigator.context, 8)
                    }
                }else{
                    navigator.showToastErrorDownloading()
                }
            }
            if (outcome == null) {
                navigator.showToastErrorDownloading()
            }
        }
    }

    /**
     * Keeps the text after the last slash and turns "." and ".." into an empty string, so the name
     * used in Downloads has no path parts.
     */
    private fun baseFileName(name: String): String {
        val base = name.substringAfterLast('/')
        return if (base == "." || base == "..") "" else base
    }

    val comment: LiveData<Comment>
        get() = _comment
    val post: LiveData<Post>
        get() = _post

    /**
     * Loads on IO and sets the download state there, then posts the comment on Main. A missing
     * comment publishes null and clears the attachments.
     */
    fun loadComment(postId: String, commentId: String){
        viewModelScope.launch(Dispatchers.IO) {
            val comment = commentRepository.getById(postId, commentId)

            isDocument = comment?.type == Comment.Type.DOCUMENT
            attachments = comment?.attachments ?: ArrayList()

            withContext(Dispatchers.Main) {
                _comment.value = comment
            }
        }
    }

    /**
     * Follows the same flow as loadComment, and replaces any attachments and document flag left by
     * an earlier comment load.
     */
    fun loadPost(postId: String){
        viewModelScope.launch(Dispatchers.IO) {
            val post = postRepository.getById(postId)
            isDocument = post?.type == Post.Type.DOCUMENT
            attachments = post?.attachments ?: ArrayList()

            withContext(Dispatchers.Main) {
                _post.value = post
            }

        }
    }

    /**
     * Swaps in a recreated activity's navigator, whose context is then used for permissions,
     * toasts and the download service.
     */
    fun onCreateActivity(imagesPreviewNavigator: ImagesPreviewNavigator) {
        this.navigator = imagesPreviewNavigator
    }

    fun onLikeChanged(value: Boolean) {
        viewModelScope.launch {
                // Throws unless loadPost has already published a post.
                val post = _post.value!!
                val result = postRepository.changeLike(post, value)
                withContext(Dispatchers.Main){
                    // An error with code 400 asks the user to activate the account. In every case
                    // the post is then reloaded when it has a serverId.
                    if (result is Result.Error && result.code == 400){
                        navigator.showActivateUserAccount()
                    }
                    _post.value?.serverId?.apply {
                        loadPost(this)
                    }
                }
        }
    }

}

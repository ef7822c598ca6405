/*
 * Backs a screen that shows one post, its parent post and its comments, and exposes what the
 * screen shows through LiveData. The post comes from PostRepository, the comments from
 * CommentRepository, and friend data comes from ManagerStoryline.provider for mentions. Adapter
 * callbacks either go to detailNavigator for navigation or set a status LiveData that the view
 * observes. Deleting and sending use the int codes in the companion, so the view can move through
 * its confirm, progress and result states. isReply and isPostCommentable are plain fields that the
 * view reads and sets directly.
 */
package com.ralrenor.android.storyline.modules.detail.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.peldezo.android.storyline.StringRes
import com.ralrenor.android.storyline.base.dialog.ActivateUserDialog
import com.ralrenor.android.storyline.base.viewmodel.hashtag.HashtagViewModel
import com.ralrenor.android.storyline.di.ManagerStoryline
import com.ralrenor.android.storyline.domain.model.Friend
import com.ralrenor.android.storyline.domain.model.Mention
import com.ralrenor.android.storyline.domain.repository.CommentRepository
import com.ralrenor.android.storyline.domain.repository.PostRepository
import com.ralrenor.android.storyline.domain.repository.remote.safecall.Result
import com.ralrenor.android.storyline.domain.repository.room.entity.Comment
import com.ralrenor.android.storyline.domain.repository.room.entity.Post
import com.ralrenor.android.storyline.modules.detail.navigator.DetailNavigator
import com.ralrenor.android.storyline.modules.detail.ui.adapter.DetailAdapter
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Every load, delete and send targets the postId fixed at construction. Only the comment-like and
 * image callbacks take their own post id.
 */
class DetailViewModel(internal val postId: String,
                      internal val detailNavigator: DetailNavigator)
  : HashtagViewModel(), DetailAdapter.OnDetailAdapterListener {
  /**
   * The injected fields are filled in init by the component's inject call. Any use of them before
   * that throws UninitializedPropertyAccessException.
   */
  @Inject lateinit var postRepository: PostRepository
  @Inject lateinit var commentRepository: CommentRepository

  /**
   * loadPost sets this from the post's canComment, with null read as false. The view can also
   * override it through setPostCommentable.
   */
  private var isPostCommentable: Boolean = false
  /**
   * onCommentReply sets this to true. Only setReply clears it, so it stays true until the view
   * resets it.
   */
  private var isReply: Boolean = false
  internal val _post: MutableLiveData<Post> = MutableLiveData()
  internal val _statusDelete: MutableLiveData<Int> = MutableLiveData()
  internal val _statusCommentDelete: MutableLiveData<DeleteStatus> = MutableLiveData()
  /**
   * Starts hidden with no draft comment.
   */
  private val _showCreateComment : MutableLiveData<EditStatus> = MutableLiveData(
      EditStatus(false, null)
  )
  internal val _statusCommentSend : MutableLiveData<Int> = MutableLiveData(SEND_COMMENT_INIT)
  internal val _errorLoading : MutableLiveData<Boolean> = MutableLiveData(false)
  private val _currentMention: MutableLiveData<String> = MutableLiveData()
  internal val _statusUnpinPostForCurrentUser : MutableLiveData<Boolean> = MutableLiveData()
  internal val _resendEmailResultMessage: MutableLiveData<String> = MutableLiveData()

  /**
   * Injection must run first, because loadPost uses postRepository right away. The empty query
   * starts a friend search for mention suggestions.
   */
  init {
    ManagerStoryline.storylineComponent.inject(this)
    searchFriend("")
    loadPost(postId)
  }

  /**
   * Attaches the parent post when parentId is non-empty, then publishes the result even if it is
   * null. If a post by someone else has isViewed false, the view is reported and the post is
   * loaded again, so the published post picks up its new viewed state. A null isViewed does not
   * equal false, so no view is sent in that case.
   */
  internal fun loadPost(postId: String) : Unit {
        viewModelScope.launch {
            var post = postRepository.getById(postId)
            post?.let {
                isPostCommentable = it.canComment ?: false
                if (!it.parentId.isNullOrEmpty()) {
                    it.parentPost = postRepository.getById(it.parentId!!)
                }
            }
            withContext(Dispatchers.Main) {
                this@DetailViewModel._post.value = post
            }
            // The post's author is compared with the current user, so viewing your own post never
            // counts as a view.
            if (post != null && post.isViewed == false && post.authorId != ManagerStoryline.provider?.userId) {
                postRepository.sendView(post)
                loadPost(postId)
            }
        }
  }

  private fun refreshPost(postId: String) : Unit {
      viewModelScope.launch(Dispatchers.IO){ refreshPostAndParent(postId) }
  }

  /**
   * DELETING is shown at once, before the IO call. item, its postId and its commentId must be
   * non-null, or the !! throws inside the coroutine. The children count goes to the repository,
   * with 0 when children is null.
   */
  fun deleteComment(item: Comment?) {
    _statusCommentDelete.value =
        DeleteStatus(
            DELETE_STATUS_DELETING,
            item
        )
    viewModelScope.launch(Dispatchers.IO) {
      val result = commentRepository.deleteComment(item?.postId!!,
          item.commentId!!,
          item.children?.size ?: 0)
      if (result is Result.Success) {
        withContext(Dispatchers.Main) {
          // loadPost only launches a reload, so DELETED may be published before the new post
          // arrives. Every status carries the same item, so the observer knows which comment it
          // refers to.
          loadPost(postId)
          _statusCommentDelete.value = DeleteStatus(
              DELETE_STATUS_DELETED,
              item
          )
        }
      } else {
        withContext(Dispatchers.Main) {
          _statusCommentDelete.value = DeleteStatus(
              DELETE_STATUS_ERROR,
              item
          )
        }
      }
    }
  }

  fun deletePost() {
    _statusDelete.value = DELETE_STATUS_DELETING
        viewModelScope.launch {
            when (postRepository.deletePost(postId)) {
                is Result.Success ->{
                    withContext(Dispatchers.Main){
                        loadPost(postId)
                        // The post is reloaded before the status is set to DELETED. Any
                        // non-success result sets ERROR.
                        _statusDelete.value = DELETE_STATUS_DELETED
                    }

                }
                else -> withContext(Dispatchers.Main){ _statusDelete.value = DELETE_STATUS_ERROR }
            }
        }
  }

    /**
     * Hands back the repository's LiveData for this post, not a cached copy. Each call asks the
     * repository again.
     */
    fun getCommentsPost(): LiveData<List<Comment>> {
    return commentRepository.getAll(postId)
  }

  fun getCurrentMention(): LiveData<String> {
    return _currentMention
  }

  fun getErrorLoading(): LiveData<Boolean> {
    return _errorLoading
  }

  fun getFriendList(): LiveData<List<Friend>> {
    // With no provider, this returns a new MutableLiveData with no value, so observers receive
    // nothing.
    return ManagerStoryline.provider?.filteredFriends ?: MutableLiveData()
  }

  fun getPost(): LiveData<Post> {
    return _post
  }

  fun getResendEmailResultMessage(): LiveData<String> {
    return _resendEmailResultMessage
  }

  fun getShowCreateComment(): LiveData<EditStatus> {
    return _showCreateComment
  }

  fun getStatusCommentDelete(): LiveData<DeleteStatus> {
    return _statusCommentDelete
  }

  fun getStatusCommentSend(): LiveData<Int> {
    return _statusCommentSend
  }

  fun getStatusDelete(): LiveData<Int> {
    return _statusDelete
  }

  fun getStatusUnpinPostForCurrentUser(): LiveData<Boolean> {
    return _statusUnpinPostForCurrentUser
  }

  fun hideCreateComment() {
    _showCreateComment.value = EditStatus(false, null)
  }

  fun isPostCommentable(): Boolean {
    return isPostCommentable
  }

  fun isReply(): Boolean {
    return isReply
  }

  /**
   * The adapter callbacks below either forward to detailNavigator or change a LiveData the view
   * observes.
   */
  override fun onAction(action: String) {
    detailNavigator.showPostListAction(postId, action)
  }

  override fun onCommentAvatarClicked(userId: String?) {
    userId?.let { detailNavigator.showProfile(it) }
  }

  /**
   * This only asks the view to confirm the deletion, with status SHOW. The actual work happens in
   * deleteComment.
   */
  override fun onCommentDelete(item: Comment?) {
    _statusCommentDelete.value = DeleteStatus(DELETE_STATUS_SHOW, item)
  }

  override fun onCommentEdit(item: Comment?) {
    _showCreateComment.value = EditStatus(true, item)
  }

  override fun onCommentImageClicked(postId: String, commentId: String?, imageId: String) {
    detailNavigator.showImages(postId, commentId, imageId)
  }

  override fun onCommentLikeChanged(postId: String?, commentId: String?, commentParentId: String?, value: Boolean) {
    viewModelScope.launch{ changeCommentLike(postId,commentId,commentParentId,value) }
  }

  override fun onCommentNameClicked(userId: String?) {
    userId?.let { detailNavigator.showProfile(it) }
  }

  /**
   * The repository loads the next page in viewModelScope, and its boolean result is passed
   * straight back to the adapter.
   */
  override fun onCommentNextPage(): Boolean {
    return commentRepository.loadMoreComments(viewModelScope, postId)
  }

  override fun onCommentReply(item: Comment?) {
    val comment = Comment()
    item?.let {
      if (item.authorId != ManagerStoryline.provider?.userId) {
        val userName = Mention()
        userName.id = it.authorId
        userName.name = it.authorName
        userName.avatar = it.authorAvatar
        userName.roles = it.authorRoles
        comment.mentions = arrayListOf(userName)
        comment.text = "@${it.authorId}, "
      }
      if (it.parentId != null)
        comment.parentId = it.parentId
      else
        comment.parentId = it.commentId
    }
    isReply = true
    _showCreateComment.value = EditStatus(true, comment)
  }

  override fun onCommentReport(comment: Comment?) {
    detailNavigator.showReportCommentDialog(_post.value, comment)
  }

  override fun onCreatePost() {
    detailNavigator.showCreatePost(postId)
  }

  /**
   * This only shows the delete confirmation. deletePost does the deletion.
   */
  fun onDeletePost() {
    _statusDelete.value = DELETE_STATUS_SHOW
  }

  override fun onEditPost() {
    detailNavigator.showEditPost(postId)
  }

  override fun onImageClicked(postId: String, imageId: String) {
    detailNavigator.showImages(postId, null, imageId)
  }

  override fun onLikeChanged(value: Boolean) {
    viewModelScope.launch{ changeLike(value) }
  }

    override fun onLinkClicked(link: String) {
    detailNavigator.showBrowser(link)
  }

  override fun onShowCreateComment() {
    _showCreateComment.value = EditStatus(true, null)
  }

  /**
   * The post refresh (on IO) and the comment refresh run as separate coroutines, with no order
   * between them.
   */
  fun refreshComments() {
    refreshPost(postId)
    viewModelScope.launch{ refreshCommentsBody() }
  }

  fun searchFriend(mention: String) {
    ManagerStoryline.provider?.searchFriends(mention)
  }

  /**
   * The result of the send itself is not set here. Only the empty-text check sets a status in this
   * method.
   */
  fun sendComment(commentToSend: Comment) {
    // The check is true for null text (null != false) and for "", and false for any non-empty
    // text.
    if (commentToSend.text?.isEmpty() != false) {
      _statusCommentSend.value = SEND_COMMENT_STATUS_ERROR
    } else {
      _showCreateComment.value = EditStatus(false, null)
      detailNavigator.showCreatePublishingDialog()
      var text = commentToSend.text
      // Mentions are shown as "@name\uFEFF" and sent as "@id"
      commentToSend.mentions?.forEach { mentions ->
        text = text?.replace("@${mentions?.name}\uFEFF", "@${mentions?.id}")
      }
      ManagerStoryline.provider?.friends?.forEach { friend ->
        text = text?.replace("@${friend.name}\uFEFF", "@${friend.userId}")
      }
      // Only commentId, parentId, postId and the converted text are copied to the new comment. A
      // non-null commentId carries an edit's id through, while the mentions list and other fields
      // are dropped.
      val comment = Comment()
      comment.commentId = commentToSend.commentId
      comment.parentId = commentToSend.parentId
      comment.postId = this.postId
      comment.text = text
      viewModelScope.launch(Dispatchers.IO){ sendCommentAndNotify(comment) }
    }
  }

  fun setCurrentMention(currentMention: String?) {
    _currentMention.value = currentMention
  }

  fun setPostCommentable(isPostCommentable: Boolean) {
    this.isPostCommentable = isPostCommentable
  }

  fun setReply(isReply: Boolean) {
    this.isReply = isReply
  }

  fun unpinPostForCurrentUser(serverId: String) {
    viewModelScope.launch(Dispatchers.IO){ unpinPostForCurrentUserBody(serverId) }
  }

    /**
     * Only an Error with code 400 opens the activation dialog, and every other result is ignored.
     * Clicking activate resends the email on IO and then posts a message on the main thread. A
     * missing provider gives a null result, which shows the failure text.
     */
    internal fun handleCommentLikeResult(result: Result<*>) {
        if (result is Result.Error && result.code == 400)
            detailNavigator.showActivateUserAccount(object :
                ActivateUserDialog.OnActivateUserListener {
                override fun onActivateClicked() {
                    viewModelScope.launch(Dispatchers.IO) {
                        val result =
                            ManagerStoryline.provider?.resendUserEmail()
                        withContext(Dispatchers.Main) {
                            if (result == true)
                                this@DetailViewModel._resendEmailResultMessage.value =
                                    detailNavigator.activity.getString(StringRes.resendEmailSuccess)
                            else
                                this@DetailViewModel._resendEmailResultMessage.value =
                                    detailNavigator.activity.getString(StringRes.resendEmailFailed)
                        }
                    }
                }

            })
    }

  companion object {
    /**
     * Codes for _statusDelete and DeleteStatus.status: SHOW asks for confirmation, DELETING is in
     * progress, and DELETED or ERROR is the outcome.
     */
    const val DELETE_STATUS_ERROR: Int = -1
    const val DELETE_STATUS_SHOW: Int = 0
    const val DELETE_STATUS_DELETING: Int = 1
    const val DELETE_STATUS_DELETED: Int = 2

    /**
     * Codes for _statusCommentSend, which starts at INIT.
     */
    const val SEND_COMMENT_STATUS_ERROR: Int = -1
    const val SEND_COMMENT_INIT: Int = 0
    const val SEND_COMMENT_SUCCESS: Int = 1

    /**
     * Pairs a delete code with the comment it concerns. The comment is null for no particular
     * comment.
     */
    data class DeleteStatus(var status: Int, var comment: Comment?)

    /**
     * show controls whether the comment editor is visible. A null comment opens an empty editor,
     * and a non-null one is an edit or reply draft.
     */
    data class EditStatus(var show: Boolean, var comment: Comment?)
  }
}

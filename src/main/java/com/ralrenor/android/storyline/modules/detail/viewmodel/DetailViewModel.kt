package com.ralrenor.android.storyline.modules.detail.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.peldezo.android.storyline.StringRes
import com.ralrenor.android.storyline.base.dialog.ActivateUserDialog
import com.ralrenor.android.storyline.di.ManagerStoryline
import com.ralrenor.android.storyline.domain.repository.remote.safecall.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DetailViewModel() : ViewModel() {

    fun deletePost() {
        viewModelScope.launch {
            when (postRepository.deletePost(postId)) {
                is Result.Success ->{
                    withContext(Dispatchers.Main){
                        loadPost(postId)
                        // The post is reloaded before the status is set to 2. Any non-success
                        // result sets -1.
                        _statusDelete.value = 2
                    }

                }
                else -> withContext(Dispatchers.Main){ _statusDelete.value = -1 }
            }
        }
    }

    fun loadPost(postId: String) {
        viewModelScope.launch {
            var post = postRepository.getById(postId)
            post?.let {
                // A missing canComment means commenting is off.
                postCommentable = it.canComment ?: false
                if (!it.parentId.isNullOrEmpty()) {
                    // The parent is attached before the post is published, so observers get
                    // parentPost in the same value.
                    it.parentPost = postRepository.getById(it.parentId!!)
                }
            }
            withContext(Dispatchers.Main) {
                this@DetailViewModel._post.value = post
            }
            // Sending the view reloads the post, and this repeats as long as the fetched post
            // still reports isViewed as false. The post's own author never triggers it.
            if (post != null && post.isViewed == false && post.authorId != ManagerStoryline.provider?.userId) {
                postRepository.sendView(post)
                loadPost(postId)
            }
        }
    }

    private fun handleCommentLikeResult(result: Result<*>) {
        // Only an error with code 400 opens the activation dialog. Success and other errors are
        // ignored here.
        if (result is Result.Error && result.code == 400)
            detailNavigator.showActivateUserAccount(object :
                ActivateUserDialog.OnActivateUserListener {
                override fun onActivateClicked() {
                    viewModelScope.launch(Dispatchers.IO) {
                        val result =
                            ManagerStoryline.provider?.resendUserEmail()
                        withContext(Dispatchers.Main) {
                            // A null result, as when no provider is set, counts as failure.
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
}

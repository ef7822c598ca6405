/*
 * Sends a comment and reports the outcome: on success it reloads the post and posts SUCCESS, on a
 * 400 error it offers to activate the account, and on any other error it posts ERROR. After either
 * result the publishing dialog is hidden on the main thread.
 */
package com.ralrenor.android.storyline.modules.detail.viewmodel

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.peldezo.android.storyline.StringRes
import com.ralrenor.android.storyline.base.dialog.ActivateUserDialog
import com.ralrenor.android.storyline.di.ManagerStoryline
import com.ralrenor.android.storyline.domain.repository.remote.safecall.Result
import com.ralrenor.android.storyline.domain.repository.room.entity.Comment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun DetailViewModel.sendCommentAndNotify(comment: Comment) {
    when (val response = commentRepository.sendComment(comment)) {
        is Result.Success -> {
            Log.v("STORYLINE", "Se ha subido el post ${response.data.commentId}!!")
            withContext(Dispatchers.Main) {
                // Reloads the post named by the view model's postId property, not one taken from
                // the comment.
                loadPost(postId)
                // SUCCESS marks a successful send; the non-400 error branch posts ERROR.
                _statusCommentSend.postValue(DetailViewModel.SEND_COMMENT_SUCCESS)
            }
        }
        is Result.Error -> {
            withContext(Dispatchers.Main) {
                // 400 means the account is not activated yet
                if (response.code == 400) {
                    detailNavigator.showActivateUserAccount(object : ActivateUserDialog.OnActivateUserListener {
                        override fun onActivateClicked() {
                            // The resend runs in viewModelScope on the IO dispatcher, outside this
                            // suspend call, whenever the user taps activate.
                            viewModelScope.launch(Dispatchers.IO) {
                                val resendEmail = ManagerStoryline.provider?.resendUserEmail()
                                withContext(Dispatchers.Main) {
                                    // A null provider and a false result both lead to the error
                                    // message.
                                    if (resendEmail == true) {
                                        _resendEmailResultMessage.postValue(detailNavigator.activity.getString(StringRes.resendEmailSuccess))
                                    } else {
                                        _resendEmailResultMessage.postValue(detailNavigator.activity.getString(StringRes.resendEmailError))
                                    }
                                }
                            }
                        }
                    })
                } else {
                    _statusCommentSend.postValue(DetailViewModel.SEND_COMMENT_STATUS_ERROR)
                    Log.e("STORYLINE", "Error to try pusblish the post...")
                }
            }
        }
    }
    // Also runs in the 400 case, after the activation dialog has been shown.
    withContext(Dispatchers.Main) {
        detailNavigator.hideCreatePublishingDialog()
    }
}

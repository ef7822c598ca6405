/*
 * Sets or clears the like on the post currently held by the view model, then reloads that post on
 * the main thread. When the repository returns an error with code 400, it first shows an
 * activation dialog. The dialog's button asks the provider to resend the user email and publishes
 * a success or error message.
 */
package com.ralrenor.android.storyline.modules.detail.viewmodel

import androidx.lifecycle.viewModelScope
import com.peldezo.android.storyline.StringRes
import com.ralrenor.android.storyline.base.dialog.ActivateUserDialog
import com.ralrenor.android.storyline.di.ManagerStoryline
import com.ralrenor.android.storyline.domain.repository.remote.safecall.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun DetailViewModel.changeLike(value: Boolean){
    // Nothing happens while no post is loaded.
    val post = _post.value ?: return
    val result = postRepository.changeLike(post, value)

    withContext(Dispatchers.Main) {
        // A 400 response asks the user to activate the account first
        if (result is Result.Error && result.code == 400) {
            detailNavigator.showActivateUserAccount(object : ActivateUserDialog.OnActivateUserListener {
                override fun onActivateClicked() {
                    // The resend runs on IO in viewModelScope, apart from this suspend call, and
                    // switches back to Main to publish the message.
                    viewModelScope.launch(Dispatchers.IO) {
                        val resendResult: Boolean? =
                            ManagerStoryline.provider?.resendUserEmail()

                        withContext(Dispatchers.Main) {
                            // A missing provider or a null reply counts as failure.
                            if (resendResult == true) {
                                _resendEmailResultMessage.value = detailNavigator.activity
                                    .getString(StringRes.resend_email_success)
                            } else {
                                _resendEmailResultMessage.value = detailNavigator.activity
                                    .getString(StringRes.resend_email_error)
                            }
                        }
                    }
                }
            })
        }
        // The post is reloaded for every result, including the 400 case.
        this@changeLike.loadPost(postId)
    }
}

/*
 * Turns a failed send into UI state: an activation dialog for code 400, otherwise an error status.
 * The dialog's activate callback resends the user email on the IO dispatcher, then posts a success
 * or failure message on the main dispatcher.
 */
package com.ralrenor.android.storyline.modules.create.viewmodel

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.peldezo.android.storyline.StringRes
import com.ralrenor.android.storyline.base.dialog.ActivateUserDialog
import com.ralrenor.android.storyline.di.ManagerStoryline
import com.ralrenor.android.storyline.domain.repository.remote.safecall.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The result must be a Result.Error; any other subtype makes the cast throw ClassCastException.
 */
internal fun CreatePostViewModel.handleSendResult(result: Result<*>) {
    // A 400 response means the user account still has to be activated
    if ((result as Result.Error).code == 400) {
        navigator.showActivateUserAccount(object : ActivateUserDialog.OnActivateUserListener {
            override fun onActivateClicked() {
                viewModelScope.launch(Dispatchers.IO) {
                    // A null provider gives a null result, which counts as failure just like
                    // false.
                    val resendResult = ManagerStoryline.provider?.resendUserEmail()
                    withContext(Dispatchers.Main) {
                        if (resendResult == true) {
                            _resendEmailResultMessage.setValue(navigator.activity.getString(StringRes.emailResentMessage))
                        } else {
                            _resendEmailResultMessage.setValue(navigator.activity.getString(StringRes.emailResendFailedMessage))
                        }
                    }
                }
            }
        })
    } else {
        // Other error codes get status ERROR and no activation dialog.
        _statusSend.setValue(CreatePostViewModel.SEND_STATUS_ERROR)
        Log.e("STORYLINE", "Error to try pusblish the post...")
    }
}

/*
 * Ends the preview screen in one of three ways, and each one finishes the activity. It can return
 * the typed message as an OK result, return the reopen code so the caller can offer the picker
 * again, or show a short toast and close.
 */
package com.ralrenor.android.chat.modules.imagepreview.navigator

import android.app.Activity
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.ralrenor.android.chat.domain.model.Constants

class ImagePreviewNavigator(val activity: AppCompatActivity) {

    fun sendImageWithMessage(message: String?) {
        // The message is added to the same intent that started the activity, so the result still
        // carries that intent's original data and extras.
        activity.intent?.putExtra("message_image_preview_key", message)
        activity.setResult(Activity.RESULT_OK, activity.intent)
        goToFinish()
    }

    fun reopenPictureSelection() {
        // Result code 20 tells the caller to open the picture selection again
        activity.setResult(Constants.REOPEN_FILE_PROVIDER, activity.intent)
        goToFinish()
    }

    fun goToFinish() {
        activity.finish()
    }

    fun exitWithError(errorText: String) {
        Toast.makeText(activity, errorText, Toast.LENGTH_SHORT).show()
        goToFinish()
    }

}

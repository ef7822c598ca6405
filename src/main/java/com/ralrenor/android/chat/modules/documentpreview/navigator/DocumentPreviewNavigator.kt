/*
 * Ends the document preview screen and passes its outcome back through the activity result. One
 * path returns the reopen code so the caller can pick another file. The other returns RESULT_OK
 * with the message, and any new file path, added to the launching intent.
 */
package com.ralrenor.android.chat.modules.documentpreview.navigator

import android.app.Activity
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import com.ralrenor.android.chat.domain.model.Constants

class DocumentPreviewNavigator(val activity: AppCompatActivity) {

    fun goToFinish() {
        activity.finish()
    }

    fun reopenDocSelection() {
        // The launching intent goes back as it arrived, with no extras added.
        activity.setResult(Constants.REOPEN_FILE_PROVIDER, activity.intent)
        goToFinish()
    }

    fun sendDocumentWithMessage(message: String?, newFilePath: String?) {
        if (newFilePath != null) {
            // Skipped when null, so this key is added only when a new file path was produced.
            activity.intent?.putExtra("new_video_file_path_document_preview_key", newFilePath)
        }
        activity.intent?.putExtra("message_document_preview_key", message)
        activity.setResult(Activity.RESULT_OK, activity.intent)
        goToFinish()
    }

    fun exitWithError(errorText: String) {
        Toast.makeText(activity, errorText, Toast.LENGTH_SHORT).show()
        goToFinish()
    }
}

/*
 * Turns shared-file actions into activity launches: the gallery opened at a start position, a
 * single local file opened in an external viewer through a chooser, and several URIs shared at
 * once. Each viewer method treats its string as a file path, converts it into a content URI with
 * FileProvider under the authority "<package>.provider", sets a MIME type fixed for that method
 * and grants read access so the chosen app can open it. The gallery is started for a result with
 * request code 1, the code that SharedFilesActivity's onActivityResult reads an updated
 * "shared_files" list from.
 */
package com.ralrenor.android.chat.modules.sharedfiles.navigator

import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import com.ralrenor.android.chat.R
import com.ralrenor.android.chat.domain.model.SharedFile
import com.ralrenor.android.chat.modules.gallery.ui.activity.GalleryActivity
import java.io.File

class SharedFilesListNavigator(
    val activity: FragmentActivity
) {

    /**
     * The extra keys "shared_files" and "current_position" are the contract with the gallery
     * screen, and "shared_files" is also the key read back from its result.
     */
    fun goToGallery(sharedFiles: ArrayList<SharedFile>, position: Int) {
        val intent = Intent(activity, GalleryActivity::class.java)
        intent.putExtra("shared_files", sharedFiles)
        intent.putExtra("current_position", position)
        activity.startActivityForResult(intent, 1)
    }

    /**
     * The argument is used as a file-system path: File(uri) must lie under a path configured for
     * the provider, otherwise getUriForFile throws IllegalArgumentException. The data parsed into
     * the intent here is replaced later by setDataAndType, and a null argument does nothing.
     */
    fun openOtherViewer(uri: String?) {
        if (uri != null) {
            val viewFile = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
            val sourcePath: File = File(uri)
            val authorityName: String = activity.applicationContext.packageName + ".provider"
            val dotIndex = uri.lastIndexOf(".")
            val ext = if (dotIndex >= 0) uri.substring(dotIndex) else ""

            if (ext == ".csv") {
                val path = FileProvider.getUriForFile(
                    activity, authorityName, sourcePath
                )
                viewFile.setDataAndType(path, "text/csv")
            } else {
                val path = FileProvider.getUriForFile(
                    activity, authorityName, sourcePath
                )
                viewFile.setDataAndType(path, "application/*")
            }

            // Without the read grant, the receiving app could not open the content URI. NEW_TASK
            // lets the chooser start from any context the activity hands over.
            viewFile.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            val sendIntent =
                Intent.createChooser(viewFile, activity.getString(R.string.title_file_viewer_chooser))
            sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(sendIntent)
        }
    }

    /**
     * Works like openOtherViewer but always uses application/pdf, whatever the file's extension.
     */
    fun openPDFViewer(uri: String?) {
        if (uri != null) {
            val viewFile = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
            val sourcePath: File = File(uri)
            val authorityName: String = activity.applicationContext.packageName + ".provider"
            val path = FileProvider.getUriForFile(
                activity, authorityName, sourcePath
            )
            viewFile.setDataAndType(path, "application/pdf")
            viewFile.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            val sendIntent =
                Intent.createChooser(viewFile, activity.getString(R.string.title_file_viewer_chooser))
            sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(sendIntent)
        }
    }

    /**
     * Works the same way, with the Word type application/msword.
     */
    fun openDocViewer(uri: String?) {
        if (uri != null) {
            val viewFile = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
            val sourcePath: File = File(uri)
            val authorityName: String = activity.applicationContext.packageName + ".provider"
            val path = FileProvider.getUriForFile(
                activity, authorityName, sourcePath
            )
            viewFile.setDataAndType(path, "application/msword")
            viewFile.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            val sendIntent =
                Intent.createChooser(viewFile, activity.getString(R.string.title_file_viewer_chooser))
            sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(sendIntent)
        }
    }

    /**
     * Works the same way, with the Excel type application/vnd.ms-excel.
     */
    fun openXLSViewer(uri: String?) {
        if (uri != null) {
            val viewFile = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
            val sourcePath: File = File(uri)
            val authorityName: String = activity.applicationContext.packageName + ".provider"
            val path = FileProvider.getUriForFile(
                activity, authorityName, sourcePath
            )
            viewFile.setDataAndType(path, "application/vnd.ms-excel")
            viewFile.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            val sendIntent =
                Intent.createChooser(viewFile, activity.getString(R.string.title_file_viewer_chooser))
            sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(sendIntent)
        }
    }

    /**
     * Works the same way, with the PowerPoint type application/vnd.ms-powerpoint.
     */
    fun openPPTViewer(uri: String?) {
        if (uri != null) {
            val viewFile = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
            val sourcePath: File = File(uri)
            val authorityName: String = activity.applicationContext.packageName + ".provider"
            val path = FileProvider.getUriForFile(
                activity, authorityName, sourcePath
            )
            viewFile.setDataAndType(path, "application/vnd.ms-powerpoint")
            viewFile.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            val sendIntent =
                Intent.createChooser(viewFile, activity.getString(R.string.title_file_viewer_chooser))
            sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(sendIntent)
        }
    }

    fun shareFilesWithApps(uris: ArrayList<Uri>) {
        val intent = Intent()
        intent.action = Intent.ACTION_SEND_MULTIPLE
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
        intent.type = "*/*"
        val sendIntent = Intent.createChooser(intent, "Share files to..")
        activity.startActivity(sendIntent)
    }
}

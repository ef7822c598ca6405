/*
 * Sends the group profile screen to other screens and ends it with a result, all through the one
 * activity passed in. Camera and gallery picks are started for a result, so their outcome comes
 * back to that activity under the request codes in Constants. Add-members, contact-profile and
 * participant-list navigation go to ManagerChat.provider, and when the provider is null those
 * calls do nothing. Null arguments to the provider calls are swapped for empty values. Leave,
 * delete and finish set a result and then close the activity.
 */
package com.ralrenor.android.chat.modules.groupprofile.navigator

import android.app.Activity
import android.content.Intent
import android.provider.MediaStore
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import com.ralrenor.android.chat.di.ManagerChat
import com.ralrenor.android.chat.domain.model.Constants
import com.ralrenor.android.chat.domain.model.ContactListItem
import com.ralrenor.android.chat.domain.model.Group
import com.ralrenor.android.chat.domain.model.SharedFile
import com.ralrenor.android.chat.modules.sharedfiles.ui.activity.SharedFilesActivity
import java.io.File

class GroupProfileNavigator(
    val activity: AppCompatActivity
) {

    /**
     * Launches only when some app can handle the capture intent and photoFile is non-null, and
     * otherwise does nothing; getUriForFile throws if no FileProvider with the authority
     * packageName + ".provider" covers the file's path.
     */
    fun openCameraFromUri(photoFile: File?) {
        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (cameraIntent.resolveActivity(activity.packageManager) != null && photoFile != null) {
            val photoURI = FileProvider.getUriForFile(
                activity,
                activity.applicationContext.packageName + ".provider",
                photoFile
            )

            // EXTRA_OUTPUT makes the camera write the full image into photoFile, so the result
            // handler reads the picture from that file rather than from the returned data.
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
            // Request code 0: camera capture
            activity.startActivityForResult(cameraIntent, Constants.CAMERA_REQUEST)
        }
    }

    fun openPhotoGallery() {
        val galleryIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        // Request code 1: gallery pick
        activity.startActivityForResult(galleryIntent, Constants.GALLERY_PICTURE_REQUEST)
    }

    fun goToAddMembers(members: ArrayList<ContactListItem>?, groupId: String?) {
        ManagerChat.provider?.goToAddMembers(activity, members ?: ArrayList(), groupId ?: "")
    }

    fun goToContactProfile(userId: String?) {
        ManagerChat.provider?.goToContactProfile(activity, userId ?: "")
    }

    fun sendLeaveGroupResult(group: Group?) {
        // Reuses the intent that launched the activity, so any extras it was started with go back
        // to the caller along with "group_id"; a null group puts a null id.
        val intent = activity.intent
        intent.putExtra("group_id", group?.id)
        // Result code 4: group left
        activity.setResult(Constants.LEAVE_GROUP_RESULT_CODE, intent)
        // finish comes after setResult so the caller receives the result just set.
        activity.finish()
    }

    fun sendDeleteGroupResult(group: Group?) {
        val intent = activity.intent
        intent.putExtra("group_id", group?.id)
        // Result code 6: group deleted
        activity.setResult(Constants.REMOVE_GROUP_RESULT_CODE, intent)
        activity.finish()
    }

    /**
     * Unlike leave and delete, this builds a fresh Intent, so "group_name" is the only extra
     * returned.
     */
    fun goToFinish(name: String) {
        activity.setResult(Activity.RESULT_OK, Intent().apply { putExtra("group_name", name) })
        activity.finish()
    }

    fun goToShowGroupParticipantsActivity(
        roomId: String?,
        roomName: String?,
        members: ArrayList<ContactListItem>?,
        roomAdminIds: ArrayList<String>?
    ) {
        ManagerChat.provider?.goToShowGroupParticipantsActivity(
            activity,
            roomId ?: "",
            roomName ?: "",
            members ?: ArrayList(),
            roomAdminIds ?: ArrayList()
        )
    }

    /**
     * Started without a result, so nothing comes back from the shared files screen.
     */
    fun goToSharedFiles(sharedFiles: ArrayList<SharedFile>) {
        val intent = Intent(activity, SharedFilesActivity::class.java)
        intent.putExtra("shared_files", sharedFiles)
        activity.startActivity(intent)
    }
}

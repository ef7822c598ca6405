/*
 * Turns edit-profile navigation requests into actions on the given activity. Screen changes go
 * through ManagerStoryline.provider and back closes the activity. Camera and gallery intents
 * return their results to EditProfileActivity under its request codes.
 */
package com.ralrenor.android.storyline.modules.editprofile.navigator

import android.content.Intent
import android.content.Intent.ACTION_GET_CONTENT
import android.provider.MediaStore
import android.provider.MediaStore.ACTION_IMAGE_CAPTURE
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import com.ralrenor.android.storyline.di.ManagerStoryline
import com.ralrenor.android.storyline.modules.editprofile.ui.EditProfileActivity
import java.io.File

class EditProfileNavigator(val activity: FragmentActivity) {

    enum class Destination {
        EDIT_PASSWORD, DELETE_ACCOUNT, NAVIGATION_UP, CAMERA, GALLERY
    }

    fun navigateToEditPassword() {
        // When provider is null, nothing happens.
        ManagerStoryline.provider?.navigateToEditPassword(activity)
    }

    fun navigateToDeleteAccount() {
        ManagerStoryline.provider?.navigateToDeleteAccount(activity)
    }

    fun navigateToPreviousScreen() {
        activity.finish()
    }

    fun navigateToCamera(photoFile: File) {
        Intent(ACTION_IMAGE_CAPTURE).apply {
            // Launches only when some app can handle image capture; otherwise no result ever
            // arrives.
            if (resolveActivity(activity.packageManager) != null) {
                // The camera writes the image into photoFile through a content URI from the
                // FileProvider authority built as the package name plus .provider.
                putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(
                        activity, activity.applicationContext.packageName + ".provider", photoFile))
                activity.startActivityForResult(this, EditProfileActivity.CAMERA_REQUEST_CODE)
            }
        }
    }

    fun navigateToGallery() {
        Intent(ACTION_GET_CONTENT).apply {
            type = "image/*"
            activity.startActivityForResult(Intent.createChooser(this, "Select file from gallery"),
                    EditProfileActivity.GALLERY_REQUEST_CODE)
        }
    }
}

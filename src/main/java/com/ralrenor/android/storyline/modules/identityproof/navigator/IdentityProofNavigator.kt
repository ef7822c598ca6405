/*
 * Launches the screens this flow needs: a camera capture written to a given file, a gallery pick
 * through a chooser, and closing the screen. Results come back to the activity under the request
 * codes passed in. Failures while launching go to the error callback instead of being thrown.
 */
package com.ralrenor.android.storyline.modules.identityproof.navigator

import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import com.peldezo.android.storyline.StringRes
import java.io.File

class IdentityProofNavigator(val activity: FragmentActivity) {

    enum class Destination{
        GALLERY,
        CAMERA,
        NAVIGATION_UP,
    }

    fun navigateToCamera(requestCode : Int, file : File, onErrorEvent : (e : java.lang.Exception) -> Unit) {
        try {
            // The authority is the package name plus ".provider". getUriForFile throws if no
            // matching provider covers the file, and the catch below handles that.
            val fileUri: Uri = FileProvider.getUriForFile(
                activity,
                activity.packageName + ".provider",
                file
            )
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            // With EXTRA_OUTPUT set, the camera app writes the image to this URI.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri)
            activity. startActivityForResult(intent, requestCode)
        } catch (e: Exception) {
            onErrorEvent.invoke(e)
        }
    }

    fun navigateToGallery(requestCode: Int, onErrorEvent: (e : Exception) -> Unit) {
        try {
            val intent = Intent(Intent.ACTION_PICK)
            intent.type = "image/*"
            activity.startActivityForResult(Intent.createChooser(intent,activity.getString(StringRes.selectPicture)),requestCode)
        } catch (e: Exception) {
            onErrorEvent.invoke(e)
        }
    }

    fun navigateUp() {
        // This simply finishes the activity; no parent screen is opened.
        activity.finish()
    }

}

/*
 * Wraps the hosting activity so a view model can close it or hand files to other apps without
 * holding UI code itself.
 */
package com.ralrenor.android.chat.modules.gallery.navigator

import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity

class GalleryNavigator(val activity: AppCompatActivity){

    fun goToFinish() {
        activity.finish()
    }

    fun shareFilesWithApps(imageUris: ArrayList<Uri?>?){
        val shareIntent = Intent().apply {
            action = Intent.ACTION_SEND_MULTIPLE
            putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris)
            // The wildcard type lets the chooser offer apps for any mix of file kinds.
            type = "*/*"
        }
        activity.startActivity(Intent.createChooser(shareIntent, "Share files to.."))
    }

}

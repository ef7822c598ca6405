/*
 * Wraps the hosting Activity to carry out the image preview's outward actions: the
 * account-activation dialog, short toasts about downloads, and opening the post detail screen for
 * an id.
 */
package com.ralrenor.android.storyline.modules.image.navigator

import android.app.Activity
import android.content.Intent
import android.widget.Toast

import com.peldezo.android.storyline.StringRes
import com.ralrenor.android.storyline.modules.activation.ActivateUserDialogFragment
import com.ralrenor.android.storyline.modules.detail.ui.activity.DetailPostActivity

class ImagesPreviewNavigator(val context: Activity) {

    fun showActivateUserAccount() {
        ActivateUserDialogFragment(context).show()
    }

    fun showToastDownloading(name: String?) {
        Toast.makeText(context, context.resources.getString(StringRes.downloadingFile, name), Toast.LENGTH_SHORT).show()
    }

    fun showPost(id: String) {
        val intent = Intent(context, DetailPostActivity::class.java)
        // The id goes under the "idPost" key, the same key ImagesPreviewActivity reads in its own
        // onCreate.
        intent.putExtra("idPost", id)
        context.startActivity(intent)
    }

    fun showToastErrorDownloading() {
        Toast.makeText(context, StringRes.errorDownloadingFile, Toast.LENGTH_SHORT).show()
    }

}

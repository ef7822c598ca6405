/*
 * Drives navigation for the post-creation activity. Pickers go through system chooser intents
 * whose results come back to the activity under one request code. Privacy and settings open as
 * fragments shown by tag, while the leave and activate-user dialogs are built fresh on each call.
 * A single loading-dialog slot is shared by the converting and publishing flows, so each show
 * first dismisses whatever it holds, and a hide only reaches the dialog shown from this same
 * navigator instance.
 */
package com.ralrenor.android.storyline.modules.create.navigator

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.peldezo.android.storyline.StringRes
import com.ralrenor.android.storyline.base.dialog.ActivateUserDialog
import com.ralrenor.android.storyline.domain.model.Constants
import com.ralrenor.android.storyline.modules.create.ui.dialog.CreateLeaveDialog
import com.ralrenor.android.storyline.modules.create.ui.dialog.LoadingDialog
import com.ralrenor.android.storyline.modules.create.ui.fragment.CreatePrivacyFragment
import com.ralrenor.android.storyline.modules.create.ui.fragment.CreateSettingsFragment
import com.ralrenor.android.storyline.util.ConversionVideoUtil

class CreatePostNavigator(val activity: AppCompatActivity) {

    /**
     * This slot is never cleared after a dismiss. A later hide therefore calls dismiss again on
     * the last instance.
     */
    private var dialogLoading: LoadingDialog? = null

    @Suppress("unused")
    fun goToFinish() {
        activity.finish()
    }

    fun goToPrivacyPost() {
        // A new fragment is built on each call, and the tag names it within the fragment manager.
        CreatePrivacyFragment().show(activity.supportFragmentManager, "CreatePrivacyFragment")
    }

    @Suppress("unused")
    fun goToSelectDocument() {
        val intent = Intent()
        intent.type = "*/*"
        intent.action = Intent.ACTION_GET_CONTENT
        // This uses the same request code as the media and video pickers.
        activity.startActivityForResult(Intent.createChooser(intent, "Select Document"), Constants.REQUEST_CODE_SELECT_FILE)
    }

    fun goToSelectMedia() {
        val intent = Intent()
        // The MIME filter limits the chooser to image sources, but the result code matches the
        // other pickers, so the code alone does not say which picker answered.
        intent.type = "image/*"
        intent.action = Intent.ACTION_GET_CONTENT
        activity.startActivityForResult(Intent.createChooser(intent, "Select Picture"), Constants.REQUEST_CODE_SELECT_FILE)
    }

    fun goToSelectVideo() {
        val intent = Intent()
        intent.type = "video/*"
        intent.action = Intent.ACTION_GET_CONTENT
        activity.startActivityForResult(Intent.createChooser(intent, "Select video"), Constants.REQUEST_CODE_SELECT_FILE)
    }

    fun goToSettingsPost() {
        CreateSettingsFragment().show(activity.supportFragmentManager, "CreateSettingsFragment")
    }

    fun hideConvertingDialog() {
        // The null check covers a hide that runs before any show.
        if (dialogLoading != null) {
            dialogLoading!!.dismiss()
        }
    }

    fun hideCreatePublishingDialog() {
        if (dialogLoading != null) {
            dialogLoading!!.dismiss()
        }
    }

    fun showActivateUserAccount(handler: ActivateUserDialog.OnActivateUserListener) {
        ActivateUserDialog(activity, handler).show()
    }

    fun showConvertingDialog() {
        // Dismissing first keeps at most one loading dialog tracked; otherwise the old one would
        // lose its reference and stay on screen.
        hideConvertingDialog()
        dialogLoading = LoadingDialog.newInstance(StringRes.convertingText, object : LoadingDialog.OnCancelListener {
            override fun onCancel() {
                // Cancelling the dialog also aborts the video conversion.
                ConversionVideoUtil.cancelConversion()
            }
        })

        if (dialogLoading != null) {
            // Both flows use the class name as the tag, so both dialogs register under the same
            // name.
            dialogLoading!!.show(activity.supportFragmentManager, LoadingDialog::class.java.name)
        }
    }

    fun showCreatePublishingDialog() {
        hideCreatePublishingDialog()
        // No cancel listener is passed here, so cancelling the publishing dialog triggers nothing
        // else.
        dialogLoading = LoadingDialog.newInstance(StringRes.publishingText)
        if (dialogLoading != null) {
            dialogLoading!!.show(activity.supportFragmentManager, LoadingDialog::class.java.name)
        }
    }

    fun showDialogLeave() {
        val dialog = CreateLeaveDialog(activity)
        dialog.onCreationLeaveListener = object : CreateLeaveDialog.OnCreationLeaveListener {
            override fun onLeaveClicked() {
                // Leave closes the whole creation activity, not only the dialog.
                activity.finish()
            }
        }
        dialog.show()
    }
}

/*
 * Turns detail-screen actions into screen changes for the activity it is built with. Each show
 * method either starts an activity with the ids it needs as string extras, or shows a dialog on
 * that activity. Only the publishing dialog keeps state: dialogLoading holds the last one shown so
 * the hide method can dismiss it, and the show method always hides first.
 */
package com.ralrenor.android.storyline.modules.detail.navigator

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

import androidx.appcompat.app.AppCompatActivity

import com.peldezo.android.storyline.StringRes
import com.ralrenor.android.storyline.base.dialog.ActivateUserDialog
import com.ralrenor.android.storyline.domain.repository.room.entity.Comment
import com.ralrenor.android.storyline.domain.repository.room.entity.Post
import com.ralrenor.android.storyline.modules.abuse.ui.dialog.ReportAbuseDialog
import com.ralrenor.android.storyline.modules.actionlist.ui.activity.ActionListActivity
import com.ralrenor.android.storyline.modules.create.ui.activity.CreatePostActivity
import com.ralrenor.android.storyline.modules.create.ui.dialog.LoadingDialog
import com.ralrenor.android.storyline.modules.detail.ui.activity.DetailPostActivity
import com.ralrenor.android.storyline.modules.image.ui.activity.ImagesPreviewActivity
import com.ralrenor.android.storyline.modules.profile.ui.ProfileActivity

class DetailNavigator constructor(val activity: AppCompatActivity) {

    /**
     * Set only by showCreatePublishingDialog. hideCreatePublishingDialog dismisses this dialog but
     * leaves the field set, so a later hide call acts on the same dialog again.
     */
    private var dialogLoading: LoadingDialog? = null

    /**
     * The system picks the app for the url's scheme; Uri.parse does not check the string first. A
     * url that no installed app handles is ignored.
     */
    fun showBrowser(url: String) {
        val openIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        try {
            activity.startActivity(openIntent)
        } catch (e: ActivityNotFoundException) {
        }
    }

    fun showImages(postId: String, commentId: String?, imageId: String) {
        val previewIntent = Intent(activity, ImagesPreviewActivity::class.java)
        previewIntent.putExtra("idPost", postId)
        // The comment id is optional. When it is null the key is left out, so the preview screen
        // gets no idComment extra at all rather than a null one.
        if (commentId != null)
            previewIntent.putExtra("idComment", commentId)
        previewIntent.putExtra("idImage", imageId)
        activity.startActivity(previewIntent)
    }

    fun showPost(id: String) {
        val intent = Intent(this.activity, DetailPostActivity::class.java)
        intent.putExtra("idPost", id)
        this.activity.startActivity(
            intent
        )
    }

    fun showPostListAction(id: String, action: String) {
        val intent = Intent(this.activity, ActionListActivity::class.java)
        intent.putExtra("idPost", id)
        // The action string is passed on unchanged under extraAction, and nothing here limits its
        // value.
        intent.putExtra("extraAction", action)
        activity.startActivity(intent)
    }

    fun showProfile(userId: String) {
        val intent = Intent(activity, ProfileActivity::class.java)
        intent.putExtra("EXTRA_USER_ID", userId)
        activity.startActivity(
            intent
        )
    }

    fun showReportCommentDialog(post: Post?, comment: Comment?) {
        val reportAbuse = ReportAbuseDialog.getInstance(post, comment)
        // The tag lets the fragment manager find this dialog by name later.
        reportAbuse.show(activity.supportFragmentManager, "ReportAbuseDialog")
    }

    fun showCreatePost(parentPostId: String?) {
        val intent = Intent(activity, CreatePostActivity::class.java)
        // Create and edit open the same screen and differ only in the key used: idParentPost here,
        // idPost in showEditPost. In both the id may be null.
        intent.putExtra("idParentPost", parentPostId)
        activity.startActivity(intent)
    }

    fun showEditPost(postId: String?) {
        val intent = Intent(activity, CreatePostActivity::class.java)
        intent.putExtra("idPost", postId)
        activity.startActivity(intent)
    }

    fun showCreatePublishingDialog() {
        // An earlier loading dialog is dismissed first, so a second call without a hide in between
        // does not stack a new dialog on one still showing.
        hideCreatePublishingDialog()
        dialogLoading = LoadingDialog.newInstance(StringRes.publicando)
        dialogLoading?.show(
            activity.supportFragmentManager,
            LoadingDialog::class.java.name
        )
    }

    fun hideCreatePublishingDialog() {
        dialogLoading?.dismiss()
    }

    fun showActivateUserAccount(handler: ActivateUserDialog.OnActivateUserListener) {
        // A new dialog is built on every call and no reference is kept, unlike the loading dialog.
        ActivateUserDialog(activity, handler).show()
    }
}

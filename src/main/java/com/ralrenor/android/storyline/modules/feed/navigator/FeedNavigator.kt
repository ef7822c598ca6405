/*
 * Turns feed actions into screen changes. Each method either builds an explicit Intent for a
 * target activity, carrying ids as string extras, and starts it from the held activity, or shows a
 * dialog over that activity. showCreatePost and showEditPost open the same activity and differ
 * only in the extra key, "idParentPost" versus "idPost".
 */
package com.ralrenor.android.storyline.modules.feed.navigator

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.ralrenor.android.storyline.base.dialog.ActivateUserDialog
import com.ralrenor.android.storyline.domain.repository.room.entity.Post
import com.ralrenor.android.storyline.modules.abuse.ui.dialog.ReportAbuseDialog
import com.ralrenor.android.storyline.modules.create.ui.activity.CreatePostActivity
import com.ralrenor.android.storyline.modules.detail.ui.activity.DetailPostActivity
import com.ralrenor.android.storyline.modules.image.ui.activity.ImagesPreviewActivity
import com.ralrenor.android.storyline.modules.onboarding.ui.activity.OnBoardingStorylineActivity
import com.ralrenor.android.storyline.modules.profile.ui.ProfileActivity

/**
 * The activity is both the Context for the Intents and what starts them. showReportDialog also
 * needs its supportFragmentManager, which a plain Context would not provide.
 */
class FeedNavigator(val activity: FragmentActivity) {

    fun showActivateUserAccount(handler: ActivateUserDialog.OnActivateUserListener) {
        // The dialog gets the activity as its context and reports through the given listener; the
        // navigator keeps no reference to it.
        val dialog = ActivateUserDialog(activity, handler)
        dialog.show()
    }

    /**
     * A URL that no installed app handles is ignored.
     */
    fun showBrowser(url: String) {
        // No component is set, so the system picks a handler by the URI scheme; for example, an
        // "https" link goes to an app that views web pages.
        val intent = Intent(Intent.ACTION_VIEW).also {
            it.data = Uri.parse(url)
        }
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
        }
    }

    fun showCreatePost(parentPostId: String?) {
        val intent: Intent = Intent(activity, CreatePostActivity::class.java)
        // The key is put even when parentPostId is null, so the receiving activity finds it
        // holding a null string.
        intent.putExtra("idParentPost", parentPostId)
        activity.startActivity(intent)
    }
    fun showEditPost(postId: String?) {
        val intent: Intent = Intent(activity, CreatePostActivity::class.java)
        // The receiving activity can tell this call from showCreatePost only by which key is set.
        intent.putExtra("idPost", postId)
        activity.startActivity(intent)
    }

    fun showImages(postId: String, imageId: String) {
        val intent: Intent = Intent(activity, ImagesPreviewActivity::class.java)
        intent.putExtra("idPost", postId)
        intent.putExtra("idImage", imageId)
        activity.startActivity(intent)
    }

    fun showOnBoarding() {
        val intent: Intent = Intent(activity, OnBoardingStorylineActivity::class.java)
        activity.startActivity(intent)
    }

    fun showPost(id: String) {
        val intent: Intent = Intent(activity, DetailPostActivity::class.java)
        intent.putExtra("idPost", id)
        activity.startActivity(intent)
    }

    fun showProfile(userId: String) {
        val intentProfileActivity: Intent = Intent(activity, ProfileActivity::class.java).apply {
            // This screen reads its id under "EXTRA_USER_ID", a different key style from the
            // "idPost" extras used by the other activities.
            putExtra("EXTRA_USER_ID", userId)
        }
        activity.startActivity(intentProfileActivity)
    }

    fun showReportDialog(post: Post?) {
        // The tag "ReportAbuseDialog" names this fragment in the activity's fragment manager. A
        // null post is passed through as is.
        ReportAbuseDialog.getInstance(post).show(activity.supportFragmentManager, "ReportAbuseDialog")
    }

}

/*
 * Asks the user to confirm deleting a post and hands the confirmation to a listener instead of
 * deleting anything itself. The caller sets itemPost and onDeletePostDialog before the confirm
 * button is pressed. Confirming swaps the buttons for a progress indicator and calls the listener
 * with this dialog and the post. The dialog stays open until the listener dismisses it or calls
 * showLoading(false) to bring the buttons back; cancel just dismisses it.
 */
package com.ralrenor.android.storyline.modules.feed.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.peldezo.android.storyline.LayoutIds
import com.peldezo.android.storyline.StyleIds
import com.peldezo.android.storyline.ViewIds
import com.ralrenor.android.storyline.domain.repository.room.entity.Post

/**
 * Wrapping the context applies StorylineTheme to the dialog's views, whatever theme the caller's
 * context has.
 */
class DeletePostDialog(context: Context) : Dialog(ContextThemeWrapper(context, StyleIds.StorylineTheme)) {

    /**
     * When this is null, confirming still shows the progress indicator but calls nothing, so the
     * dialog stays in its loading state.
     */
    var onDeletePostDialog: OnDeletePostListener? = null

    /**
     * Passed unchanged to the listener, including when null.
     */
    var itemPost: Post? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before the lookups below, which would otherwise find no view and fail on
        // the button call.
        setContentView(LayoutIds.dialog_delete_post)
        findViewById<AppCompatButton>(ViewIds.buttonConfirmDelete)
            .setOnClickListener(
                object : View.OnClickListener {

                    override fun onClick(v: View?) {
                        // Hiding the options first means the buttons cannot be tapped again while
                        // the listener's delete runs.
                        showLoading(true)
                        onDeletePostDialog?.onDeletePost(this@DeletePostDialog, itemPost)
                    }
                }
            )
        findViewById<AppCompatButton>(ViewIds.buttonCancelDelete)
            .setOnClickListener(
                object : View.OnClickListener {

                    override fun onClick(v: View?) {
                        dismiss()
                    }
                }
            )
    }


    override fun onStart() {
        super.onStart()
        window?.apply {
            // A full-size window with no background leaves the layout's own views to cover the
            // screen, instead of the default dialog frame.
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            setBackgroundDrawable(null)
        }
    }


    /**
     * The views are looked up on each call, so this works only after onCreate has set the layout.
     */
    fun showLoading(show: Boolean) {
        if (show) {
            findViewById<LinearLayout>(ViewIds.layoutOptionsDelete).visibility = View.GONE
            findViewById<CircularProgressIndicator>(ViewIds.progressWaitDelete).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(ViewIds.layoutOptionsDelete).visibility = View.VISIBLE
            findViewById<CircularProgressIndicator>(ViewIds.progressWaitDelete).visibility = View.GONE
        }
    }


    /**
     * The listener receives the dialog so it can dismiss it or restore the buttons once the delete
     * finishes.
     */
    interface OnDeletePostListener {
        fun onDeletePost(dialog: DeletePostDialog, item: Post?)
    }
}

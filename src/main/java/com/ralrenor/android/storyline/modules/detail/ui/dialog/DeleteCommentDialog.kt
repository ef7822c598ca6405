/*
 * A full-screen dialog that asks the user to confirm deleting a comment. The caller sets
 * itemComment and onDeleteCommentListener before showing it. Confirm swaps the buttons for a
 * progress indicator and passes the dialog and the comment to the listener. The dialog never
 * dismisses itself after confirming, so the listener gets the dialog to dismiss it or call
 * showLoading(false). Cancel only dismisses.
 */
package com.ralrenor.android.storyline.modules.detail.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.peldezo.android.storyline.R
import com.ralrenor.android.storyline.domain.repository.room.entity.Comment

class DeleteCommentDialog(context: Context) : Dialog(ContextThemeWrapper(context, R.style.FullScreenDialog)) {

    var itemComment: Comment? = null
    var onDeleteCommentListener: OnDeleteCommentListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.dialog_delete_comment)
        findViewById<AppCompatButton>(R.id.buttonConfirmDelete).also {
            it.setOnClickListener {
                // The loading state goes on before the callback, which hides the buttons so
                // further taps cannot reach the listener again while the deletion runs.
                showLoading(true)
                // If itemComment was never set, null is passed on as is.
                onDeleteCommentListener?.onDeleteComment(this, itemComment)
            }
        }

        findViewById<AppCompatButton>(R.id.buttonCancelDelete).also {
            it.setOnClickListener { dismiss() }
        }
    }

    override fun onStart() {
        super.onStart()
        window?.also {
            // The window is stretched in onStart, after the content view exists, so the themed
            // layout fills the screen rather than wrapping its content.
            it.setLayout(MATCH_PARENT, MATCH_PARENT)
            it.setBackgroundDrawable(null)
        }
    }

    /**
     * This looks views up with findViewById, so it only works after onCreate has set the content
     * view.
     */
    fun showLoading(show: Boolean) {
        if (show) {
            findViewById<LinearLayout>(R.id.layoutOptionsDelete).visibility = View.GONE
            findViewById<CircularProgressIndicator>(R.id.progressWaitDelete).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.layoutOptionsDelete).visibility = View.VISIBLE
            findViewById<CircularProgressIndicator>(R.id.progressWaitDelete).visibility = View.GONE
        }
    }

    interface OnDeleteCommentListener {

        fun onDeleteComment(dialog: DeleteCommentDialog, item: Comment?)
    }
}

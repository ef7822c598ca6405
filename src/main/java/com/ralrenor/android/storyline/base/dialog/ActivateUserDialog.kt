/*
 * Shows a themed, full-screen confirmation dialog that reports one choice back to its caller:
 * Cancel only closes it, while Activate calls the listener and then closes it. The buttons are
 * wired in onCreate, and the window is resized in onStart, once it exists.
 */
package com.ralrenor.android.storyline.base.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatButton
import com.peldezo.android.storyline.LayoutIds
import com.peldezo.android.storyline.StyleIds
import com.peldezo.android.storyline.ViewIds

class ActivateUserDialog(
    context: Context,
    private val handler: OnActivateUserListener
) : Dialog(
    ContextThemeWrapper(
        context,
        StyleIds.dialogTheme
    )
) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.dialogActivateUser)

        findViewById<AppCompatButton>(ViewIds.cancelButton).setOnClickListener {
            dismiss()
        }

        findViewById<AppCompatButton>(ViewIds.activateButton).setOnClickListener {
            handler.onActivateClicked()
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        window?.apply {
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            // A null background drawable drops the theme's window background, so only the layout's
            // own drawing shows across the stretched window.
            setBackgroundDrawable(null)
        }
    }

    interface OnActivateUserListener {
        fun onActivateClicked()
    }
}

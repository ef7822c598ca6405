/*
 * A full-screen themed dialog that shows the activate-user layout and closes itself when its
 * resend view is tapped; onCreate wires the view, and onStart then sizes the window.
 */
package com.ralrenor.android.storyline.modules.activation

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.TextView
import com.peldezo.android.storyline.LayoutIds
import com.peldezo.android.storyline.StyleIds
import com.peldezo.android.storyline.ViewIds

/**
 * The context is wrapped in the dialog theme before reaching Dialog, so the inflated views take
 * that style.
 */
class ActivateUserDialogFragment(context: Context) : Dialog(ContextThemeWrapper(context, StyleIds.dialogTheme)) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activateUser)
        findViewById<TextView>(ViewIds.resendButton).setOnClickListener {
            performResend()
        }
    }

    override fun onStart() {
        super.onStart()
        // Copied into a local val because the platform getter may return null, which lets Kotlin
        // smart-cast it after the check.
        val window = window
        if (window != null) {
            window.setLayout(MATCH_PARENT, MATCH_PARENT)
            // A null background removes the default window frame, so only the layout's own
            // background shows.
            window.setBackgroundDrawable(null)
        }
    }

    fun performResend() {
        dismiss()
    }

    interface OnActivateUserListener {
        fun onResendClicked()
    }

}

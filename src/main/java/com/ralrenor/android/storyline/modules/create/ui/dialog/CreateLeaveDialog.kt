/*
 * Shows a two-button confirmation dialog, themed by wrapping the caller's context in a
 * ContextThemeWrapper. onCreate sets the layout and wires both buttons; onStart then stretches the
 * window to full size and clears its background so only the layout's own drawing shows. Confirm
 * notifies the listener and then dismisses, while cancel only dismisses.
 */
package com.ralrenor.android.storyline.modules.create.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.ViewGroup
import android.widget.TextView

import com.peldezo.android.storyline.LayoutIds
import com.peldezo.android.storyline.StyleIds
import com.peldezo.android.storyline.ViewIds

class CreateLeaveDialog(context: Context) : Dialog(ContextThemeWrapper(context, StyleIds.leaveDialogTheme)) {
    /**
     * Must be set before the user taps confirm; while it is null, confirm just dismisses without
     * notifying anyone.
     */
    var onCreationLeaveListener: OnCreationLeaveListener? = null

    interface OnCreationLeaveListener {
        fun onLeaveClicked()
    }

    companion object {
        const val TAG = "CreateLeaveDialog"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.dialogCreateLeave)
        findViewById<TextView>(ViewIds.leaveCancelButton).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(ViewIds.leaveConfirmButton).setOnClickListener {
            onCreationLeaveListener?.onLeaveClicked()
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        val window = window
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            window.setBackgroundDrawable(null)
        }
    }

}

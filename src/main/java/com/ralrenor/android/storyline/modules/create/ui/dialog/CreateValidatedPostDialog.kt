/*
 * Shows a two-button dialog that runs a caller-supplied callback on confirmation. onCreate sets
 * the layout and wires the close and confirm buttons. onStart makes the window fill the screen
 * with no background.
 */
package com.ralrenor.android.storyline.modules.create.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.widget.Button

import androidx.appcompat.widget.AppCompatImageButton

import com.peldezo.android.storyline.LayoutIds
import com.peldezo.android.storyline.ViewIds

class CreateValidatedPostDialog(context: Context, private val handler: () -> Unit) :
    Dialog(context) {

    private fun setupViews() {
        findViewById<AppCompatImageButton>(ViewIds.closeValidatedPostButton).setOnClickListener {
            dismiss()
        }
        findViewById<Button>(ViewIds.confirmValidatedPostButton).setOnClickListener {
            // Only this button runs the handler, once per tap; the close button dismisses without
            // calling it.
            handler()
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.dialogCreateValidatedPost)
        setupViews()

    }

    override fun onStart() {
        super.onStart()
        window?.let {
            it.setBackgroundDrawable(null)
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }
}

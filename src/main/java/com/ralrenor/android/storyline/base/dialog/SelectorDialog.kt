/*
 * Base for dialog fragments that offer a list of options. onCreateDialog builds a vertical
 * LinearLayout, lets the subclass add its option views through onCreateSelectableOptions, then
 * appends an inflated button that dismisses the dialog, and wraps the whole column in a Material
 * alert dialog.
 */
package com.ralrenor.android.storyline.base.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.peldezo.android.storyline.databinding.ButtonLayoutBinding

abstract class SelectorDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val container = LinearLayout(requireContext()).apply {
            setPadding(0, 16, 0, 0)
            orientation = LinearLayout.VERTICAL
            // Subclass options are added before the button is inflated, so the dismiss button
            // always ends up last in the column.
            onCreateSelectableOptions(this)
            val mainButton = ButtonLayoutBinding.inflate(
                LayoutInflater.from(requireContext()),
                this,
                true,
            ).button
            mainButton.setOnClickListener {
                dismiss()
            }
        }

        return MaterialAlertDialogBuilder(requireContext())
            .setView(container)
            .create()
    }

    abstract fun onCreateSelectableOptions(parent: ViewGroup)

    companion object {
        // These argument keys are declared for subclasses; nothing in this class reads them.
        const val ARGUMENT_OPTIONS = "ARGUMENT_OPTIONS"
        const val ARGUMENT_ON_OPTION_CLICK_LISTENER = "ARGUMENT_ON_OPTION_CLICK_LISTENER"
    }
}

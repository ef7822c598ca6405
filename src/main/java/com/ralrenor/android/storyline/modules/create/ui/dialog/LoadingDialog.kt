/*
 * Shows a message in a dialog built by a DialogFragment that is meant to be created through
 * newInstance. newInstance stores the message resource id and an optional cancel listener in the
 * arguments bundle, and onCreateDialog reads them back, inflates the binding, sets the text and
 * builds a Material alert dialog. Whether the dialog can be cancelled at all depends only on
 * whether a listener was supplied.
 */
package com.ralrenor.android.storyline.modules.create.ui.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater

import androidx.fragment.app.DialogFragment

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.peldezo.android.storyline.databinding.DialogLoadingBinding

import java.io.Serializable

class LoadingDialog : DialogFragment() {
    private var cancelListener: OnCancelListener? = null

    /**
     * Serializable so that it can be stored in the arguments Bundle; whatever an implementation
     * holds must also be serializable for the saved Bundle to be written out.
     */
    interface OnCancelListener : Serializable {
        fun onCancel()
    }

    /**
     * Covers back presses and outside touches; the negative button calls the listener itself
     * instead of going through this method.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        cancelListener?.onCancel()
    }

    companion object {
        const val ARGUMENT_MESSAGE_RES_ID = "ARGUMENT_MESSAGE_RES_ID"
        const val ARGUMENT_ON_CANCEL_LISTENER = "ARGUMENT_ON_CANCEL_LISTENER"

        fun newInstance(messageResId: Int, cancelListener: OnCancelListener? = null): LoadingDialog {
            return LoadingDialog().also {
                it.arguments = Bundle().apply {
                    putInt(ARGUMENT_MESSAGE_RES_ID, messageResId)
                    putSerializable(ARGUMENT_ON_CANCEL_LISTENER, cancelListener)
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // getInt falls back to 0 for a missing key, so this is null only when the fragment has no
        // arguments at all.
        val messageResId = arguments?.getInt(ARGUMENT_MESSAGE_RES_ID)
        cancelListener = arguments?.getSerializable(ARGUMENT_ON_CANCEL_LISTENER) as OnCancelListener?
        val binding = DialogLoadingBinding.inflate(LayoutInflater.from(requireContext()))
        messageResId?.also {
            binding.content.text = getString(it)
        }
        // The dialog can only be cancelled when a cancel listener was supplied
        isCancelable = cancelListener != null
        return MaterialAlertDialogBuilder(requireContext())
            .setView(binding.root)
            .setCancelable(cancelListener != null).apply {
                if (cancelListener != null) {
                    setNegativeButton(android.R.string.cancel) { _, _ ->
                        cancelListener?.onCancel()
                    }
                }
            }
            .create()
    }
}

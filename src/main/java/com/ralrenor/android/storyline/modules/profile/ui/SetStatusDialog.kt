/*
 * Dialog that lists status options as tappable rows. newInstance packs the options and a listener
 * into the arguments bundle. onCreateSelectableOptions reads them back under the same keys and
 * inflates one row per status into the given parent. Tapping a row reports that status to the
 * listener and then dismisses the dialog.
 */
package com.ralrenor.android.storyline.modules.profile.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.peldezo.android.storyline.databinding.ProfileStatusBinding
import com.ralrenor.android.storyline.base.dialog.SelectorDialog
import com.ralrenor.android.storyline.domain.model.Status
import java.io.Serializable

/**
 * Set status dialog
 */
class SetStatusDialog : SelectorDialog() {

	override fun onCreateSelectableOptions(parent: ViewGroup) {
		val options = arguments?.getParcelableArrayList<Status>("ARGUMENT_OPTIONS")
		// Without arguments or options, no rows are added; with no listener, a tap still
		// dismisses.
		val listener = (arguments?.getSerializable("ARGUMENT_ON_OPTION_CLICK_LISTENER") as OnStatusClickListener?)
		options?.forEach { status ->
			val binding = ProfileStatusBinding.inflate(LayoutInflater.from(requireContext()), parent, true)
			binding.setStatus(status)
			// Compared by identity with the last element, so only the final row is marked as last.
			binding.setIsLast(status === options.last())
			binding.root.setOnClickListener {
				listener?.onClick(status)
				dismiss()
			}
		}
	}

	/**
	 * On status click listener
	 */
	fun interface OnStatusClickListener: Serializable {
		/**
		 * The interface extends Serializable so newInstance can store the listener in the
		 * arguments bundle.
		 */
		fun onClick(status: Status)
	}

	companion object {
		/**
		 * Builds an instance
		 * @param options The status options
		 * @param listener The status click listener
		 */
		fun newInstance(options: List<Status>, listener: OnStatusClickListener): SelectorDialog {

			val dialog = SetStatusDialog().also {

				val args = Bundle().apply {
					putParcelableArrayList("ARGUMENT_OPTIONS", ArrayList(options))
					putSerializable("ARGUMENT_ON_OPTION_CLICK_LISTENER", listener)
				}

				it.arguments = args
			}

			return dialog
		}

	}
}

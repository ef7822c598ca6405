/*
 * Dialog button listener that first runs its handler when one is set, then dismisses the dialog
 * whichever button was pressed.
 */
package com.ralrenor.android.chat.modules.chat.ui.activity

import android.content.DialogInterface

internal class OpenAlertDialogClickListener(
	private val stringTitle: Int?,
	private val stringMessageResource: Int,
	private val stringPositiveButtonResource: Int?,
	private val handler: (() -> Unit)?,
	private val stringNegativeButtonResource:
	Int?
) : DialogInterface.OnClickListener {

	override fun onClick(dialog: DialogInterface, which: Int) {
		handler?.let {
			it()
		}
		dialog.dismiss()
	}

}

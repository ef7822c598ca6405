/*
 * Dialog button listener that cancels the dialog whichever button was pressed.
 */
package com.ralrenor.android.chat.modules.chat.ui.activity

import android.content.DialogInterface

internal object DialogCancelListener : DialogInterface.OnClickListener {

	override fun onClick(dialog: DialogInterface, which: Int) {
		dialog.cancel()
	}
}

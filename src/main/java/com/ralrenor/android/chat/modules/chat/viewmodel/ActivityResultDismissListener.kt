/*
 * Dialog button listener that dismisses the dialog it belongs to, whichever button was pressed.
 */
package com.ralrenor.android.chat.modules.chat.viewmodel

import android.content.DialogInterface

internal object ActivityResultDismissListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}

/*
 * Dialog button listener that only dismisses its dialog and ignores which button was clicked.
 */
package com.ralrenor.android.chat.modules.chat.viewmodel

import android.content.DialogInterface

internal object ClickDeleteDismissListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}

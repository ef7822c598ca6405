/*
 * Copies a string to the system clipboard as plain text and confirms with a short toast. It uses
 * the application context, so it can be called without an activity. The clipboard manager and the
 * clip are kept in companion fields and replaced on every call.
 */
package com.ralrenor.android.presentation.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import com.ralrenor.android.application.MyApplication

class CopyPasteUtils {

    companion object {
        private var clipboard: ClipboardManager? = null
        private var clipData: ClipData? = null

        fun copyToClipboard(message : String) {
            clipboard = MyApplication.getContext()
                .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // "Message" is only the clip's label; the text that gets copied is message.
            clipData = ClipData.newPlainText("Message", message)
            clipboard?.setPrimaryClip(clipData!!)
            Toast.makeText(
                MyApplication.getContext(),
                "Message copied into clipboard.",
                Toast.LENGTH_SHORT
            ).show()

        }

    }
}

/*
 * Switches between the send-multimedia and send-message buttons depending on whether the field
 * holds any non-blank text, and exposes that state as isWriting.
 */
package com.ralrenor.android.chat.base.ui.watcher

import android.text.Editable
import android.text.TextWatcher
import android.view.View

import com.ralrenor.android.chat.base.ui.view.BackableEditText

class SendTextWatcher(
    private val message: BackableEditText,
    private val sendMessageButton: View,
    private val sendMultimediaButton: View
) : TextWatcher {
    /**
     * True while the send-message button is shown.
     */
    var isWriting = false
        private set
    private var hasToSetSendIcon = false
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        // Zero replaced characters means the coming edit only inserts text.
        hasToSetSendIcon = count == 0
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // A lone newline typed into the field is cleared; setText notifies this watcher again with
        // the empty text.
        if (s.toString() == "\n" && start == 0) message.setText("")
        val value = s.toString()
        // Trim leading and trailing characters up to and including ' '
        var startIndex = 0
        var endIndex = value.length - 1
        var startFound = false
        while (startIndex <= endIndex) {
            val index = if (!startFound) startIndex else endIndex
            // Any character with a code at or below a space, such as tabs, newlines and control
            // characters, counts as blank at either end.
            val match = value[index].toInt() <= ' '.toInt()
            if (!startFound) {
                if (!match) startFound = true else startIndex++
            } else {
                if (!match) break else endIndex--
            }
        }
        // For " \n", both characters match, startIndex reaches 2 and endIndex stays 1, so the
        // slice is empty.
        val txt = value.subSequence(startIndex, endIndex + 1).toString()
        if (txt.length == 0) {
            sendMultimediaButton.visibility = View.VISIBLE
            isWriting = false
            sendMessageButton.visibility = View.GONE
        } else if (hasToSetSendIcon) {
            sendMultimediaButton.visibility = View.GONE
            isWriting = true
            sendMessageButton.visibility = View.VISIBLE
        }
    }

    override fun afterTextChanged(s: Editable) {}
}

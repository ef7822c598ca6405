/*
 * Receives row taps and long presses from the shared files list, together with the row's position.
 */
package com.ralrenor.android.chat.modules.sharedfiles.ui.fragment

import com.ralrenor.android.chat.domain.model.SharedFile

interface SelectFileListener {
    fun onClickFile(sharedFile: SharedFile, position: Int)
    fun onLongClick(sharedFile: SharedFile, position: Int)
}

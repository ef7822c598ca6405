package com.ralrenor.android.chat.modules.chat.viewmodel

/**
 * Callbacks for a tap and for a long press on a file item.
 */
interface OnClickFileListener {
    fun onClick()
    fun onLongClick()
}

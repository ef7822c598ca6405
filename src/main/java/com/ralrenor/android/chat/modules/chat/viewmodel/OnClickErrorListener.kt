package com.ralrenor.android.chat.modules.chat.viewmodel

/**
 * Callback with no arguments for when the user taps an error indicator.
 */
interface OnClickErrorListener {
    fun onClickError()
}

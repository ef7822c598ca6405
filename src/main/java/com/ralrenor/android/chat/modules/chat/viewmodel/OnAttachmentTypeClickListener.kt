package com.ralrenor.android.chat.modules.chat.viewmodel

/**
 * Callback for when the user picks an attachment type, given as an Int code.
 */
interface OnAttachmentTypeClickListener {
    fun onAttachmentTypeSelected(type: Int)
}

package com.ralrenor.android.chat.modules.chat.viewmodel

/**
 * Callback that passes the text of the quick answer the user selected.
 */
interface OnQuickAnswerClickListener {
    fun onQuickAnswerSelected(quickAnswerSelected: String)
}

package com.ralrenor.android.chat.modules.chat.viewmodel

import com.ralrenor.android.chat.domain.model.ContactListItem

/**
 * Callback for when the user picks a chat member from a member list.
 */
interface OnChatMemberClickListener {
    fun onChatMemberSelected(member: ContactListItem)
}

/*
 * Lets a member list report taps on a contact or its connect button.
 */
package com.ralrenor.android.chat.modules.groupprofile.viewmodel

import com.ralrenor.android.chat.domain.model.ContactListItem

interface OnClickItemMemberList {
    fun onClickUser(contact: ContactListItem)
    fun onClickConnectButton(contact: ContactListItem)
}

/*
 * Declares how to invite one contact, reporting a Boolean outcome through a domain callback.
 */
package com.ralrenor.android.domain.interactors.contacts.manageContacts.inviteUsers

import com.ralrenor.android.chat.domain.model.Contact
import com.ralrenor.android.domain.callbacks.DomainCallback

interface InviteUserInteractor {
    fun runTask(contact: Contact, callback: DomainCallback<Boolean>)
}

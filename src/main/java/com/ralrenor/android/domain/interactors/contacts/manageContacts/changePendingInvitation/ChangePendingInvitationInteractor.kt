/*
 * Declares the task that accepts or rejects a pending invitation for a contact and reports a
 * Boolean result.
 */
package com.ralrenor.android.domain.interactors.contacts.manageContacts.changePendingInvitation

import com.ralrenor.android.chat.domain.model.Contact
import com.ralrenor.android.domain.callbacks.DomainCallback

interface ChangePendingInvitationInteractor {
    fun runTask(contact: Contact, isAcepted: Boolean, callback: DomainCallback<Boolean>)
}

/*
 * Declares the task that fetches pending invitations as a Contact list through a callback.
 */
package com.ralrenor.android.domain.interactors.contacts.manageContacts.getPendingInvitations

import com.ralrenor.android.chat.domain.model.Contact
import com.ralrenor.android.domain.callbacks.DomainCallback

interface GetPendingInvitationsInteractor {
    fun runTask(callback : DomainCallback<List<Contact>>)
}

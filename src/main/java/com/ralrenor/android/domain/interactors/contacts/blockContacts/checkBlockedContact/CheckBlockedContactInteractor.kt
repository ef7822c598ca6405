/*
 * Declares the contract for asking whether a username is blocked, answering through a
 * DomainCallback with a CheckBlockedContact.
 */
package com.ralrenor.android.domain.interactors.contacts.blockContacts.checkBlockedContact

import com.ralrenor.android.chat.domain.model.CheckBlockedContact
import com.ralrenor.android.domain.callbacks.DomainCallback

interface CheckBlockedContactInteractor {
    fun runTask(username: String, callback: DomainCallback<CheckBlockedContact>)
}

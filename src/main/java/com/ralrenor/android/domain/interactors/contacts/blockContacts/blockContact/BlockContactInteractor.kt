/*
 * Contract for blocking a contact by username, with the outcome delivered through a
 * DomainCallback.
 */
package com.ralrenor.android.domain.interactors.contacts.blockContacts.blockContact

import com.ralrenor.android.domain.callbacks.DomainCallback

interface BlockContactInteractor {
    fun runTask(username: String, callback: DomainCallback<Boolean>)
}

/*
 * Declares the contract for unblocking a username, reporting a Boolean outcome through a
 * DomainCallback.
 */
package com.ralrenor.android.domain.interactors.contacts.blockContacts.unblockContact

import com.ralrenor.android.domain.callbacks.DomainCallback

interface UnblockContactInteractor {
    fun runTask(username: String, callback: DomainCallback<Boolean>)
}

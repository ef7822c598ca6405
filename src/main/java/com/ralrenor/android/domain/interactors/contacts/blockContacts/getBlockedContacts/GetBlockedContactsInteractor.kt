/*
 * Exposes blocked contacts through callbacks that receive LiveData lists of either BlockedUser
 * entries or usernames; loadBlockedContacts takes a callback that defaults to null.
 */
package com.ralrenor.android.domain.interactors.contacts.blockContacts.getBlockedContacts

import androidx.lifecycle.LiveData

import com.ralrenor.android.domain.callbacks.DomainCallback
import com.ralrenor.android.domain.models.BlockedUser

interface GetBlockedContactsInteractor {
    fun getBlockedContacts(callback: DomainCallback<LiveData<List<BlockedUser>>>)
    fun getBlockedContactsUsername(callback: DomainCallback<LiveData<List<String>>>)
    fun loadBlockedContacts(callback: DomainCallback<Boolean>? = null)
}

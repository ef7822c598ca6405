/*
 * Declares the phone-contact operations. Two getters return ContactListItem lists, one wrapped in
 * LiveData and one plain, and each takes a nullable callback. insertPhoneContacts returns nothing,
 * and loadPhoneContacts turns ContactRequest entries into items through a callback.
 */
package com.ralrenor.android.domain.interactors.contacts.manageContacts.checkPhoneContacts

import androidx.lifecycle.LiveData
import com.ralrenor.android.chat.domain.model.ContactListItem
import com.ralrenor.android.chat.domain.repository.remote.websocket.request.ContactRequest
import com.ralrenor.android.domain.callbacks.DomainCallback

interface CheckPhoneContactsOnRalreNorInteractor {
    fun getPhoneContactsList(callback: DomainCallback<LiveData<List<ContactListItem>>>?)
    fun getPhoneContactList(callback: DomainCallback<List<ContactListItem>>?)
    fun insertPhoneContacts(contacts: List<ContactListItem>)
    fun loadPhoneContacts(contactsRequest: List<ContactRequest>, callback: DomainCallback<List<ContactListItem>>)
}

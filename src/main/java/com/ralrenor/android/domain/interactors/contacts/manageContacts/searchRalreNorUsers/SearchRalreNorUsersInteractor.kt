/*
 * Declares a search over RalreNor users that yields Contacts, either with default criteria or with
 * a given SearchContacts.
 */
package com.ralrenor.android.domain.interactors.contacts.manageContacts.searchRalreNorUsers

import com.ralrenor.android.chat.domain.model.Contact
import com.ralrenor.android.domain.callbacks.DomainCallback
import com.ralrenor.android.domain.models.SearchContacts

import java.util.ArrayList

interface SearchRalreNorUsersInteractor {
    fun runTask(callback: DomainCallback<ArrayList<Contact>>)

    /**
     * This overload supplies explicit search criteria instead of the defaults.
     */
    fun runTask(searchRalreNorUserRequest: SearchContacts, callback: DomainCallback<ArrayList<Contact>>)
}

/*
 * Keeps a contact list that mirrors a friend-list LiveData passed in from outside. It sets each
 * contact's presence from the active users table and publishes the list, filtered by a search
 * term, through contacts. The friend list and the active users both feed contacts as
 * MediatorLiveData sources, and each change reruns updateContactList. Active-user updates alone
 * publish nothing while contactList is empty.
 */
package com.ralrenor.android.presentation.viewModels

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

import com.ralrenor.android.chat.domain.model.ContactListItem
import com.ralrenor.android.chat.domain.model.User
import com.ralrenor.android.data.room.db.RalreNorDatabase
import com.ralrenor.android.domain.models.parsers.toUserItemPresence
import com.ralrenor.android.domain.models.parsers.toUserList

import java.util.Locale

class ContactListViewModel(): ViewModel() {

    /**
     * Stored for callers to observe; nothing in this class reads it.
     */
    var phoneContacts:LiveData<List<ContactListItem>>? = null

    /**
     * Filled in place from the friend-list source; with no filter term, this same list object is
     * what contacts publishes.
     */
    var contactList = mutableListOf<ContactListItem>()

    private var activeUsers:List<User>?=null


    fun addFriendListDatasource(friendListDatasource:LiveData<List<ContactListItem>>){
        contacts.addSource(friendListDatasource, object : Observer<List<ContactListItem>> {
            override fun onChanged(list: List<ContactListItem>?) {
                if (list != null) {
                    this@ContactListViewModel.contactList.clear()
                    this@ContactListViewModel.contactList.addAll(list)
                    this@ContactListViewModel.updateContactList()
                }
            }
        })
    }
    var filterTerm:String? = null
    var contacts:MediatorLiveData<List<ContactListItem>> = MediatorLiveData()
    init {
        // Replaces the instance from the field initializer before any source is added to it.
        contacts = MediatorLiveData()
        contacts.addSource(Transformations.map(RalreNorDatabase.getAppDatabase().activeUsersDao().getActiveUsers()){it.toUserList()}) {
            activeUsers = it
            // Before the friend list has come there is nothing to mark, and an empty list would
            // read as having no contacts.
            if (contactList.isNotEmpty()) updateContactList()
        }
    }

    // Applies the presence of active users to the contacts, then publishes the list matching the filter term
    private fun updateContactList(){
        activeUsers?.forEach { activeUser ->
            val contact = contactList.find { it.userData?.username == activeUser.username }
            contact?.let {
                // Only the first contact with that username gets the status.
                it.userData?.userStatus = activeUser.userPresence?.toUserItemPresence()
            }
        }
        contacts.setValue(
            if (filterTerm.isNullOrEmpty()) contactList
            else contactList.filter { it.userData?.name?.lowercase(Locale.getDefault())?.contains(filterTerm!!) == true || it.userData?.email?.lowercase(Locale.getDefault())?.contains(filterTerm!!)== true }
        )
    }

    fun filterList(term: String?){
        // The term is lowercased once here, while names and emails are lowercased on each
        // comparison, so "Ann" matches the name "Joanna".
        filterTerm = term?.lowercase(Locale.getDefault())
        updateContactList()
    }

    fun setPhoneContactsDatasource(phoneContactsDatasource: LiveData<List<ContactListItem>>) {
        phoneContacts = phoneContactsDatasource
    }

}

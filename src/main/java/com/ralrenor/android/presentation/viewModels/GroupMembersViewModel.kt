/*
 * Tracks which contacts are selected as group members and offers the rest for picking. The friend
 * list and the active users both feed contacts through MediatorLiveData, and each change reruns
 * updateContactList. That method sets presence and publishes the unselected contacts that match
 * the filter term. setSelectedList sets the starting members. setSelectedContact and
 * removeSelectedContact then move contacts between the lists, record the net changes in
 * addedMembers and removedMembers, and republish both contacts and contactsSelected.
 */
package com.ralrenor.android.presentation.viewModels

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.ralrenor.android.chat.domain.model.ContactListItem
import com.ralrenor.android.chat.domain.model.User
import com.ralrenor.android.data.room.db.ActiveUsersDao
import com.ralrenor.android.data.room.db.ContactsDao
import com.ralrenor.android.data.room.db.RalreNorDatabase
import com.ralrenor.android.domain.models.parsers.toUserItemPresence
import com.ralrenor.android.domain.models.parsers.toUserList
import com.ralrenor.android.presentation.models.mappers.toContactList

import java.util.Locale

class GroupMembersViewModel : ViewModel() {

    /**
     * Current members; contains and remove compare with equals, so matching depends on
     * ContactListItem equality.
     */
    var selectedList = mutableListOf<ContactListItem>()
    /**
     * Contacts selected since the starting list was set and not removed again.
     */
    var addedMembers:MutableList<ContactListItem> = mutableListOf()
    /**
     * Starting members that were removed and not re-added; after setSelectedList([A, B]), removing
     * A gives [A], and selecting A again empties it.
     */
    var removedMembers:MutableList<ContactListItem> = mutableListOf()
    var contactList = mutableListOf<ContactListItem>()
    var contacts:MediatorLiveData<List<ContactListItem>>
    val contactsSelected: MutableLiveData<List<ContactListItem>> = MutableLiveData()
    private var contactsDao:ContactsDao = RalreNorDatabase.getAppDatabase().contactsDao()
    private val mActiveUsersDao: ActiveUsersDao = RalreNorDatabase.getAppDatabase().activeUsersDao()
    /**
     * As MediatorLiveData sources, these mapped lists are only observed while contacts has an
     * active observer.
     */
    private val contactsItemsLD: LiveData<List<ContactListItem>> = Transformations.map(contactsDao.getFriendList()){it.toContactList()}
    private val activeUsersLD: LiveData<List<User>> = Transformations.map(mActiveUsersDao.getActiveUsers()){it.toUserList()}
    private var activeUsers:List<User>?=null


    // Applies the presence of active users to the contacts, then publishes the unselected contacts matching the filter term
    private fun updateContactList(){
        val list = selectedList
        if (list.isEmpty()){
        }
        activeUsers?.forEach { activeUser ->
            val contact = contactList.find { it.userData?.username == activeUser.username }
            contact?.let {
                it.userData?.userStatus = activeUser.userPresence?.toUserItemPresence()
            }
        }
        // Unlike the setValue used for contactsSelected, postValue delivers the value later, so
        // observers of contacts can see it after this call returns.
        contacts.postValue(contactList.filter { !selectedList.contains(it) }.filter {
            val filterTerm = this.filterTerm
            if (!filterTerm.isNullOrEmpty()){
                // filterList stores the term as given, so it is lowercased here on each call.
                val filter = filterTerm.lowercase(Locale.getDefault())
                it.userData?.email?.lowercase(Locale.getDefault())?.contains(filter) == true || it.userData?.name?.lowercase(Locale.getDefault())?.contains(filter) == true
            }else{
                true
            }
        }
        )
    }

    private var filterTerm:String? = null

    init {
        contacts = MediatorLiveData()
        contacts.addSource(activeUsersLD, object : Observer<List<User>> {
            override fun onChanged(list: List<User>?) {
                this@GroupMembersViewModel.activeUsers = list
                this@GroupMembersViewModel.updateContactList()
            }
        })
        contacts.addSource(contactsItemsLD, object : Observer<List<ContactListItem>> {
            override fun onChanged(list: List<ContactListItem>?) {
                if (list != null) {
                    // The list is copied but its items are shared, so the presence writes above
                    // change the source's items.
                    this@GroupMembersViewModel.contactList = list.toMutableList()
                    this@GroupMembersViewModel.updateContactList()
                }
            }
        })
    }

    private fun updateSelectedList(){
        // Publishes the selectedList object itself, not a copy.
        contactsSelected.setValue(selectedList)
    }

    fun filterList(term: String?){
        filterTerm = term
        updateContactList()
    }


    fun removeSelectedContact(item: ContactListItem) {

        // Only a selected contact that was not added in this session counts as removed; removing
        // one that was added cancels its pending add.
        if(selectedList.contains(item)){
            // Starting from [A, B], selecting C and then removing it leaves both addedMembers and
            // removedMembers empty.
            if (!addedMembers.remove(item)) removedMembers.add(item)
        }
        selectedList.remove(item)
        updateContactList()
        updateSelectedList()
    }

    fun setSelectedContact(item: ContactListItem?) {
        if(item != null){
            // The status is set on the passed object even when it is already selected.
            item.friendRequestStatus = ContactListItem.FriendRequestStatus.ACCEPTED
            // A contact already selected is not recorded as added again. A contact that was
            // removed earlier is taken off removedMembers instead of being recorded as added.
            if (!selectedList.contains(item)) {
                if (!removedMembers.remove(item)) addedMembers.add(item)
                selectedList.add(item)
            }
            updateContactList()
            updateSelectedList()
        }
    }

    /**
     * Sets the baseline without touching addedMembers or removedMembers; a null list is ignored.
     */
    fun setSelectedList(memberList: ArrayList<ContactListItem>?) {
        if (memberList != null){
            selectedList.clear()
            selectedList.addAll(memberList)
            updateSelectedList()
            updateContactList()
        }
    }

}

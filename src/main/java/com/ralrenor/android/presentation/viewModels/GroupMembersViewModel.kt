package com.ralrenor.android.presentation.viewModels

import androidx.lifecycle.LiveData
import androidx.lifecycle.b0
import androidx.lifecycle.c0
import androidx.lifecycle.s
import androidx.lifecycle.u
import androidx.lifecycle.v

import com.ralrenor.android.chat.domain.model.ContactListItem
import com.ralrenor.android.chat.domain.model.User
import com.ralrenor.android.data.room.db.ActiveUsersDao
import com.ralrenor.android.data.room.db.ContactsDao
import com.ralrenor.android.data.room.db.RalreNorDatabase
import com.ralrenor.android.domain.models.parsers.toUserItemPresence
import com.ralrenor.android.domain.models.parsers.toUserList
import com.ralrenor.android.presentation.models.mappers.toContactList

import java.util.Locale

class GroupMembersViewModel : c0() {

    var selectedList = mutableListOf<ContactListItem>()
    var addedMembers:MutableList<ContactListItem> = mutableListOf()
    var removedMembers:MutableList<ContactListItem> = mutableListOf()
    var contactList = mutableListOf<ContactListItem>()
    var contacts:s<List<ContactListItem>>
    val contactsSelected: u<List<ContactListItem>> = u()
    private var contactsDao:ContactsDao = RalreNorDatabase.getAppDatabase().contactsDao()
    private val mActiveUsersDao: ActiveUsersDao = RalreNorDatabase.getAppDatabase().activeUsersDao()
    private val contactsItemsLD: LiveData<List<ContactListItem>> = b0.a(contactsDao.getFriendList()){it.toContactList()}
    private val activeUsersLD: LiveData<List<User>> = b0.a(mActiveUsersDao.getActiveUsers()){it.toUserList()}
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
        // Selected contacts are left out, so a contact never appears both as selectable and as
        // selected.
        contacts.n(contactList.filter { !selectedList.contains(it) }.filter {
            val filterTerm = this.filterTerm
            // The term is kept as given and lowercased here for each item, matching against
            // lowercased email or name.
            val isValid = if (!filterTerm.isNullOrEmpty()){
                val filter = filterTerm.lowercase(Locale.getDefault())
                it.userData?.email?.lowercase(Locale.getDefault())?.contains(filter) == true || it.userData?.name?.lowercase(Locale.getDefault())?.contains(filter) == true
            }else{
                true
            }
            isValid
        }
        )
    }

    private var filterTerm:String? = null

    init {
        contacts = s()
        contacts.o(activeUsersLD, object : v<List<User>> {
            override fun onChanged(list: List<User>?) {
                // A null list leaves activeUsers null, so no presence is applied on the next
                // update.
                this@GroupMembersViewModel.activeUsers = list
                this@GroupMembersViewModel.updateContactList()
            }
        })
        contacts.o(contactsItemsLD, object : v<List<ContactListItem>> {
            override fun onChanged(list: List<ContactListItem>?) {
                if (list != null) {
                    // A copy is kept, so later changes to contactList do not alter the emitted
                    // source list.
                    this@GroupMembersViewModel.contactList = list.toMutableList()
                    this@GroupMembersViewModel.updateContactList()
                }
            }
        })
    }

    private fun updateSelectedList(){
        contactsSelected.l(selectedList)
    }

    fun filterList(term: String?){
        filterTerm = term
        updateContactList()
    }


    fun removeSelectedContact(item: ContactListItem) {

        // Only a contact that was selected counts as removed, and removing it cancels any pending
        // add.
        if(selectedList.contains(item)){
            removedMembers.add(item)
            addedMembers.remove(item)
        }
        selectedList.remove(item)
        updateContactList()
        updateSelectedList()
    }

    fun setSelectedContact(item: ContactListItem?) {
        if(item != null){
            item.friendRequestStatus = ContactListItem.FriendRequestStatus.ACCEPTED
            // A contact already selected is not recorded as added again. A contact that was
            // removed earlier is taken off removedMembers.
            if (!selectedList.contains(item)) {
                removedMembers.remove(item)
                addedMembers.add(item)
            }
            selectedList.add(item)
            updateContactList()
            updateSelectedList()
        }
    }

    fun setSelectedList(memberList: ArrayList<ContactListItem>?) {
        if (memberList != null){
            // addedMembers and removedMembers are left untouched, so this list is the baseline for
            // tracking later changes.
            selectedList.clear()
            selectedList.addAll(memberList)
            updateSelectedList()
            updateContactList()
        }
    }

}

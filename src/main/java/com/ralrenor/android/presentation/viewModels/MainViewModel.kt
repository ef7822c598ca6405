/*
 * Keeps the main screen's contacts, pending requests, suggestions and unread-notification count as
 * LiveData for observers. Contacts flow from a source registered through addContactsDatasource
 * into contactListData and then into the contacts mediator. Pending and suggestion lists are
 * replaced by their setters and trimmed by username through the remove methods, and each change is
 * posted to the matching LiveData. The unread count is read from the inherited
 * notificationRepository on the IO dispatcher and written on Main, and becomes 0 on any result
 * other than Success.
 */
package com.ralrenor.android.presentation.viewModels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope

import com.ralrenor.android.chat.domain.model.ContactListItem
import com.ralrenor.android.notifications.domain.repository.remote.safecall.Result

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainViewModel() : com.ralrenor.android.notifications.modules.main.viewmodel.NotificationsViewModel() {

    val pendingList = MutableLiveData<ArrayList<ContactListItem>>()
    val suggestionList = MutableLiveData<ArrayList<ContactListItem>>()

    /**
     * The remove methods edit these lists in place and post the same object, so observers get the
     * edited instance and not a new list.
     */
    private var pendingListData = arrayListOf<ContactListItem>()
    private var contactListData = listOf<ContactListItem>()
    private var suggestionsListData = arrayListOf<ContactListItem>()
    var contactsUpdated = false
        private set

    var contacts: MediatorLiveData<List<ContactListItem>> = MediatorLiveData<List<ContactListItem>>()
    private val _unreadNotifications = MutableLiveData(0)
    val unreadNotifications: LiveData<Int> get() = _unreadNotifications
    init {
        this.contacts = MediatorLiveData()
    }

    private fun updateContactList() {
        contacts.value = contactListData
    }

    fun addContactsDatasource(datasource: LiveData<List<ContactListItem>>) {

        // A null emission keeps the previous list but still republishes it.
        contacts.addSource(datasource, object : Observer<List<ContactListItem>> {
            override fun onChanged(list: List<ContactListItem>?) {
                list?.let { contactListData = it }
                updateContactList()

            }
        })
        // Publishes the current list at once, which may still be empty, so observers get a value
        // before the source emits.
        updateContactList()
    }

    fun markNotificationAsRead(idNotification: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // Runs on IO, but LiveData.value may only be set on the main thread, hence the
            // withContext(Main) switches below.
            when (val result = notificationRepository.setReadNotification(idNotification)) {
                is Result.Success -> {
                    withContext(Dispatchers.Main) {
                        // Queries the count again instead of decrementing locally; this starts its
                        // own coroutine.
                        refreshUnreadNotifications()
                    }
                }
                else -> {
                    withContext(Dispatchers.Main) {
                        _unreadNotifications.value = 0
                    }
                }
            }
        }
    }

    fun refreshUnreadNotifications() {
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = notificationRepository.hasUnreadNotifications()) {
                is Result.Success -> {
                    withContext(Dispatchers.Main) {
                        _unreadNotifications.value = result.data
                    }
                }
                else -> {
                    withContext(Dispatchers.Main) {
                        _unreadNotifications.value = 0
                    }
                }
            }
        }
    }

    fun removePendingUser(username: String) {
        // Only the first match is removed. Items with null userData never match, and the list is
        // posted even when nothing was removed.
        pendingListData.find { it.userData?.username == username }?.let { pendingListData.remove(it) }
        this.pendingList.postValue(pendingListData)
    }

    fun removeSuggestedContact(item: ContactListItem) {
        // If item has no username, the first entry with a null userData or username is removed.
        suggestionsListData.find { it.userData?.username == item.userData?.username }?.let { suggestionsListData.remove(it) }
        suggestionList.postValue(this.suggestionsListData)
    }

    fun setPendingList(listItems: ArrayList<ContactListItem>) {
        // Keeps the caller's list itself, so later removals also change that list.
        this.pendingListData = listItems
        pendingList.postValue(listItems)
    }

    fun setSuggestionList(listItems: ArrayList<ContactListItem>) {
        this.suggestionsListData = listItems
        suggestionList.postValue(listItems)
    }
}

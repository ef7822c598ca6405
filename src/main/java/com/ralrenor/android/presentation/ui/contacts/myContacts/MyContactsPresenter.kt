/*
 * Drives the contacts screen in three modes: plain browsing, starting a new chat, or picking a
 * contact to send back. onInitialize stores the mode, sets the toolbar and asks the interactor for
 * a LiveData list, which is handed to the view. The view passes each emitted list back through
 * onLoadFriendList. An empty emission with no search term triggers a separate load of stored
 * contacts to decide whether to show the empty state. An empty emission during a search shows the
 * not-found state instead. onSearch and clearFilter only record the term that onLoadFriendList
 * checks.
 */
package com.ralrenor.android.presentation.ui.contacts.myContacts

import androidx.lifecycle.LiveData
import com.ralrenor.android.R
import com.ralrenor.android.chat.domain.model.ContactListItem
import com.ralrenor.android.data.room.entities.ContactEntity
import com.ralrenor.android.domain.callbacks.DomainCallback
import com.ralrenor.android.domain.interactors.contacts.getFriendList.GetFriendListInteractorImpl
import com.ralrenor.android.presentation.errors.DomainError
import com.ralrenor.android.presentation.navigation.Router
import com.ralrenor.android.presentation.ui.base.BasePresenter
import com.ralrenor.android.presentation.ui.main.MainActivity

class MyContactsPresenter: BasePresenter<MyContactsContract.View>(), MyContactsContract.Presenter {

    private var mGetFriendsUserListInteractor: GetFriendListInteractorImpl = GetFriendListInteractorImpl()
    /**
     * Stays NO_ACTION until onInitialize runs. It decides what a tapped contact does and whether
     * group-creation controls appear.
     */
    private var contactAction = ContactsAction.NO_ACTION
    /**
     * Null until onSearch is called, and set to "" by clearFilter. onLoadFriendList treats both as
     * "no search".
     */
    private var filterTerm: String? = null

    override fun onInitialize(contactAction: ContactsAction) {
        this.contactAction = contactAction
        if (isViewAttached) {
            if (contactAction == ContactsAction.NEW_CHAT_ACTION) {
                mView.showToolbar(R.string.new_chat_title_activity)
                mView.showCreateGroupButton()
            } else {
                mView.showToolbar(R.string.title_tab_contacts)
            }
        }
        // Runs even when no view is attached. Its callbacks then reach the view only through safe
        // calls, so with no view they do nothing.
        getFriendList()
    }

    override fun onLoadFriendList(friendList: List<ContactListItem>?) {
        // Loading is hidden even for a null list. A null list otherwise changes nothing.
        mView?.hideLoading()
        if (friendList != null) {
            if (friendList.isEmpty()) {
                if (filterTerm.isNullOrEmpty()) {
                    // For example, an empty list with filterTerm null or "" goes to
                    // updateContacts, while an empty list with filterTerm "ab" shows not-found.
                    updateContacts()
                }
                else {
                    mView?.hideContactsList()
                    mView?.showNotFound()
                    if (contactAction == ContactsAction.NEW_CHAT_ACTION) {
                        mView?.hideGroupOptions()
                    }
                }
            }
            else {
                mView?.hideEmptyList()
                mView?.showContactList(friendList)
                if (contactAction == ContactsAction.NEW_CHAT_ACTION) {
                    mView?.showCreateGroupButton()
                }
                // The subtitle shows the count of the list as emitted, so three rows show 3.
                mView?.showToolbarSubtitle(friendList.size)
            }
        }
    }

    override fun onSearch(query: String) {
        filterTerm = query
    }

    override fun onInviteContactButtonClicked() {
        mView?.viewActivity?.let {
            Router.goToMainActivity(it, MainActivity.ViewShown.CHATS.ordinal)
        }
    }

    override fun onHelpClicked() {
        mView?.viewActivity?.let {
            Router.goToHelpNewChat(it)
        }
    }

    override fun onContactItemClicked(contact: ContactListItem?) {
        if (contact != null && mView != null) {
            when (contactAction) {
                ContactsAction.NEW_CHAT_ACTION -> {
                    Router.goToChatActivity(mView!!.viewActivity, contact)
                }
                ContactsAction.SHARE_CONTACT_ACTION -> {
                    mView!!.finishWithResult(contact)
                }
                ContactsAction.NO_ACTION -> {
                    // A contact without user data opens the profile with an empty id.
                    Router.goToContactProfile(mView!!.viewActivity, contact.userData?.id.orEmpty())
                }
            }
        }
    }

    override fun clearFilter() {
        filterTerm = ""
    }

    override fun onCreateGroupClicked() {
        mView?.viewActivity?.let {
            Router.goToAddMembersCreateGroup(it, null, null)
            // Finishes this activity right after starting the group flow, so pressing back does
            // not return here.
            it.finish()
        }
    }

    private fun getFriendList() {
        // Success hands the view a LiveData rather than rows. Rows arrive later, whenever the view
        // calls onLoadFriendList.
        mGetFriendsUserListInteractor.getFriendsList(object : DomainCallback<LiveData<List<ContactListItem>>> {

            override fun success(data: LiveData<List<ContactListItem>>) {
                mView?.loadFriendListData(data)
            }

            override fun error(error: DomainError) {
                mView?.showGenericError()
            }

        })
    }

    private fun updateContacts() {
        mView?.showLoading()
        mGetFriendsUserListInteractor.loadFriendList(object : DomainCallback<List<ContactEntity>> {

            override fun success(data: List<ContactEntity>) {
                mView?.hideLoading()
                // A non-empty result changes nothing here. This load only chooses whether to show
                // the empty-list state.
                if (data.isEmpty()) {
                    mView?.hideToolbarSubtitle()
                    mView?.hideContactsList()
                    mView?.showEmptyList()
                    if (contactAction == ContactsAction.NEW_CHAT_ACTION) {
                        mView?.showCreateGroupButton()
                    }
                }
            }

            override fun error(error: DomainError) {
                mView?.hideLoading()
                mView?.hideEmptyList()
                mView?.showGenericError()
            }

        })
    }

    /**
     * Chosen by the caller of onInitialize. onContactItemClicked branches on every value.
     */
    enum class ContactsAction {
        NO_ACTION,
        NEW_CHAT_ACTION,
        SHARE_CONTACT_ACTION
    }
}

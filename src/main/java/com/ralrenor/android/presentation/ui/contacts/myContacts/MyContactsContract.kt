/*
 * Sets the two-way contract for the contacts screen: View holds the rendering calls the presenter
 * makes, and Presenter holds the user and data events the view sends on.
 */
package com.ralrenor.android.presentation.ui.contacts.myContacts

import androidx.lifecycle.LiveData
import com.ralrenor.android.chat.domain.model.ContactListItem
import com.ralrenor.android.presentation.ui.base.BaseView

interface MyContactsContract {
    interface View : BaseView {

        /**
         * Hands the view a LiveData source to observe; emitted lists come back through
         * onLoadFriendList.
         */
        fun loadFriendListData(data: LiveData<List<ContactListItem>>)
        fun showContactList(contactList: List<ContactListItem>)
        fun showEmptyList()
        fun hideContactsList()
        fun hideEmptyList()
        fun finishWithResult(contact: ContactListItem)

        fun showToolbarSubtitle(size: Int)
        fun hideToolbarSubtitle()
        fun showToolbar(toolbarResTitle: Int)

        fun showNotFound()
        fun showLoading()
        fun hideLoading()
        fun showCreateGroupButton()
        fun hideGroupOptions()
    }

    interface Presenter {
        /**
         * Called once from onCreate with the action parsed from the intent.
         */
        fun onInitialize(contactAction: MyContactsPresenter.ContactsAction)
        /**
         * Nullable, so implementations must handle a null list.
         */
        fun onLoadFriendList(friendList: List<ContactListItem>?)
        fun onInviteContactButtonClicked()
        /**
         * The contact is nullable, so a click may carry no item.
         */
        fun onContactItemClicked(contact: ContactListItem?)
        fun onCreateGroupClicked()
        fun onHelpClicked()
        /**
         * Called on every query text change, next to the view model's own filtering.
         */
        fun onSearch(query: String)
        /**
         * Called when the search action collapses.
         */
        fun clearFilter()
    }
}

package com.ralrenor.android.presentation.ui.groups.selectGroupMembers

import com.ralrenor.android.chat.domain.model.ContactListItem
import com.ralrenor.android.presentation.ui.base.BaseView

/**
 * Contract between the member-selection screen and its presenter.
 */
interface SelectGroupMembersContract {
    /**
     * onInitialize receives null groupId or memberList when the screen was opened without them.
     */
    interface Presenter {
        /**
         * When click on a recyclerview contact.
         * @param [contact] Contact clicked.
         */
        fun onClickContact(contact: ContactListItem?)

        /**
         * When click on a recyclerview selected contact.
         * @param [item] Selected contact clicked.
         */
        fun onClickSelectedContact(item: ContactListItem)

        /**
         * When click on save.
         */
        fun onClickSave()

        /**
         * Called when the screen is created.
         *
         * @param [groupId] Group identifier.
         * @param [memberList] Member list.
         * @param [shareContacts] Whether contacts are being shared.
         */
        fun onInitialize(groupId: String?, memberList: ArrayList<ContactListItem>?, shareContacts: Boolean)

        /**
         * When filter the search string.
         * @param [search] String for filter.
         */
        fun onSearch(search: String)

        /**
         * Clear the search string filter.
         */
        fun clearFilter()
    }

    /**
     * showMemberList fills the selected strip and showContactList fills the searchable list. The
     * empty-selected pair swaps the placeholder text with the selected strip.
     */
    interface View : BaseView {
        fun hideEmptySelected()
        fun hideLoading()
        fun showContactList(contactList: List<ContactListItem>)
        fun showEmptySelected()
        fun showLoading()
        fun showMemberList(memberList: List<ContactListItem>)
    }
}

/*
 * Keeps the contacts whose lower-cased user name contains the filter term and returns them in a
 * new list, in input order. Contacts with no user data or name are dropped, and an empty term
 * matches every named contact.
 */
package com.ralrenor.android.presentation.utils

import com.ralrenor.android.chat.domain.model.ContactListItem

class SearchUtils {
    companion object {
        fun myNetworkSearch(
            filterTerm: String,
            list: ArrayList<ContactListItem>
        ): ArrayList<ContactListItem> {
            val result = list.filter {
                // Only the name is lower-cased, not the term: "ann" matches "Anna", but "Ann" does
                // not.
                it.userData?.name?.lowercase()?.contains(filterTerm) == true
            }
            return ArrayList(result)
        }
    }
}

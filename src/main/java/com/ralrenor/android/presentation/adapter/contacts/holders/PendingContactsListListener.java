/*
 * Callbacks from contact rows to their screen; each method has an empty default body, so an
 * implementer overrides only the events it handles.
 */
package com.ralrenor.android.presentation.adapter.contacts.holders;

import com.ralrenor.android.chat.domain.model.ContactListItem;

public interface PendingContactsListListener {
    default void contactAccepted(ContactListItem item) {
    }

    default void contactRejected(ContactListItem item) {
    }

    default void connectWithContact(ContactListItem item) {
    }

    default void onClickAvatar(ContactListItem item) {
    }

    default void setItem(ContactListItem item) {
    }
}

/*
 * Defines both sides of the pending invitations list screen. The View, implemented by the list
 * fragment, shows, filters, adds and removes items and switches between loading, empty, no-match
 * and list states. The Presenter receives user actions such as accept, reject, avatar taps and
 * search. Through onContactsFiltered it also receives the item count left after a filter, so it
 * can choose which state the View shows.
 */
package com.ralrenor.android.presentation.ui.contacts.pendings.PendingListFragment;

import androidx.fragment.app.Fragment;

import com.ralrenor.android.chat.domain.model.ContactListItem;
import com.ralrenor.android.presentation.ui.base.BaseView;

import java.util.ArrayList;

public interface PendingListContract {
    public interface View extends BaseView {
        void addPending(ContactListItem item);
        void filterByText(String query);
        void goToContactProfile(ContactListItem contactListItem);
        void hideEmptyList();
        void hideLoading();
        void noTextFilter();
        void onCancelSearch();
        void onSearch(String query);
        void removePending(ContactListItem contact);
        void showContactList();
        void showContactList(ArrayList<ContactListItem> contactsList);
        void showEmptyList();
        void showEmptyListNoMatchFound();
        void showLoading();
    }
    public interface Presenter {
        void onAcceptContact(ContactListItem item);
        void onCancelSearch();
        void onClickAvatar(ContactListItem item);
        void onContactsFiltered(int contactsCount);
        void onInitialize(Fragment fragment, PendingListFragment.PENDING_TYPE type);
        void onRejectContact(ContactListItem item);

        void onSearch(String query);
    }

}

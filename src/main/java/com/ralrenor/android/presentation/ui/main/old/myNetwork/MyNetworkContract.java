/*
 * Defines the two-way calls for a screen that shows the user's phone contacts and a grid of
 * suggestions. The View side holds the calls the presenter makes back to the screen: loading
 * states, switching between global-space and private-space layouts, lists, dialogs and navigation.
 * The Presenter side takes user actions and data events from the screen: clicks, search text,
 * permission outcomes, loaded and filtered contacts, and pending-invitation accept or reject.
 */
package com.ralrenor.android.presentation.ui.main.old.myNetwork;

import androidx.lifecycle.LiveData;

import com.ralrenor.android.chat.domain.model.ContactListItem;
import com.ralrenor.android.presentation.ui.base.BaseView;

import java.util.ArrayList;
import java.util.List;

public interface MyNetworkContract {
    /**
     * Calls the presenter makes back to the screen. It extends the shared base view contract.
     */
    interface View extends BaseView {

        void showLoadingContacts();
        void hideContactsLoading();
        void hideLoading();
        void hideSuggestionsLoading();
        void setGlobalSpaceView();
        void setPrivateSpaceView();
        void showSuggestions(ArrayList<ContactListItem> items);
        void removeSuggestion(ContactListItem item);
        void showEmptySuggestions();
        void showRejectDialog(ContactListItem item);
        void showAcceptedDialog(String name);
        void showContactList(ArrayList<ContactListItem> phoneContacts);
        void showContacts(ArrayList<ContactListItem> phoneContactList);
        void setNumContacts(int size);
        void filterByText(String text);
        void noTextFilter();
        void goToChat(ContactListItem item);
        void showEmptyList(String empty_message, boolean showDescrip);
        void showEmptyListNoMatchFound();
        void showLoading();

        /**
         * Receives a LiveData of contacts. The implementing fragment observes it and sends each
         * emitted list back through Presenter.onContactsLoaded.
         */
        void loadPhoneContactsData(LiveData<List<ContactListItem>> phoneContacts);

        void goToPendingsActivity(ArrayList<ContactListItem> pendingContacts);
    }

    /**
     * Actions and data events the screen sends to its presenter.
     */
    interface Presenter {
        void onContactsLoaded(List<ContactListItem> phoneContacts);
        void loadPhoneContacts();
        /**
         * Takes the number of contacts left in the adapter after a text filter is applied or
         * cleared.
         */
        void onContactsFiltered(int filteredSize);
        void onClickMyContacts();
        void onClickConnectSuggestion(ContactListItem item);
        void onClickItemContact(ContactListItem item);
        void reset();
        void removePendingUser(String key);
        void onClickShare();
        void onSearch(String query);
        void cancelSearch();
        void connectContact(ContactListItem item);
        void onClickRemoveSuggestion(ContactListItem item);
        void onClickPendingManage();
        void getDeviceContacts();
        /**
         * accept false means rejection. The fragment's reject dialog calls it that way.
         */
        void onChangePendingState(ContactListItem item, boolean accept);
        void onClickChat(ContactListItem item);
        void showNoPermissions();
        void onReloadMyContacts();
    }
}

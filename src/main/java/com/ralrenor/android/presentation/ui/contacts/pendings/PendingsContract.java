/*
 * Defines the contract between the pending invitations activity and its presenter. The View only
 * adds loading hooks to BaseView, while the Presenter handles startup, back navigation, tabs,
 * search, refetching and filtered counts.
 */
package com.ralrenor.android.presentation.ui.contacts.pendings;

import com.ralrenor.android.chat.domain.model.ContactListItem;
import com.ralrenor.android.presentation.ui.base.BaseView;

import java.util.ArrayList;

public interface PendingsContract {
    interface View extends BaseView {
        void showLoading();
        void hideLoading();
    }


    interface Presenter {
        void onInitialize(ArrayList<ContactListItem> pendingList, Boolean isFromNotification);
        void onBackPressed();
        void onTabSelected(int position);
        void onSearch(String query);
        void cancelSearch();
        void reset();
        void onContactsFiltered(int contactsCount);
    }

}

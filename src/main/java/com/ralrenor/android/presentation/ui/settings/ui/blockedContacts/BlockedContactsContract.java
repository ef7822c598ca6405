/*
 * Defines the two sides of the blocked contacts screen. The view offers show and hide pairs for
 * the list, the empty message and the progress bar, plus a hook that takes the LiveData source.
 * The presenter takes the load request, each emitted list and unblock requests.
 */
package com.ralrenor.android.presentation.ui.settings.ui.blockedContacts;

import androidx.lifecycle.LiveData;

import com.ralrenor.android.domain.models.BlockedUser;
import com.ralrenor.android.presentation.ui.base.BaseView;

import java.util.List;

public interface BlockedContactsContract {
    interface View extends BaseView {
        void addBlockedContactsDatasource(LiveData<List<BlockedUser>> blockedUsers);

        void hideBlockedContactsList();

        void hideEmptyList();

        void hideProgressBar();

        void removeBlockedUserFromList(String contactId);

        void showBlockedContactsList(List<BlockedUser> blockedUsers);

        void showEmptyList();

        void showProgressBar();
    }

    interface Presenter {
        void loadBlockedContacts();

        void onBlockedUserLoaded(List<BlockedUser> blockedUsers);

        void onUnblockContact(String contactId, boolean last);
    }
}

/*
 * Sets the contract between the participants screen and its presenter. View holds the rendering
 * calls the presenter makes, and Presenter holds the lifecycle and tap events the activity
 * forwards.
 */
package com.ralrenor.android.presentation.ui.chat.groups.showGroupParticipants;

import android.os.Bundle;

import com.ralrenor.android.chat.domain.model.ContactListItem;
import com.ralrenor.android.presentation.ui.base.BaseView;

import java.util.ArrayList;

public interface ShowGroupParticipantsContract {

    interface View extends BaseView {

        void showRoomNameOnToolbar(String roomName);

        void showProgressBar();

        void hideProgressBar();

        void removeMemberFromList(String userId);

        void setMemberAsAdmin(String id);

        /**
         * options are display labels, and the one the user picks is passed back as text to
         * onSelectOptionMenu.
         */
        void showDialogSelector(ContactListItem contact, String[] options);

        void showDoAdminToast(String userName);

        void showMemberList(ArrayList<ContactListItem> groupMemberList);
    }

    interface Presenter {

        /**
         * contactFromChat may be null or empty, and then nothing is shown until reset loads
         * members. contactAdminIds becomes the set used for admin checks.
         */
        void onInitialize(String roomId, String roomName, ArrayList<String> contactAdminIds, ArrayList<ContactListItem> contactFromChat);

        void onMemberClicked(ContactListItem contact);

        void onSaveInstanceState(Bundle outState);

        void onSelectOptionMenu(ContactListItem contact, String option);

        void reset();

        void onConnectMemberClicked(ContactListItem mResultList);

    }
}

/*
 * Connects the share screen's view and presenter. The activity passes on typed emails, removals
 * and invite clicks. The presenter checks each one against its own contact list, then calls
 * addNewItem, removeContactItem or cleanInvitations to keep the grid in step with that list.
 */
package com.ralrenor.android.presentation.ui.contacts.share;

import android.app.Activity;

import com.ralrenor.android.domain.models.Apps;
import com.ralrenor.android.presentation.ui.base.BaseView;

import java.util.ArrayList;

public interface ShareContract {
    /**
     * Operations the share view provides.
     */
    interface View extends BaseView {
        void addNewItem(String item);

        void cleanInvitations();

        void removeContactItem(String item);

        void resetInvitations(ArrayList<String> emails);

        void showMessageDialog(String title, String content);
    }

    /**
     * Operations the share presenter provides.
     */
    interface Presenter {
        void addNewEmail(String email);

        /**
         * An empty list sends the contacts the presenter already holds.
         */
        void onClickInviteButtonByEmail(ArrayList<String> emails);

        void onRemoveContact(String item, String current_text);

        void onShareRalreNorApp(Apps app, Activity activity);
    }

}

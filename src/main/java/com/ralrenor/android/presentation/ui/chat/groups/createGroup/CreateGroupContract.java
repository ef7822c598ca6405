/*
 * Defines both sides of the create-group screen: the presenter receives user actions, activity
 * results and the initial CreateGroupItem, and the view offers only display operations for the
 * name, avatar, members and tutorial. Most presenter actions read the group passed to
 * onInitialize, so that call comes first.
 */
package com.ralrenor.android.presentation.ui.chat.groups.createGroup;

import android.content.Intent;
import android.net.Uri;

import com.ralrenor.android.chat.domain.model.ContactListItem;
import com.ralrenor.android.presentation.models.CreateGroupItem;
import com.ralrenor.android.presentation.ui.base.BaseView;

import java.util.ArrayList;

public interface CreateGroupContract {

    interface Presenter {

        void checkTutorial();

        void onActivityResult(int requestCode, int resultCode, Intent data);

        void onClickAddParticipants();

        void onClickAvatar();

        /**
         * groupName is the field's current text, which may differ from the last stored name.
         */
        void onClickCreateGroup(String groupName);

        void onClickDialogCamera();

        void onClickDialogGallery();

        void onInitialize(CreateGroupItem groupItem);

        void onEditGroupName(String groupName);
    }

    interface View extends BaseView {


        void hideGroupPlaceholder();

        void showAvatar(Uri uri);

        void showDialogImageSource();

        void showEmptyGroupName();

        void showGroupName(String groupName);

        void showMembers(ArrayList<ContactListItem> members);

        void showNumMembers(int numMembers);

        void showTutorial();
    }
}

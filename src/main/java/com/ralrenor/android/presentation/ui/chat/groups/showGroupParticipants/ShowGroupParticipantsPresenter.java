/*
 * Holds the state of the participants screen: room id, room name, the set of admin ids and the
 * current member list. onInitialize fills this state, and reset fetches group info and replaces
 * the list. A member tap either opens a profile or, when the current user is an admin tapping
 * someone else, builds option labels for a dialog. onSelectOptionMenu matches the chosen label to
 * view profile, make admin or remove. Make admin and remove call an interactor and, on success,
 * update both the local list and the view. Every callback checks isViewAttached before it touches
 * the view.
 */
package com.ralrenor.android.presentation.ui.chat.groups.showGroupParticipants;

import android.os.Bundle;

import com.ralrenor.android.R;
import com.ralrenor.android.application.MyApplication;
import com.ralrenor.android.base.HttpClientFactory;
import com.ralrenor.android.chat.di.ManagerChat;
import com.ralrenor.android.chat.domain.model.ContactListItem;
import com.ralrenor.android.chat.domain.model.Group;
import com.ralrenor.android.chat.domain.repository.RoomsRepository;
import com.ralrenor.android.chat.domain.repository.room.ChatDatabase;
import com.ralrenor.android.domain.callbacks.DomainCallback;
import com.ralrenor.android.domain.interactors.groups.doAdminGroup.DoAdminGroupInteractor;
import com.ralrenor.android.domain.interactors.groups.doAdminGroup.DoAdminGroupInteractorImpl;
import com.ralrenor.android.domain.interactors.groups.getGroupInfo.GetGroupInfoInteractor;
import com.ralrenor.android.domain.interactors.groups.getGroupInfo.GetGroupInfoInteractorImpl;
import com.ralrenor.android.domain.interactors.groups.removeGroupParticipant.RemoveGroupParticipantInteractor;
import com.ralrenor.android.domain.interactors.groups.removeGroupParticipant.RemoveGroupParticipantInteractorImpl;
import com.ralrenor.android.presentation.errors.DomainError;
import com.ralrenor.android.presentation.models.mappers.MemberGroupItemMapper;
import com.ralrenor.android.presentation.navigation.Router;
import com.ralrenor.android.presentation.ui.base.BasePresenter;

import java.util.ArrayList;
import java.util.HashSet;

public class ShowGroupParticipantsPresenter extends BasePresenter<ShowGroupParticipantsContract.View> implements
        ShowGroupParticipantsContract.Presenter {

    private String mRoomId;
    private String mRoomName;
    /**
     * A buffer that is cleared and refilled on each admin tap, then copied into the array the
     * dialog shows.
     */
    private ArrayList<String> mMemberMenuOptions = new ArrayList<>();
    private HashSet<String> mRoomAdminIds;

    private ArrayList<ContactListItem> mMemberGroupList = new ArrayList<>();

    private GetGroupInfoInteractor mGetGroupInfoInteractor;
    private DoAdminGroupInteractor mDoAdminGroupInteractor;
    private RemoveGroupParticipantInteractor mRemoveGroupMemberInteractor;

    /**
     * Builds one repository from the chat database and an HTTP client, shared by the get-info and
     * remove interactors. The admin interactor is built without arguments.
     */
    public ShowGroupParticipantsPresenter() {
        ChatDatabase chatDatabase = ChatDatabase.Companion.getChatDatabase(ManagerChat.Companion.getProvider().getContext(),
                ManagerChat.Companion.getProvider().getKeyDataBase());
        RoomsRepository roomsRepository = new RoomsRepository(MyApplication.ralrenorUrl(), HttpClientFactory.Companion.makeHttpClient(),
                chatDatabase.getRoomDao());
        mGetGroupInfoInteractor = new GetGroupInfoInteractorImpl(roomsRepository);
        mDoAdminGroupInteractor = new DoAdminGroupInteractorImpl();
        mRemoveGroupMemberInteractor = new RemoveGroupParticipantInteractorImpl(roomsRepository);
    }

    @Override
    public void onInitialize(String roomId, String roomName, ArrayList<String> contactAdminIds, ArrayList<ContactListItem> contactFromChat) {
        mRoomId = roomId;
        mRoomName = roomName;
        // Keeps the given list reference. When the list is non-empty, the sorted result replaces
        // it and is shown.
        mMemberGroupList = contactFromChat;
        if (mMemberGroupList != null && !mMemberGroupList.isEmpty()) {
            mMemberGroupList = MemberGroupItemMapper.getInstance().sortMembersByGroupRoleAndName(mMemberGroupList);
            mView.showMemberList(mMemberGroupList);
        }
        // Stored as a set for contains lookups, so duplicate ids collapse into one.
        mRoomAdminIds = new HashSet<>(contactAdminIds);
    }


    @Override
    public void onMemberClicked(ContactListItem contact) {
        String myUserId = MyApplication.appInstance.getMyUserId();

        // Tapping your own entry always opens your own profile, and a non-admin tapping anyone
        // else goes straight to that contact's profile.
        if (!contact.getUserData().getId().equals(myUserId)) {
            if (mRoomAdminIds.contains(myUserId)) {
                mMemberMenuOptions.clear();
                mMemberMenuOptions.add(mView.getViewActivity().getResources().getString(R.string.def_lbl_view_profile));
                // Make admin is offered only for members who are not already admins. An admin
                // tapping another admin gets two options [view profile, remove], and tapping a
                // regular member gets three.
                if (!contact.isAdmin()) {
                    mMemberMenuOptions.add(mView.getViewActivity().getResources().getString(R.string.group_profile_menu_option_admin));
                }
                mMemberMenuOptions.add(mView.getViewActivity().getResources().getString(R.string.group_profile_menu_option_remove_user));
                String[] options = new String[mMemberMenuOptions.size()];
                options = mMemberMenuOptions.toArray(options);
                mView.showDialogSelector(contact, options);
            } else {
                Router.goToContactProfile(mView.getViewActivity(), contact.getUserData().getId());
            }
        } else {
            Router.goToContactProfile(mView.getViewActivity(), myUserId);
        }

    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("room_id", mRoomId);
        outState.putString("room_name", mRoomName);
        // The set is copied into an ArrayList because the Bundle stores string lists, so the saved
        // order is whatever order the set iterates in.
        outState.putStringArrayList("room_admin_ids", new ArrayList<>(mRoomAdminIds));
    }

    @Override
    public void onSelectOptionMenu(ContactListItem contact, String option) {
        // Options are matched by their localized label text. A string that equals none of the
        // three labels does nothing.
        if (option.equals(mView.getViewActivity().getResources().getString(R.string.def_lbl_view_profile))) {
            Router.goToContactProfile(mView.getViewActivity(), contact.getUserData().getId());
        } else if (option.equals(mView.getViewActivity().getResources().getString(R.string.group_profile_menu_option_admin))) {
            doContactAdmin(contact);
        } else if (option.equals(mView.getViewActivity().getResources().getString(R.string.group_profile_menu_option_remove_user))) {
            kickContactGroup(contact);
        }
    }

    @Override
    public void reset() {
        // The fetch runs asynchronously and its callbacks hide the progress bar, while the title
        // is set right away.
        loadGroupMembers();
        mView.showRoomNameOnToolbar(mRoomName);
    }

    private void doContactAdmin(final ContactListItem contact) {
        mDoAdminGroupInteractor.doContactAdminGroup(contact.getUserData().getId(), mRoomId, new DomainCallback<Boolean>() {
            @Override
            public void error(DomainError domainError) {
                if (isViewAttached()) {
                    // A MAX_ADMINS error gets its own dialog explaining the admin limit, and every
                    // other error shows the generic message.
                    if (domainError.getType() == DomainError.ERROR_TYPE.MAX_ADMINS) {
                        mView.showDefaultDialog(R.string.groupprofile_add_more_two_admins_dialog);
                    } else {
                        mView.showGenericError();
                    }
                }
            }

            @Override
            public void success(Boolean success) {
                // A success result of false is ignored, with no toast and no list change.
                if (isViewAttached() && success) {
                    mView.showDoAdminToast(contact.getUserData().getUsername());
                    setMemberAsAdmin(contact);
                }
            }
        });
    }

    private void kickContactGroup(final ContactListItem contact) {
        mRemoveGroupMemberInteractor.runTask(contact.getUserData().getId(), mRoomId, new DomainCallback<Boolean>() {
            @Override
            public void error(DomainError domainError) {
                if (isViewAttached()) {
                    mView.showGenericError();
                }
            }

            @Override
            public void success(Boolean success) {
                if (isViewAttached() && success) {
                    mView.showToast(R.string.group_profile_removed_user_message);
                    mView.removeMemberFromList(contact.getUserData().getId());
                    // The local copy is trimmed through equals-based removal, after the adapter
                    // has already dropped the row by user id.
                    mMemberGroupList.remove(contact);
                }
            }
        });
    }

    private void loadGroupMembers() {
        mGetGroupInfoInteractor.runTask(mRoomId, new DomainCallback<Group>() {
            @Override
            public void error(DomainError domainError) {
                if (isViewAttached()) {
                    mView.hideProgressBar();
                    mView.showGenericError();
                }
            }

            @Override
            public void success(Group result) {
                if (isViewAttached()) {
                    mView.hideProgressBar();
                    // The server's members are mapped and sorted, then replace the local list
                    // entirely, so any earlier local edits are discarded.
                    mMemberGroupList = MemberGroupItemMapper.getInstance().transform(result.getMembers());
                    mMemberGroupList = MemberGroupItemMapper.getInstance().sortMembersByGroupRoleAndName(mMemberGroupList);
                    mView.showMemberList(mMemberGroupList);
                }
            }
        });
    }


    private void setMemberAsAdmin(ContactListItem contact) {
        // indexOf compares with equals and returns -1 when the contact is not in the current list.
        // In that case a generic error is shown instead of marking the member as admin.
        int position = mMemberGroupList.indexOf(contact);
        if (position != -1) {
            mMemberGroupList.get(position).setAdmin(true);
            mView.setMemberAsAdmin(contact.getUserData().getId());
        } else {
            mView.showGenericError();
        }
    }

    @Override
    public void onConnectMemberClicked(ContactListItem contact) {

    }
}

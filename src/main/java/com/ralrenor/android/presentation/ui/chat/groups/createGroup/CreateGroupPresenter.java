/*
 * Holds the group being built and drives the create-group screen. onInitialize stores the incoming
 * CreateGroupItem and pushes its members, avatar and name to the view, and later clicks and
 * activity results update that same object. An avatar comes from the gallery or from a temporary
 * camera file, is copied by Files.silentSaveToFile, and the copy's path is stored on the item. On
 * confirm, the item is mapped and sent to CreateGroupInteractor, whose callback hides the progress
 * dialog and then either shows an error or goes to the main screen's chats tab. The constructor
 * wires the interactor to a RoomsRepository backed by the chat database and an HTTP client.
 */
package com.ralrenor.android.presentation.ui.chat.groups.createGroup;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.ralrenor.android.R;
import com.ralrenor.android.base.HttpClientFactory;
import com.ralrenor.android.chat.di.ManagerChat;
import com.ralrenor.android.chat.domain.model.Group;
import com.ralrenor.android.chat.domain.repository.RoomsRepository;
import com.ralrenor.android.chat.domain.repository.room.ChatDatabase;
import com.ralrenor.android.data.managers.MyPermissionsManager;
import com.ralrenor.android.data.managers.sharedPreferences.SharedPreferencesManager;
import com.ralrenor.android.domain.callbacks.DomainCallback;
import com.ralrenor.android.domain.interactors.groups.createGroup.CreateGroupInteractor;
import com.ralrenor.android.domain.interactors.groups.createGroup.CreateGroupInteractorImpl;
import com.ralrenor.android.presentation.constants.IntentConstants;
import com.ralrenor.android.presentation.errors.DomainError;
import com.ralrenor.android.presentation.models.CreateGroupItem;
import com.ralrenor.android.presentation.models.mappers.MemberGroupItemMapper;
import com.ralrenor.android.presentation.navigation.Router;
import com.ralrenor.android.presentation.ui.base.BasePresenter;
import com.ralrenor.android.presentation.ui.main.MainActivity;
import com.ralrenor.android.chat.util.Files;

import java.io.File;

public class CreateGroupPresenter extends BasePresenter<CreateGroupContract.View> implements CreateGroupContract.Presenter {

    private CreateGroupItem groupItem;
    private CreateGroupInteractor createGroupInteractor;
    /**
     * The temporary file the camera writes into; it is set in onClickDialogCamera, then read and
     * deleted in setAvatarFromCamera, and is null when no capture is pending.
     */
    private File photoFile;

    public CreateGroupPresenter(){

        ChatDatabase chatDatabase = ChatDatabase.Companion.getChatDatabase(ManagerChat.Companion.getProvider().getContext(),ManagerChat.Companion.getProvider().getKeyDataBase());
        RoomsRepository roomsRepository = new com.ralrenor.android.chat.domain.repository.RoomsRepository(
                com.ralrenor.android.application.MyApplication.ralrenorUrl(),
                HttpClientFactory.Companion.makeHttpClient(),chatDatabase.getRoomDao());
        createGroupInteractor = new CreateGroupInteractorImpl(roomsRepository);

    }

    private void setAvatar(File file) {
        String avatarFile = Uri.parse("file://" + file.getAbsolutePath()).toString();
        showAvatar(avatarFile);
        groupItem.setAvatarUrl(file.getAbsolutePath());
    }

    private void setAvatarFromCamera() {
        if (photoFile == null) {
            return;
        }
        File silentSaveToFile = Files.Companion.silentSaveToFile(Uri.fromFile(photoFile));
        if (silentSaveToFile != null) {
            setAvatar(silentSaveToFile);
        }
        // The temporary capture is deleted and cleared whether or not the copy succeeded, so it is
        // imported at most once.
        photoFile.delete();
        photoFile = null;
    }

    private void setAvatarFromGallery(Intent data) {
        // Does nothing when the view is detached or no URI was picked; a failed copy leaves the
        // current avatar unchanged.
        if ((isViewAttached()) && (data != null) && (data.getData() != null)) {
            File silentSaveToFile = Files.Companion.silentSaveToFile(data.getData());
            if (silentSaveToFile != null) {
                setAvatar(silentSaveToFile);
            }
        }
    }

    private void showAvatar(String avatarUrl) {
        mView.hideGroupPlaceholder();
        mView.showAvatar(Uri.parse(avatarUrl));
    }

    @Override
    public void checkTutorial() {
        // Shows the tutorial only on the first run and clears the flag at once, so later
        // attachments skip it.
        if (SharedPreferencesManager.isFirstTime()) {
            mView.showTutorial();
            SharedPreferencesManager.updateFirstTime(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every combination other than a successful gallery pick or camera capture is ignored.
        if (requestCode == IntentConstants.Request.GALLERY_PICTURE_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {
                setAvatarFromGallery(data);
            }
        } else if (requestCode == IntentConstants.Request.CAMERA_REQUEST && resultCode == Activity.RESULT_OK) {
            setAvatarFromCamera();
        }
    }

    @Override
    public void onClickAddParticipants() {
        // The item passed on carries any name or avatar already set on this screen.
        Router.sendCreateGroupCancelResponse(mView.getViewActivity(), groupItem);
    }

    @Override
    public void onClickAvatar() {
        mView.showDialogImageSource();
    }

    @Override
    public void onClickCreateGroup(String text) {
        if (isViewAttached()) {

            // In effect the stored name always becomes the given text: a stored "Team" with the
            // text "Team 2" becomes "Team 2".
            if (groupItem.getName() == null || groupItem.getName().isEmpty() || !groupItem.getName().equals(text)) {
                groupItem.setName(text);
            }

            // A name of only spaces, such as "   ", gets the no-name dialog; a valid name is sent
            // untrimmed.
            if (!groupItem.getName().trim().isEmpty()) {
                mView.showProgressDialog(R.string.def_progress_loading);

                // A missing avatar is sent as an empty string rather than null.
                if (groupItem.getAvatarUrl() == null) {
                    groupItem.setAvatarUrl("");
                }
                // Both callbacks touch the view only while it is still attached.
                createGroupInteractor.runTask(MemberGroupItemMapper.getInstance().transform(this.groupItem), new DomainCallback<com.ralrenor.android.chat.domain.model.Group>() {
                    @Override
                    public void error(DomainError error) {
                        if (CreateGroupPresenter.this.isViewAttached()) {
                            CreateGroupPresenter.this.mView.hideProgressDialog();
                            // GROUP_ALREADY_EXISTS gets its own message; every other error type
                            // gets the generic error.
                            if (error.getType().equals(DomainError.ERROR_TYPE.GROUP_ALREADY_EXISTS))
                                CreateGroupPresenter.this.mView.showDefaultDialog(R.string.create_group_dlg_group_name_already_exists_message);
                            else
                                CreateGroupPresenter.this.mView.showGenericError();
                        }
                    }

                    @Override
                    public void success(com.ralrenor.android.chat.domain.model.Group data) {
                        if (CreateGroupPresenter.this.isViewAttached()) {
                            CreateGroupPresenter.this.mView.hideProgressDialog();
                            // On success the app goes to the main activity, opened on the chats
                            // tab by its ordinal, rather than to the new chat.
                            Router.goToMainActivity(CreateGroupPresenter.this.mView.getViewActivity(), Integer.valueOf(MainActivity.ViewShown.CHATS.ordinal()));
                        }
                    }
                });
            } else {
                mView.showDefaultDialog(R.string.create_group_dialog_no_name);
            }
        }
    }

    @Override
    public void onClickDialogCamera() {
        // Without camera permission only the request is made; the user must tap camera again once
        // it is granted.
        if (MyPermissionsManager.hasCameraPermissions(mView.getViewActivity())) {
            // The file is created before launching, so onActivityResult can find the capture
            // through photoFile.
            photoFile = Files.Companion.newTempJpegFile();
            Router.openCameraFromUri(mView.getViewActivity(), photoFile);
        } else {
            MyPermissionsManager.requestPermissionsForCamera(mView.getViewActivity());
        }
    }

    @Override
    public void onClickDialogGallery() {
        Router.openPhotoGallery(mView.getViewActivity());
    }

    @Override
    public void onEditGroupName(String text) {
        // Stores the text even when it is empty; the view then shows either the name or the
        // placeholder, and both leave edit mode.
        groupItem.setName(text);
        if (!text.isEmpty()) {
            mView.showGroupName(text);
        } else {
            mView.showEmptyGroupName();
        }
    }

    @Override
    public void onInitialize(CreateGroupItem groupItem) {
        // groupItem must be non-null with a non-null member list; every later action keeps and
        // changes this same object.
        this.groupItem = groupItem;
        mView.showNumMembers(groupItem.getMembers().size());
        mView.showMembers(groupItem.getMembers());

        // A stored avatar URL is shown as given, and a non-null name goes through onEditGroupName,
        // so it is shown the same way as a user's edit.
        if (groupItem.getAvatarUrl() != null) {
            showAvatar(groupItem.getAvatarUrl());
        }
        if (groupItem.getName() != null) {
            onEditGroupName(groupItem.getName());
        }
    }

}

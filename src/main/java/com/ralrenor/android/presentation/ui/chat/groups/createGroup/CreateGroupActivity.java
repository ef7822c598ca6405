/*
 * Screen for setting a new group's name and avatar and reviewing its members before creating it,
 * acting as the passive view for CreateGroupPresenter. onCreate binds the views, wires the clicks
 * and sets up the member list, then hands the intent's "group" extra to the presenter, which fills
 * in the name, avatar and members through the View methods. The group name switches between a
 * plain label and an editable field: tapping the label opens the field, and losing focus or
 * pressing done sends the text to the presenter, which switches back to the label. The confirm
 * menu item starts creation with whatever text the field holds.
 */
package com.ralrenor.android.presentation.ui.chat.groups.createGroup;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.ralrenor.android.R;
import com.ralrenor.android.chat.base.ui.view.BackableEditText;
import com.ralrenor.android.chat.domain.model.ChatRoomListItem;
import com.ralrenor.android.chat.domain.model.ContactListItem;
import com.ralrenor.android.chat.modules.chat.ui.activity.ChatActivity;
import com.ralrenor.android.chat.util.ImgHelper;
import com.ralrenor.android.domain.callbacks.CreateGroupCallback;
import com.ralrenor.android.presentation.adapter.groups.CreateGroupMembersAdapter;
import com.ralrenor.android.presentation.customviews.ProfileTutorialView;
import com.ralrenor.android.presentation.models.CreateGroupItem;
import com.ralrenor.android.presentation.ui.base.BaseMVPActivity;
import com.ralrenor.android.presentation.utils.Utils;
import com.ralrenor.android.presentation.utils.Constants;

import java.util.ArrayList;

public class CreateGroupActivity extends BaseMVPActivity<CreateGroupPresenter> implements CreateGroupContract.View, CreateGroupCallback {

    BackableEditText etGroupName;
    TextView tvGroupName;
    TextView tvMaxGroupNameChars;
    TextView tvNumMembers;
    RecyclerView mGroupMembersRecyclerView;
    ImageView ivAvatar;
    TextView tvAvatarPlaceholder;
    private CreateGroupMembersAdapter mGroupMembersAdapter;

    /**
     * The presenter is built together with the activity, so it already exists when onCreate calls
     * into it.
     */
    public CreateGroupActivity() {
        mPresenter = new CreateGroupPresenter();
    }

    /**
     * Switches to display mode by showing the label and hiding the field; it is reached through
     * showGroupName and showEmptyGroupName after the presenter stores a name.
     */
    private void enableEditGroupName() {
        tvGroupName.setVisibility(View.VISIBLE);
        etGroupName.setVisibility(View.GONE);
    }

    /**
     * Runs when the field loses focus or done is pressed; the presenter stores the text and calls
     * back to leave edit mode, so the keyboard is closed here as well.
     */
    private void onGroupNameEntered(String fieldText) {
        mPresenter.onEditGroupName(fieldText);
        Utils.hideKeyboard(etGroupName, this);
    }

    /**
     * Reads the CreateGroupItem parcelled under "group"; onInitialize reads its members straight
     * away, so the launching screen must supply it.
     */
    private CreateGroupItem getIntentData() {
        return getIntent().getParcelableExtra("group");
    }


    /**
     * Needs the views bound first. The adapter starts empty and is filled later by showMembers. It
     * ends in edit mode for the name, unless onInitialize then supplies an existing name, which
     * switches back to the label.
     */
    private void initViews() {
        etGroupName.setOnBackDone();
        etGroupName.setOnLostFocusOrDoneKeyDownListener((value) -> onGroupNameEntered(value));

        mGroupMembersAdapter = new CreateGroupMembersAdapter(this, null);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        mGroupMembersRecyclerView.setLayoutManager(mLayoutManager);
        mGroupMembersRecyclerView.setAdapter(mGroupMembersAdapter);
        onClickGroupName();
        Utils.hideKeyboard(this);
    }

    private void onAvatarClicked(View view) {
        mPresenter.onClickAvatar();
    }


    private void onAddParticipantsClicked(View view) {
        mPresenter.onClickAddParticipants();
    }

    private void onGroupNameTextClicked(View view) {
        onClickGroupName();
    }

    private void onGallerySourceSelected(DialogInterface dialog, int which) {
        mPresenter.onClickDialogGallery();
    }

    private void onCameraSourceSelected(DialogInterface dialog, int which) {
        mPresenter.onClickDialogCamera();
    }

    @Override
    public void errorCreateGroup() {
        Log.d(CreateGroupActivity.class.getName(), "errorCreateGroup");

        Toast.makeText(this, getString(R.string.generic_error), Toast.LENGTH_LONG).show();
    }

    @Override
    public void hideGroupPlaceholder() {
        tvAvatarPlaceholder.setVisibility(View.GONE);
    }

    /**
     * Passes every result on; the presenter acts only on successful gallery and camera requests.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mPresenter.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The tutorial check runs at this point rather than in onCreate; the tutorial is placed below
     * tvMaxGroupNameChars.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        mPresenter.checkTutorial();
    }

    /**
     * Enters edit mode: hides the label, shows the field and makes it focusable by touch with a
     * visible cursor.
     */
    void onClickGroupName() {
        tvGroupName.setVisibility(View.GONE);
        etGroupName.setVisibility(View.VISIBLE);

        // Puts the cursor after the existing text, so for "Team" it lands at position 4 and typing
        // appends.
        etGroupName.setSelection(etGroupName.getText().length());

        etGroupName.setFocusable(true);
        etGroupName.setCursorVisible(true);
        etGroupName.setFocusableInTouchMode(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_group);

        // The action bar may be absent, depending on the theme, so it is checked before use.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setSubtitle(R.string.options);
        }

        etGroupName = findViewById(R.id.et_group_name);
        tvGroupName = findViewById(R.id.tv_group_name);
        tvMaxGroupNameChars = findViewById(R.id.tv_max_group_name_chars);
        tvNumMembers = findViewById(R.id.tv_title_members);
        mGroupMembersRecyclerView = findViewById(R.id.rv);
        ivAvatar = findViewById(R.id.iv_avatar);
        tvAvatarPlaceholder = findViewById(R.id.tv_avatar_placeholder);
        tvGroupName.setOnClickListener(this::onGroupNameTextClicked);
        ivAvatar.setOnClickListener(this::onAvatarClicked);


        findViewById(R.id.ll_add_participants).setOnClickListener(this::onAddParticipantsClicked);

        // Order matters: initViews needs the bound views, and onInitialize calls showMembers,
        // which uses the adapter created in initViews.
        initViews();
        mPresenter.onInitialize(getIntentData());
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.confirm_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Sends the field's current text, not the stored name, so an edit that focus loss has not
        // yet committed is still used.
        if (item.getItemId() == R.id.action_confirm) {
            mPresenter.onClickCreateGroup(etGroupName.getText().toString());
            return true;
        }
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showAvatar(Uri uri) {
        ImgHelper.Companion.showRoundedImage(ivAvatar, uri.toString());
    }

    @Override
    public void showDialogImageSource() {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
        builder.setTitle(R.string.dialog_imagesource_title);
        builder.setPositiveButton(R.string.dialog_imagesource_gallery_title, (dialog, which) -> this.onGallerySourceSelected(dialog, which));
        builder.setNegativeButton(R.string.dialog_imagesource_camera_title, (dialog, which) -> this.onCameraSourceSelected(dialog, which));
        builder.show();
    }

    @Override
    public void showEmptyGroupName() {
        tvGroupName.setText(R.string.create_group_group_name_placeholder);
        enableEditGroupName();
    }

    @Override
    public void showGroupName(String name) {
        tvGroupName.setText(name);
        enableEditGroupName();
    }

    @Override
    public void showMembers(ArrayList<ContactListItem> contacts) {
        mGroupMembersAdapter.setData(contacts);
    }

    @Override
    public void showNumMembers(int count) {
        tvNumMembers.setText(getString(R.string.create_group_lbl_total_members, count));
    }

    @Override
    public void showTutorial() {
        ProfileTutorialView profileTutorialView = new ProfileTutorialView(this, R.string.create_group_tutorial_text)
                .setTutorialPosition(65, 0, 65, 0).setArrowMargins(140, 0);
        profileTutorialView.showBelowToView(tvMaxGroupNameChars);
        // The keyboard is closed because initViews left the name field in edit mode.
        Utils.hideKeyboard(this);
    }

    @Override
    public void successCreateGroup(String title, String roomId) {

        Intent intent = new Intent(this, ChatActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("room_id", roomId);
        intent.putExtra("chat", ChatRoomListItem.ChatRoomType.GROUP);
        setResult(Constants.ActivityResultCode.FINISH_ACTIVITY_RESULT_CODE, getIntent());
        startActivity(intent);
        finish();
    }


}

/*
 * Shows a chat group's members in a vertical list and passes each tap to the presenter. onCreate
 * binds the views and builds the adapter. It then gives the presenter the room id, name, admin ids
 * and member list, taken from the intent extras or, if there are none, from the saved state; with
 * neither source it shows an error and closes. The presenter answers through the View methods,
 * which update the list, toolbar title, progress bar, dialogs and toasts. When the socket
 * connects, reset reloads the members from the server.
 */
package com.ralrenor.android.presentation.ui.chat.groups.showGroupParticipants;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrenor.android.R;
import com.ralrenor.android.chat.domain.model.ContactListItem;
import com.ralrenor.android.presentation.adapter.groups.GroupMembersAdapter;
import com.ralrenor.android.presentation.ui.base.BaseMVPActivity;
import com.ralrenor.android.presentation.utils.DialogUtils;

import java.util.ArrayList;

public class ShowGroupParticipantsActivity extends BaseMVPActivity<ShowGroupParticipantsPresenter> implements
        ShowGroupParticipantsContract.View {

    RecyclerView mGroupMembersRecyclerView;
    ContentLoadingProgressBar mProgressBar;

    private GroupMembersAdapter mGroupMembersAdapter;

    public ShowGroupParticipantsActivity() {
        // The presenter is created in the constructor, so it already exists when onCreate calls
        // onInitialize.
        mPresenter = new ShowGroupParticipantsPresenter();
        enableReconnectionHandling();
    }

    /**
     * selectOption is the index tapped in the dialog, and the presenter receives the label text
     * rather than the index. For example, index 1 of [view profile, make admin, remove] sends the
     * make-admin label, which the presenter matches against its string resources.
     */
    private void selectOptionMenu(ContactListItem contact, String[] options, int selectOption) {
        mPresenter.onSelectOptionMenu(contact, options[selectOption]);
    }

    private void initViews() {
        setShowGroupMembersAdapter();
    }

    private void setShowGroupMembersAdapter() {
        // Both adapter callbacks forward straight to the presenter: the connect button goes to
        // onConnectMemberClicked and a row tap goes to onMemberClicked.
        mGroupMembersAdapter = new GroupMembersAdapter(this, new GroupMembersAdapter.OnClickItemMemberList() {
            @Override
            public void onClickConnectButton(ContactListItem member) {
                mPresenter.onConnectMemberClicked(member);
            }

            @Override
            public void onClickUser(ContactListItem member) {
                mPresenter.onMemberClicked(member);
            }
        });
        LinearLayoutManager linearVertical = new LinearLayoutManager(this);
        mGroupMembersRecyclerView.setLayoutManager(linearVertical);
        mGroupMembersRecyclerView.setAdapter(mGroupMembersAdapter);
    }


    @Override
    public void showRoomNameOnToolbar(String roomName) {
        setTitle(roomName);
    }

    @Override
    public void showProgressBar() {
        mProgressBar.show();
    }

    @Override
    public void hideProgressBar() {
        mProgressBar.hide();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_participants_group);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setSubtitle(R.string.show_group_participants_subtitle_activity);
        }
        mGroupMembersRecyclerView = findViewById(R.id.rv_group_members);
        mProgressBar = findViewById(R.id.cpb_group_members);
        // The adapter must exist before onInitialize, because the presenter calls showMemberList
        // at once when it is given a non-empty list.
        initViews();
        // Intent extras take priority over saved state. Missing string extras fall back to "", and
        // the saved-state keys match the ones the presenter writes in onSaveInstanceState.
        if (getIntent().getExtras() != null) {
            mPresenter.onInitialize(getIntent().getExtras().getString("room_id", ""),
                    getIntent().getExtras().getString("room_name", ""),
                    getIntent().getExtras().getStringArrayList("room_admin_ids"),
                    getIntent().getParcelableArrayListExtra("contact_section"));
        } else if (savedInstanceState != null) {
            // Intent extras are absent here, so the admin ids come from the saved state
            mPresenter.onInitialize(savedInstanceState.getString("room_id", ""), savedInstanceState.getString("room_name", ""),
                    savedInstanceState.getStringArrayList("room_admin_ids"),
                    getIntent().getParcelableArrayListExtra("contact_section"));
        } else {
            // With no extras and no saved state there is no room to show, so the screen reports an
            // error and closes.
            showGenericError();
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow behaves like Back, and the item is still passed to super, whose result is
        // returned.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The presenter writes the room id, name and admin ids into the bundle before the base
        // class saves it.
        mPresenter.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void removeMemberFromList(String userId) {
        mGroupMembersAdapter.removeMemberFromList(userId);
    }

    @Override
    public void setMemberAsAdmin(String id) {
        mGroupMembersAdapter.setMemberAsAdmin(id);
    }

    @Override
    public void showDialogSelector(ContactListItem contact, String[] options) {
        // The dialog has no title. The chosen index is mapped back to its label through
        // selectOptionMenu, using the same options array that was shown.
        DialogUtils.openStringListDialog(this, null, options,
                selectOption -> selectOptionMenu(contact, options, selectOption));
    }

    @Override
    public void showDoAdminToast(String userName) {
        // The string resource is used as a format pattern, with the member's user name filled in.
        Toast.makeText(this, String.format(getString(R.string.group_profile_user_as_admin_message), userName), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showMemberList(ArrayList<ContactListItem> groupMemberList) {
        mGroupMembersAdapter.setData(groupMemberList);
    }

    @Override
    public void onSocketConnected() {
        super.onSocketConnected();
        // After the base handling runs, reset fetches a fresh member list and sets the toolbar
        // title again.
        mPresenter.reset();
    }
}

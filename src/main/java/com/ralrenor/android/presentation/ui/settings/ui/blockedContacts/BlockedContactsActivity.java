/*
 * Shows the contacts the user has blocked and lets each one be unblocked, as the view half of a
 * presenter pair. On every resume the presenter fetches a LiveData source. The activity hands that
 * source to the activity-scoped view model and observes it, sending each emitted list back to the
 * presenter, which picks between the list and the empty message. Unblock taps from the adapter
 * also go to the presenter, which calls back to remove the row or show an error. Views are bound
 * and the view model created in onCreate, before onResume starts the load that needs both.
 */
package com.ralrenor.android.presentation.ui.settings.ui.blockedContacts;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.ralrenor.android.R;
import com.ralrenor.android.domain.models.BlockedUser;
import com.ralrenor.android.presentation.adapter.settings.BlockedContactsListAdapter;
import com.ralrenor.android.presentation.ui.base.BaseMVPActivity;
import com.ralrenor.android.presentation.viewModels.BlockedContactsViewModel;

import java.util.List;

public class BlockedContactsActivity extends BaseMVPActivity<BlockedContactsPresenter> implements
        BlockedContactsContract.View {

    /**
     * Bound with findViewById in onCreate and null until then, so the view methods below must not
     * run before it.
     */
    RecyclerView mBlockedContactsRecyclerView;

    TextView tvEmptyListMessage;

    CircularProgressIndicator mProgressBar;

    private BlockedContactsListAdapter mBlockedContactsListAdapter;

    private BlockedContactsViewModel viewModel;

    /**
     * The presenter is created with the activity, before onCreate, so it exists by the time
     * onResume asks it to load.
     */
    public BlockedContactsActivity() {
        mPresenter = new BlockedContactsPresenter();
        enableReconnectionHandling();
    }

    /**
     * Observer for the view model's list; each emission goes to the presenter, which toggles
     * between the list and the empty message.
     */
    private void handleBlockedUsers(List<BlockedUser> blockedUsers) {
        mPresenter.onBlockedUserLoaded(blockedUsers);
    }

    /**
     * Callback given to the adapter; last is passed on to the presenter, which then swaps the list
     * for the empty message once the unblock completes.
     */
    private void unblockContact(String contactId, boolean last) {
        mPresenter.onUnblockContact(contactId, last);
    }

    /**
     * Uses the view model scoped to this activity, so the same instance is returned after a
     * configuration change.
     */
    private void initViewModel() {
        this.viewModel = ViewModelProviders.of(this).get(BlockedContactsViewModel.class);
    }


    private void initViews() {
        LinearLayoutManager contactLayoutManager = new LinearLayoutManager(this);
        mBlockedContactsRecyclerView.setLayoutManager(contactLayoutManager);
        // The adapter reports unblock taps through unblockContact, with the contact id and whether
        // it was the last entry.
        mBlockedContactsListAdapter = new BlockedContactsListAdapter(this, this::unblockContact);
        mBlockedContactsRecyclerView.setAdapter(mBlockedContactsListAdapter);
    }

    @Override
    public void addBlockedContactsDatasource(LiveData<List<BlockedUser>> blockedUsersLiveData) {
        // The source is dropped if the view model does not exist yet; onCreate creates it before
        // onResume triggers the load that reaches here.
        if (viewModel != null) {
            viewModel.addBlockedUserDatasource(blockedUsersLiveData);
            if (viewModel.getBlockedUsers()!=null) {
                // With this activity as owner, LiveData delivers updates only while it is started
                // and drops the observer when it is destroyed.
                viewModel.getBlockedUsers().observe(this, this::handleBlockedUsers);
            }
        }
    }

    @Override
    public void hideBlockedContactsList() {
        mBlockedContactsRecyclerView.setVisibility(android.view.View.GONE);
    }

    @Override
    public void hideEmptyList() {
        tvEmptyListMessage.setVisibility(android.view.View.GONE);
    }

    @Override
    public void hideProgressBar() {
        mProgressBar.setVisibility(android.view.View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blocked_contacts);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        mBlockedContactsRecyclerView = (RecyclerView) findViewById(R.id.rv_blocked_contacts);
        tvEmptyListMessage = (TextView) findViewById(R.id.tv_empty_list_message);
        mProgressBar = (CircularProgressIndicator) findViewById(R.id.pb_blocked_contacts);
        initViews();
        // Created after the views; it must exist before onResume, or addBlockedContactsDatasource
        // skips the source.
        initViewModel();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow acts as back, and the event still goes on to the superclass.
        if (item.getItemId() == android.R.id.home) onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loads again on every resume, so the list is fetched afresh when the user returns to this
        // screen.
        mPresenter.loadBlockedContacts();
    }

    @Override
    public void removeBlockedUserFromList(String contactId) {
        // Called by the presenter only after the unblock task reports true; the adapter finds the
        // row by contact id.
        mBlockedContactsListAdapter.removeBlockedContactAt(contactId);
    }

    @Override
    public void showBlockedContactsList(List<BlockedUser> blockedUsers) {
        // The adapter gets the whole new list, then the list is made visible; hiding the empty
        // message is left to the presenter.
        mBlockedContactsListAdapter.updateList(blockedUsers);
        mBlockedContactsRecyclerView.setVisibility(android.view.View.VISIBLE);
    }

    @Override
    public void showEmptyList() {
        tvEmptyListMessage.setVisibility(android.view.View.VISIBLE);
    }

    @Override
    public void showProgressBar() {
        mProgressBar.setVisibility(android.view.View.VISIBLE);
    }
}

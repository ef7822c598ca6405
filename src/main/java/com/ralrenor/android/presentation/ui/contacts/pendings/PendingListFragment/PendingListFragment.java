/*
 * Displays one tab of pending contact invitations, received or sent, in a RecyclerView with an
 * empty placeholder and a progress indicator. The type travels in the fragment arguments. Once the
 * view exists, the fragment builds its adapter and passes itself and the type to
 * PendingListPresenter, which drives the list and its states back through the contract methods.
 * Adapter filtering reports the remaining count to the presenter, which picks the state to show.
 */
package com.ralrenor.android.presentation.ui.contacts.pendings.PendingListFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.ralrenor.android.R;
import com.ralrenor.android.chat.domain.model.ContactListItem;
import com.ralrenor.android.presentation.adapter.contacts.ManageContactsListAdapter;
import com.ralrenor.android.presentation.adapter.contacts.holders.PendingContactsListListener;
import com.ralrenor.android.presentation.customviews.EmptyListPlaceholder;
import com.ralrenor.android.presentation.navigation.Router;
import com.ralrenor.android.presentation.ui.base.BaseMVPFragment;

import java.util.ArrayList;

public class PendingListFragment extends BaseMVPFragment<PendingListPresenter> implements PendingListContract.View{

    EmptyListPlaceholder notContacts;

    RecyclerView rvList;

    CircularProgressIndicator loading;

    private ManageContactsListAdapter mAdapter;

    private PENDING_TYPE mFragmentType;

    public PendingListFragment() {
        this.mPresenter = new PendingListPresenter();
    }

    /**
     * Storing the type in the arguments bundle lets it survive fragment recreation, which a
     * constructor parameter would not.
     */
    public static PendingListFragment newInstance(PENDING_TYPE pendingType) {
        PendingListFragment fragment = new PendingListFragment();
        Bundle args = new Bundle();
        args.putSerializable("pending_list_type", pendingType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Re-reads the arguments on each call; without arguments it returns the last value read, which
     * may be null.
     */
    private PENDING_TYPE getPendingType(){
        if(getArguments() != null){
            mFragmentType = (PENDING_TYPE) getArguments().getSerializable("pending_list_type");
        }
        return mFragmentType;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pending_list, container, false);
        rvList = view.findViewById(R.id.rv_pendings);
        notContacts = view.findViewById(R.id.not_contacts);
        loading = view.findViewById(R.id.loading);
        return view;
    }

    /**
     * Must run before the presenter is initialized, because presenter-driven calls such as
     * showContactList and filterByText use mAdapter.
     */
    private void initViews(){
        mAdapter = new ManageContactsListAdapter(ManageContactsListAdapter.ManageContactsTypeList.PENDING, new PendingContactsListListener() {
            @Override
            public void contactAccepted(ContactListItem contactListItem) {
                mPresenter.onAcceptContact(contactListItem);
            }
            @Override
            public void contactRejected(ContactListItem contactListItem) {
                mPresenter.onRejectContact(contactListItem);
            }

            @Override
            public void onClickAvatar(ContactListItem contactListItem) {
                mPresenter.onClickAvatar(contactListItem);
            }

            @Override
            public void connectWithContact(ContactListItem contactListItem) {

            }

            @Override
            public void setItem(ContactListItem contactListItem) {

            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvList.setLayoutManager(layoutManager);
        rvList.setAdapter(mAdapter);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.initViews();
        this.mPresenter.onInitialize(this, getPendingType());
    }

    @Override
    public void showContactList(ArrayList<ContactListItem> contactsList) {
        notContacts.setVisibility(View.GONE);
        rvList.setVisibility(View.VISIBLE);
        mAdapter.setData(contactsList);
        // hide() on the Material indicator may animate, so GONE is also set to remove it at once.
        loading.hide();
        loading.setVisibility(View.GONE);
    }

    @Override
    public void showContactList() {
        notContacts.setVisibility(View.GONE);
        rvList.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmptyList() {
        notContacts.setVisibility(View.VISIBLE);
        rvList.setVisibility(View.GONE);
        loading.hide();
        loading.setVisibility(View.GONE);
    }

    @Override
    public void hideEmptyList() {
        notContacts.setVisibility(View.GONE);
        rvList.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmptyListNoMatchFound() {
        notContacts.hideButton();
        notContacts.setMessage(R.string.def_lbl_no_match_found);
        notContacts.setImage(R.drawable.picture_not_found);
        notContacts.setVisibility(View.VISIBLE);
        rvList.setVisibility(View.GONE);
        loading.hide();
        loading.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        notContacts.setVisibility(View.GONE);
        loading.show();
        loading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loading.hide();
        loading.setVisibility(View.GONE);
    }

    @Override
    public void removePending(ContactListItem contact) {
        if(mAdapter != null){
            mAdapter.removeItem(contact);
            if(mAdapter.getItemCount() == 0){
                showEmptyList();
            }
        }
    }

    @Override
    public void goToContactProfile(ContactListItem contactListItem) {
        // The presenter calls this only for items whose user data has a non-empty username.
        Router.goToContactProfile(getActivity(), contactListItem.getUserData().getId());
    }

    public enum PENDING_TYPE{
        RECEIVED, SENT
    }

    @Override
    public void filterByText(String query) {
        mAdapter.filterByText(query);
        mPresenter.onContactsFiltered(mAdapter.getItemCount());
    }

    @Override
    public void noTextFilter() {
        if(mAdapter != null){
            // Restores the full list and reports its count, so an empty source list still shows
            // the empty placeholder.
            mAdapter.clearTextFilter();
            mPresenter.onContactsFiltered(mAdapter.getItemCount());
        }
    }

    @Override
    public void onCancelSearch() {
        mPresenter.onCancelSearch();
    }

    @Override
    public void onSearch(String newText) {
        mPresenter.onSearch(newText);
    }

    @Override
    public void addPending(ContactListItem pendingInvitation) {
        if(mAdapter != null) {
            mAdapter.addItem(pendingInvitation);
        }
    }

}

/*
 * Drives one pending invitations tab. On initialization it picks the sent or received LiveData
 * from PendingListViewModel and renders each emission as a list or the empty placeholder.
 * Accepting or rejecting runs ChangePendingInvitationInteractor and, on success, removes the
 * contact from the shared view model. Search queries become filter calls on the view, and the
 * resulting count decides between list, empty and no-match states.
 */
package com.ralrenor.android.presentation.ui.contacts.pendings.PendingListFragment;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProviders;

import com.ralrenor.android.R;
import com.ralrenor.android.chat.domain.model.ContactListItem;
import com.ralrenor.android.domain.callbacks.DomainCallback;
import com.ralrenor.android.domain.interactors.contacts.manageContacts.changePendingInvitation.ChangePendingInvitationInteractor;
import com.ralrenor.android.domain.interactors.contacts.manageContacts.changePendingInvitation.ChangePendingInvitationInteractorImpl;
import com.ralrenor.android.presentation.errors.DomainError;
import com.ralrenor.android.presentation.models.mappers.ContactListItemMapper;
import com.ralrenor.android.presentation.ui.base.BasePresenter;
import com.ralrenor.android.presentation.utils.DialogUtils;
import com.ralrenor.android.presentation.viewModels.PendingListViewModel;

import java.util.ArrayList;

public class PendingListPresenter extends BasePresenter<PendingListContract.View> implements PendingListContract.Presenter {

    private PendingListViewModel viewModel;
    /**
     * Holds the last query seen while the view was attached; onCancelSearch sets it to empty.
     * onContactsFiltered reads it to tell no-match apart from plain empty.
     */
    private String mCurrentSearch;
    private final ChangePendingInvitationInteractor changePendingInvitationInteractor = new ChangePendingInvitationInteractorImpl();
    private PendingListFragment.PENDING_TYPE typeList;

    @Override
    public void onInitialize(Fragment fragment, PendingListFragment.PENDING_TYPE type) {
        // Scoping to the activity rather than this fragment means every presenter asking with the
        // same activity gets one instance, which outlives tab pages being destroyed.
        viewModel = ViewModelProviders.of(mView.getViewActivity()).get(PendingListViewModel.class);
        this.typeList = type;
        LiveData<? extends ArrayList> data = null;
        // With a null type nothing is observed and the tab keeps its initial state; any type other
        // than SENT reads the received list.
        if(typeList != null){
            if(typeList == PendingListFragment.PENDING_TYPE.SENT){
                data = viewModel.getPendingsSent();
            } else{
                data = viewModel.getPendingsReceived();
            }
        }
        if(data != null){
            // Observation is bound to the fragment's view lifecycle rather than the activity's.
            data.observe(fragment.getViewLifecycleOwner(), contacts -> {
                this.showContacts(contacts);
            });
        }
    }

    private void showContacts(ArrayList contacts){
        // Only a non-null empty list shows the placeholder; every other value, including null, is
        // passed to showContactList.
        if(contacts != null && contacts.isEmpty()){
            mView.showEmptyList();
        } else{
            mView.showContactList(contacts);
        }
    }

    @Override
    public void onAcceptContact(ContactListItem item) {
        changePendingInvitationResponse(item, true);
    }

    @Override
    public void onRejectContact(ContactListItem item) {
        // Rejection asks for confirmation first, while accepting does not. The interactor runs
        // only from the listener given to the dialog, and the item captured here is the one
        // rejected.
        DialogUtils.openYesNoNeutralDialog(mView.getViewActivity(), -1, -1, R.string.add_contacts_dialog_message_confirm_reject_invitation, R.string.def_lbl_yes, -1, R.string.def_lbl_no, (dialog, which) -> onRejectConfirmed(item, dialog, which), null,null);
    }

    private void onRejectConfirmed(ContactListItem item, DialogInterface dialog, int which) {
        changePendingInvitationResponse(item, false);
    }

    /**
     * Maps the list item to the domain model and sends the accept or reject flag. On error a
     * generic message is shown only if the view is still attached, and the item stays in the list.
     */
    private void changePendingInvitationResponse(ContactListItem contact, boolean isAccepted){
        this.changePendingInvitationInteractor.runTask(ContactListItemMapper.Companion.getInstance().transform(contact), isAccepted, new DomainCallback<Boolean>() {
            @Override
            public void error(DomainError error) {
                if (isViewAttached()) {
                    mView.showGenericError();
                }
            }

            @Override
            public void success(Boolean data) {
                if (isViewAttached()) {
                    if(isAccepted){
                        Resources res = mView.getViewActivity().getResources();
                        String contactNickName = res.getString(R.string.add_contacts_dialog_message_confirm_accept_invitation_no_username);
                        // Falls back to a generic label when the user data or username is missing
                        // or empty; with username user42 the formatted message names user42.
                        if(contact != null && contact.getUserData() != null && contact.getUserData().getUsername() != null && !contact.getUserData().getUsername().isEmpty()){
                            contactNickName = contact.getUserData().getUsername();
                        }
                        String message = String.format(res.getString(R.string.add_contacts_dialog_message_confirm_accept_invitation), contactNickName);
                        DialogUtils.openYesNoNeutralDialog(mView.getViewActivity(), -1, null, message, null,null, res.getString(R.string.def_lbl_ok), null, null,null);
                    }
                }
                // Removal happens whether or not the view is attached, so the shared list stays
                // current.
                viewModel.removePendingContact(contact);
            }
        });
    }

    @Override
    public void onClickAvatar(ContactListItem contactListItem) {
        // Avatars without a non-empty username do nothing, so goToContactProfile is never reached
        // for them.
        if (contactListItem.getUserData() != null && contactListItem.getUserData().getUsername() != null && !contactListItem.getUserData().getUsername().isEmpty()){
            if(isViewAttached()){
                mView.goToContactProfile(contactListItem);
            }
        }
    }

    @Override
    public void onCancelSearch() {
        Log.e("PRESENTER", "Llamada a cancel search");
        mCurrentSearch = "";
        if (isViewAttached()) {
            mView.noTextFilter();
        }
    }

    @Override
    public void onSearch(String query) {
        // Queries arriving while detached are dropped without updating mCurrentSearch. An empty
        // query clears the filter instead of filtering by an empty string.
        if (isViewAttached()) {
            mCurrentSearch = query;
            if (!query.isEmpty()) {
                mView.filterByText(query);
            } else {
                mView.noTextFilter();
            }
        }
    }

    @Override
    public void onContactsFiltered(int contactsCount) {
        if(isViewAttached()){
            // For example, query abc leaving 0 items shows the no-match placeholder, while
            // clearing the query with 0 items shows the normal empty placeholder.
            if(contactsCount == 0){
               if(!mCurrentSearch.isEmpty()){
                   mView.showEmptyListNoMatchFound();
               } else{
                   mView.showEmptyList();
               }
            } else{
                mView.showContactList();
            }
        }
    }
}

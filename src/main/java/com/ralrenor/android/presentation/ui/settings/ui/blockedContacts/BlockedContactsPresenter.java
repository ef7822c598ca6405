/*
 * Drives the blocked contacts screen through two domain interactors created in the constructor:
 * one returns a LiveData of blocked users, the other unblocks one contact by id. A load shows the
 * progress bar. On either outcome it then hides the bar and either passes the source to the view
 * or shows a generic error. The interactor callbacks touch the view only while it is still
 * attached, since they can arrive after the view is gone.
 */
package com.ralrenor.android.presentation.ui.settings.ui.blockedContacts;

import androidx.lifecycle.LiveData;

import com.ralrenor.android.domain.callbacks.DomainCallback;
import com.ralrenor.android.domain.interactors.contacts.blockContacts.getBlockedContacts.GetBlockedContactsInteractor;
import com.ralrenor.android.domain.interactors.contacts.blockContacts.getBlockedContacts.GetBlockedContactsInteractorImpl;
import com.ralrenor.android.domain.interactors.contacts.blockContacts.unblockContact.UnblockContactInteractorImpl;
import com.ralrenor.android.domain.models.BlockedUser;
import com.ralrenor.android.presentation.errors.DomainError;
import com.ralrenor.android.presentation.ui.base.BasePresenter;

import java.util.List;

public class BlockedContactsPresenter extends BasePresenter<BlockedContactsContract.View> implements BlockedContactsContract.Presenter {

    private GetBlockedContactsInteractor mGetBlockedContactsInteractor;
    private UnblockContactInteractorImpl mUnblockContactInteractor;

    public BlockedContactsPresenter() {
        mGetBlockedContactsInteractor = new GetBlockedContactsInteractorImpl();
        mUnblockContactInteractor = new UnblockContactInteractorImpl();
    }

    @Override
    public void loadBlockedContacts() {
        // Shown before the request starts; both callbacks hide it again, but only if the view is
        // still attached.
        mView.showProgressBar();
        mGetBlockedContactsInteractor.getBlockedContacts(new DomainCallback<LiveData<List<BlockedUser>>>() {
            @Override
            public void error(DomainError error) {
                if (isViewAttached()) {
                    mView.hideProgressBar();
                    mView.showGenericError();
                }
            }

            @Override
            public void success(LiveData<List<BlockedUser>> blockedUsers) {
                if (isViewAttached()) {
                    mView.hideProgressBar();
                    mView.addBlockedContactsDatasource(blockedUsers);
                }
            }
        });
    }

    @Override
    public void onBlockedUserLoaded(List<BlockedUser> blockedUsers){
        // An empty list, such as one emitted after the last unblock, swaps the list for the empty
        // message; any other list is shown and the message hidden.
        if (blockedUsers.isEmpty()) {
            mView.hideBlockedContactsList();
            mView.showEmptyList();
        } else {
            mView.showBlockedContactsList(blockedUsers);
            mView.hideEmptyList();
        }
    }

    @Override
    public void onUnblockContact(final String contactId, boolean last) {
        mUnblockContactInteractor.runTask(contactId, new DomainCallback<Boolean>() {
            @Override
            public void error(DomainError error) {
                if (isViewAttached()) {
                    mView.showGenericError();
                }
            }

            @Override
            public void success(Boolean response) {
                if (isViewAttached()) {
                    // A false response is handled like an error: the row stays and a generic error
                    // is shown.
                    if (response) {
                        mView.removeBlockedUserFromList(contactId);
                    } else {
                        mView.showGenericError();
                    }

                    // When the caller marked this contact as the last entry, the empty state is
                    // shown after either response; the error callback does not do this.
                    if (last) {
                        mView.showEmptyList();
                        mView.hideBlockedContactsList();
                    }
                }
            }
        });
    }
}

/*
 * Owns the data behind the pending invitations screen. It keeps a copy of PendingListViewModel's
 * full list by observing getAllPendings. It either seeds the view model with the list passed in
 * the intent or fetches invitations from the interactor. Text search hands a filtered subset to
 * the view model, and back navigation depends on whether the screen came from a notification.
 */
package com.ralrenor.android.presentation.ui.contacts.pendings;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProviders;

import com.ralrenor.android.chat.domain.model.Contact;
import com.ralrenor.android.chat.domain.model.ContactListItem;
import com.ralrenor.android.domain.callbacks.DomainCallback;
import com.ralrenor.android.domain.interactors.contacts.manageContacts.getPendingInvitations.GetPendingInvitationsInteractor;
import com.ralrenor.android.domain.interactors.contacts.manageContacts.getPendingInvitations.GetPendingInvitationsInteractorImpl;
import com.ralrenor.android.presentation.errors.DomainError;
import com.ralrenor.android.presentation.models.mappers.ContactListItemMapper;
import com.ralrenor.android.presentation.navigation.Router;
import com.ralrenor.android.presentation.ui.base.BasePresenter;
import com.ralrenor.android.presentation.viewModels.PendingListViewModel;

import java.util.ArrayList;
import java.util.List;

public class PendingsPresenter extends BasePresenter<PendingsContract.View> implements PendingsContract.Presenter {

    private PendingListViewModel viewModel;
    /**
     * An empty string means no active search.
     */
    private String mCurrentSearch = "";
    private Boolean mIsFromNotification;
    private GetPendingInvitationsInteractor getPendingInvitationsInteractor = new GetPendingInvitationsInteractorImpl();
    /**
     * Replaced on every emission of the view model's full list and on each fetch, this is the
     * unfiltered source for search and for the back result. Filtering fills
     * mContactListItemsFiltered, which is cleared and reused for each query.
     */
    private ArrayList<ContactListItem> mContactListItems = new ArrayList<>();
    private ArrayList<ContactListItem> mContactListItemsFiltered = new ArrayList<>();

    @Override
    public void onInitialize( ArrayList<ContactListItem> pendingList, Boolean isFromNotification) {
        mIsFromNotification = isFromNotification;

        viewModel = ViewModelProviders.of(mView.getViewActivity()).get(PendingListViewModel.class);

        LiveData<? extends ArrayList> allPendings= viewModel.getAllPendings();
        // Observation is tied to the activity's lifecycle, so updates stop once the activity is
        // destroyed.
        allPendings.observe(mView.getViewActivity(), arrayList -> {
            setContactListItems(arrayList);
        });

        // A null or empty intent list triggers a fetch instead of seeding the view model.
        if(pendingList != null && !pendingList.isEmpty()){
            viewModel.setData(pendingList);
        } else{
            reset();
        }
    }

    private void setContactListItems(ArrayList arrayList) {
        mContactListItems = arrayList;
    }

    @Override
    public void onTabSelected(int position) {

    }

    @Override
    public void onSearch(String query) {
        // Queries while detached are dropped; an empty query restores the full list instead of
        // filtering.
        if (isViewAttached()) {
            mCurrentSearch = query;
            if (!query.isEmpty()) {
                filterByText(query);
            } else {
                clearTextFilter();
            }
        }
    }

    private void clearTextFilter() {
        viewModel.setData(mContactListItems);
    }

    private void filterByText(String query) {
        mContactListItemsFiltered.clear();
        for(ContactListItem contact : mContactListItems){
            if(matchTextFilter(contact, query)){
                mContactListItemsFiltered.add(contact);
            }
        }
        viewModel.filterData(mContactListItemsFiltered);
    }

    private boolean matchTextFilter(ContactListItem contact, String search){
        // This is a case-insensitive substring match on name or email. For example, query TEAM
        // matches the name Blue Team, and a null name or email simply fails its half of the check.
        search = search.toLowerCase();
        String userName = contact.getUserData().getName();
        String email = contact.getUserData().getEmail();
        return (userName != null && userName.toLowerCase().contains(search)) || (email != null && email.toLowerCase().contains(search));
    }

    @Override
    public void cancelSearch() {
        mCurrentSearch = "";
        if (isViewAttached()) {
            clearTextFilter();
        }
    }

    @Override
    public void onBackPressed() {
        // When opened from a notification, back goes to the main screen. Otherwise the full list
        // is handed back as a result, or the activity just finishes if the list is null.
        if(mIsFromNotification){
            Router.goToMainActivity(mView.getViewActivity(), null);
        } else{
            if(mContactListItems != null){
                Router.sendPendingContactsResult(mView.getViewActivity(), mContactListItems);
            } else{
                mView.getViewActivity().finish();
            }
        }

    }

    @Override
    public void reset() {
        // On error, a generic message is shown and the activity closes, if the view is attached.
        // On success, the contacts are mapped to list items, which replace both the local copy and
        // the view model's data.
        getPendingInvitationsInteractor.runTask(new DomainCallback<List<Contact>>() {
            @Override
            public void error(DomainError error) {
                if (isViewAttached()) {
                    mView.showGenericError();
                    mView.getViewActivity().finish();
                }
            }

            @Override
            public void success(List<Contact> data) {
                mContactListItems = ContactListItemMapper.Companion.getInstance().transformContacts(data, false);
                viewModel.setData(mContactListItems);
            }
        });
    }

    @Override
    public void onContactsFiltered(int contactsCount) {
        if(!isViewAttached()){
            return;
        }
        if(contactsCount == 0){
            if(!mCurrentSearch.isEmpty()){

            }
        }
    }
}

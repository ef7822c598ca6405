/*
 * Drives the "my network" screen by linking its view to the interactors for the friend count,
 * phone contacts, invitations, pending requests and suggestions. Suggestions arrive from the
 * activity-scoped MainViewModel through getAllSuggestions. Each emission resets paging in
 * replaceSuggestions, and loadMoreSuggestions then shows a growing prefix, 20 items per page.
 * Removing a suggestion uses up one entry of a spare buffer, which reloadSuggestions refills once
 * fewer than two remain. onInitialize must run before any method that reads viewModel, and most
 * asynchronous callbacks check isViewAttached before they touch the view.
 */
package com.ralrenor.android.presentation.ui.main.old.myNetwork;

import androidx.lifecycle.ViewModelProviders;

import com.ralrenor.android.R;
import com.ralrenor.android.chat.domain.model.Contact;
import com.ralrenor.android.chat.domain.model.ContactListItem;
import com.ralrenor.android.chat.domain.repository.remote.websocket.request.ContactRequest;
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.ResponseError;
import com.ralrenor.android.data.callbacks.ResponseCallback;
import com.ralrenor.android.data.managers.DeviceManager;
import com.ralrenor.android.data.models.requestModels.SuggestionsRequest;
import com.ralrenor.android.data.room.entities.ContactEntity;
import com.ralrenor.android.domain.callbacks.DomainCallback;
import com.ralrenor.android.domain.interactors.contacts.getFriendList.GetFriendListInteractor;
import com.ralrenor.android.domain.interactors.contacts.getFriendList.GetFriendListInteractorImpl;
import com.ralrenor.android.domain.interactors.contacts.manageContacts.changePendingInvitation.ChangePendingInvitationInteractor;
import com.ralrenor.android.domain.interactors.contacts.manageContacts.changePendingInvitation.ChangePendingInvitationInteractorImpl;
import com.ralrenor.android.domain.interactors.contacts.manageContacts.checkPhoneContacts.CheckPhoneContactsOnRalreNorInteractor;
import com.ralrenor.android.domain.interactors.contacts.manageContacts.checkPhoneContacts.CheckPhoneContactsOnRalreNorInteractorImpl;
import com.ralrenor.android.domain.interactors.contacts.manageContacts.getSuggestions.SuggestionsInteractor;
import com.ralrenor.android.domain.interactors.contacts.manageContacts.inviteUsers.InviteUserInteractor;
import com.ralrenor.android.domain.interactors.contacts.manageContacts.inviteUsers.InviteUserInteractorImpl;
import com.ralrenor.android.presentation.errors.DomainError;
import com.ralrenor.android.presentation.models.mappers.ContactListItemMapper;
import com.ralrenor.android.presentation.navigation.Router;
import com.ralrenor.android.presentation.ui.base.BasePresenter;
import com.ralrenor.android.presentation.viewModels.MainViewModel;
import com.ralrenor.android.privatespaces.domain.repository.preferences.SharedPreferencesPrivateSpaces;

import java.util.ArrayList;
import java.util.List;

public class MyNetworkPresenter extends BasePresenter<MyNetworkContract.View>
        implements MyNetworkContract.Presenter {

    /**
     * Suggestions variables
     */
    private SuggestionsInteractor suggestionsInteractor;
    private String filter = "";
    /**
     * Current search text; when it is non-empty, onContactsFiltered shows the no-match message
     * instead of the no-contacts message, and cancelSearch clears it.
     */
    private String mCurrentSearch = "";

    /**
     * Contact variables
     */
    private boolean isFirstLoaded = true;
    private GetFriendListInteractor mGetFriendsUserListInteractor;
    /**
     * Last non-empty list received by onContactsLoaded, shown again by onContactsFiltered; it
     * stays null until such a list arrives.
     */
    private ArrayList<ContactListItem> mContactList;
    private final ChangePendingInvitationInteractor changePendingInvitationInteractor;
    private CheckPhoneContactsOnRalreNorInteractor mCheckPhoneContactsInteractor;
    private InviteUserInteractor inviteUsersInteractor;
    /**
     * Handed to the pending-requests screen by onClickPendingManage.
     */
    private ArrayList<ContactListItem> mPendingContacts;
    /**
     * Null until onInitialize runs, so getAllSuggestions, onClickConnectSuggestion and
     * onClickRemoveSuggestion depend on that call having happened first.
     */
    private MainViewModel viewModel;

    /**
     * Number of 20-item pages already shown; replaceSuggestions sets it to 0 and
     * loadMoreSuggestions advances it.
     */
    int pageNumber = 1;
    /**
     * Set once loadMoreSuggestions has reached the end of suggestionList, and cleared again when
     * the list is replaced.
     */
    boolean isLastPage = false;
    /**
     * Full suggestion list from the view model; the view is always given a prefix of it, never a
     * page taken from its middle.
     */
    ArrayList<ContactListItem> suggestionList;
    /**
     * Spare suggestions fetched by reloadSuggestions that are not already in suggestionList; each
     * successful removal drops its first entry.
     */
    private ArrayList<ContactListItem> extraSuggestionList;

    /**
     * Builds concrete interactors directly and starts every list empty; viewModel is resolved
     * later because it needs the attached view's activity.
     */
    public MyNetworkPresenter() {
        suggestionsInteractor = new SuggestionsInteractor();
        mGetFriendsUserListInteractor = new GetFriendListInteractorImpl();
        changePendingInvitationInteractor = new ChangePendingInvitationInteractorImpl();
        mCheckPhoneContactsInteractor = new CheckPhoneContactsOnRalreNorInteractorImpl();
        inviteUsersInteractor = new InviteUserInteractorImpl();

        mPendingContacts = new ArrayList<>();
        suggestionList = new ArrayList<>();
        extraSuggestionList = new ArrayList<>();
    }

    @Override
    public void cancelSearch() {
        // Clearing the text makes a later zero-size onContactsFiltered show the plain empty
        // message rather than "no match".
        mCurrentSearch = "";
        if (isViewAttached()) {
            mView.noTextFilter();
        }
    }

    @Override
    public void connectContact(ContactListItem contactListItem) {
        sendInvitation(contactListItem);
    }

    /**
     * Keeps the items of newList that suggestionList does not contain, using contains and
     * therefore equals, so repeat fetches do not add suggestions already on screen.
     */
    private ArrayList<ContactListItem> filterByExistingSuggestionsList(ArrayList<ContactListItem> newList) {
        ArrayList<ContactListItem> filteredList = new ArrayList<>();

        for(ContactListItem contact: newList)
            if(!suggestionList.contains(contact))
                filteredList.add(contact);

        return filteredList;
    }

    /**
     * Uses the activity as lifecycle owner, so updates stop when it is destroyed; every emitted
     * list goes to replaceSuggestions.
     */
    public void getAllSuggestions() {
        viewModel.getContacts().observe(mView.getViewActivity(), this::replaceSuggestions);
    }

    /**
     * Reads the phone's contacts through DeviceManager, then passes them to the check interactor
     * to find which of them are on the service. The loading indicator is hidden on every path: an
     * empty device list shows a toast, while an empty match result just hides loading without
     * showing a list.
     */
    @Override
    public void getDeviceContacts() {
        DeviceManager deviceManager = new DeviceManager(mView.getViewActivity(), mView.getViewActivity().getLoaderManager(), new ResponseCallback<List<ContactRequest>>() {
            @Override
            public void error(ResponseError error) {
                if (isViewAttached()) {
                    mView.hideLoading();
                    mView.showGenericError();
                }
            }

            @Override
            public void success(List<ContactRequest> response) {
                if (response.size() > 0) {
                    mCheckPhoneContactsInteractor.loadPhoneContacts(response, new DomainCallback<List<ContactListItem>>() {
                        @Override
                        public void error(DomainError error) {
                            if (isViewAttached()) {
                                mView.hideLoading();
                                mView.showGenericError();
                            }
                        }

                        @Override
                        public void success(List<ContactListItem> result) {
                            if (isViewAttached()) {
                                mView.hideLoading();
                                if (result.size() > 0) {
                                    mView.showContacts(new ArrayList<>(result));
                                }
                            }
                        }
                    });
                } else if (isViewAttached()) {
                    mView.hideLoading();
                    mView.showToast(R.string.mynetwork_import_contact_not_found);
                }
            }
        });

        // Starts the read; the results arrive in the callback built above.
        deviceManager.getPhoneContactsList(true);
    }

    public void loadContactsFilterByName(String name) {
        filter = name;
        getDeviceContacts();
    }

    /**
     * Loads the friend list only to display its size as the contact count; the contacts spinner is
     * hidden on both success and error.
     */
    public void loadFriendList() {
        mGetFriendsUserListInteractor.loadFriendList(new DomainCallback<List<ContactEntity>>() {
            @Override
            public void error(DomainError error) {
                if (isViewAttached()) {
                    mView.showGenericError();
                    mView.hideContactsLoading();
                }
            }

            @Override
            public void success(List<ContactEntity> results) {
                if (mView != null) {
                    mView.setNumContacts(results.size());
                    mView.hideContactsLoading();
                }
            }
        });
    }

    /**
     * Example: after a replacement with 45 items and pageNumber 0, the first call shows items 0–19
     * and sets pageNumber to 1, the second shows 0–39 and sets it to 2, and the third finds end 60
     * > 45, shows all 45 and sets isLastPage.
     */
    public void loadMoreSuggestions() {
        // Nothing to page through yet, so the view is left as it is.
        if(suggestionList.isEmpty()) return;

        int startIndex = pageNumber * 20;
        int endIndex = (pageNumber + 1) * 20;
        int suggestionCount = suggestionList.size();

        // The start of the next page is past the end, so nothing new remains to show.
        if (startIndex >= suggestionCount) {
            isLastPage = true;
            return;
        }

        List<ContactListItem> pageSuggestionList;

        // The final partial page: the whole list is shown and pageNumber is not advanced.
        if (endIndex > suggestionCount) {
            pageSuggestionList = suggestionList.subList(0, suggestionCount);
            isLastPage = true;
        } else {
            // A full page is available: show everything up to its end and move on to the next
            // page.
            pageSuggestionList = suggestionList.subList(0, endIndex);
            pageNumber++;
        }

        if (isViewAttached()) {
            // subList is a view backed by suggestionList, so a copy is passed to keep the view's
            // list independent of later removals.
            mView.showSuggestions(new ArrayList<>(pageSuggestionList));
        }
    }

    /**
     * The request is only made if the view is attached when it is called; the contacts spinner is
     * hidden on success but not on error.
     */
    @Override
    public void loadPhoneContacts() {
        if (isViewAttached()) {
            mCheckPhoneContactsInteractor.getPhoneContactList(new DomainCallback<List<ContactListItem>>() {
                @Override
                public void error(DomainError error) {
                    if (isViewAttached()) {
                        mView.showGenericError();
                    }
                }

                @Override
                public void success(List<ContactListItem> result) {
                    if (isViewAttached()) {
                        if (result.size() > 0) {
                            mView.showContacts(new ArrayList<>(result));
                        }
                        mView.hideContactsLoading();
                    }
                }
            });
        }
    }

    @Override
    public void onChangePendingState(final ContactListItem contactModel, final boolean accept) {
        // Maps the item to the domain model and accepts or declines the request according to
        // accept.
        changePendingInvitationInteractor.runTask(
                ContactListItemMapper.Companion.getInstance().transform(contactModel),
                accept, new DomainCallback<Boolean>() {
                    @Override
                    public void error(DomainError error) {
                        if (isViewAttached()) {
                            mView.showGenericError();
                        }
                    }

                    @Override
                    public void success(Boolean result) {
                        // On success, the user is removed from the view model's pending users
                        // whether the request was accepted or declined.
                        if (isViewAttached()) {
                            if (accept) {
                                // The dialog uses the display name when there is one; for example,
                                // a name of "" or null falls back to the username.
                                String alias = contactModel.getUserData().getUsername();
                                if (contactModel.getUserData().getName() != null && !contactModel.getUserData().getName().isEmpty()) {
                                    alias = contactModel.getUserData().getName();
                                }
                                mView.showAcceptedDialog(alias);
                                // Reloaded so the contact count includes the newly accepted
                                // friend.
                                loadFriendList();
                            }
                            viewModel.removePendingUser(contactModel.getUserData().getUsername());
                        }
                    }
                });
    }

    @Override
    public void onClickChat(ContactListItem contacListItem) {
        if (isViewAttached()) {
            mView.goToChat(contacListItem);
        }
    }

    @Override
    public void onClickConnectSuggestion(ContactListItem suggestedItem) {
        // Sends an invitation to a suggested user; an already-sent request gets a specific dialog,
        // and any other error gets the generic one.
        inviteUsersInteractor.runTask(
                ContactListItemMapper.Companion.getInstance().transform(suggestedItem),
                new DomainCallback<Boolean>() {
                    @Override
                    public void error(DomainError error) {
                        if (isViewAttached()) {
                            if (error.getType() == DomainError.ERROR_TYPE.ALREADY_SENT_REQUEST) {
                                mView.showDefaultDialog(R.string.contacts_user_already_exist_message);
                            } else {
                                mView.showGenericError();
                            }
                        }
                    }

                    @Override
                    public void success(Boolean result) {
                        if (isViewAttached()) {
                            // A false result counts as a failure. On true, the item leaves the
                            // view model and then goes through onClickRemoveSuggestion, which also
                            // removes it from the local list and the view.
                            if (result) {
                                mView.showToast(R.string.mynetwork_suggestion_connected);
                                viewModel.removeSuggestedContact(suggestedItem);
                                onClickRemoveSuggestion(suggestedItem);
                            } else {
                                mView.showGenericError();
                            }
                        }
                    }
                });
    }

    @Override
    public void onClickItemContact(ContactListItem contactModel) {
        // Opens the profile by the user's id; this call does not check whether the view is
        // attached.
        Router.goToContactProfile(mView.getViewActivity(), contactModel.getUserData().getId());
    }

    @Override
    public void onClickMyContacts() {
        Router.goToContactsActivity(mView.getViewActivity());
    }

    @Override
    public void onClickPendingManage() {
        if (isViewAttached()) {
            mView.goToPendingsActivity(mPendingContacts);
        }
    }

    @Override
    public void onClickRemoveSuggestion(ContactListItem suggestedItem) {
        // Removal goes by equals and only counts when the item was present; each real removal also
        // uses up one spare buffered suggestion.
        if(suggestionList.remove(suggestedItem)) {
            mView.removeSuggestion(suggestedItem);
            viewModel.removeSuggestedContact(suggestedItem);

            if(!extraSuggestionList.isEmpty())
                extraSuggestionList.remove(0);
        }

        // An empty list shows the empty state; otherwise a buffer of fewer than 2 spares triggers
        // a new fetch, even when nothing was removed.
        if(suggestionList.isEmpty())
            mView.showEmptySuggestions();
        else if(extraSuggestionList.size() < 2)
            reloadSuggestions();
    }

    @Override
    public void onClickShare() {
        Router.goToShareActivity(mView.getViewActivity());
    }

    /**
     * size is the count left after the view's filtering; zero picks a message based on whether a
     * search is active.
     */
    @Override
    public void onContactsFiltered(int size) {
        if (isViewAttached()) {
            if (size == 0) {
                if (!mCurrentSearch.isEmpty()) {
                    mView.showEmptyListNoMatchFound();
                } else {
                    mView.showEmptyList(mView.getViewActivity().getResources().getString(R.string.add_contacts_phone_contacts_no_contacts), false);
                }
            } else {
                mView.showContactList(mContactList);
            }
        }
    }

    @Override
    public void onContactsLoaded(List<ContactListItem> contacts) {
        // Null is ignored, so the screen keeps whatever it is already showing.
        if (contacts == null) return;

        if (!contacts.isEmpty()) {
            mContactList = new ArrayList<>(contacts);
            mView.showContactList(mContactList);
        } else {

            // The first empty result triggers one import of device contacts; later empty results
            // show the no-contacts message instead.
            if (isFirstLoaded) {
                getDeviceContacts();
                isFirstLoaded = false;
            } else {
                mView.showEmptyList(mView.getViewActivity().getResources().getString(R.string.add_contacts_phone_contacts_no_contacts), false);
            }
        }
    }

    public void onInitialize() {
        // Scoped to the activity, so the same MainViewModel instance is shared with anything else
        // that asks that activity for it.
        viewModel = ViewModelProviders.of(mView.getViewActivity()).get(MainViewModel.class);
    }


    @Override
    public void onReloadMyContacts() {
        getDeviceContacts();
    }

    @Override
    public void onSearch(String text) {
        // The text is stored only while the view is attached, and an empty string removes the
        // filter instead of filtering on "".
        if (isViewAttached()) {
            mCurrentSearch = text;

            if (!text.isEmpty()) {
                mView.filterByText(text);
            } else {
                mView.noTextFilter();
            }
        }
    }

    @Override
    public void removePendingUser(String username) {
        // Guarded because viewModel stays null until onInitialize has run.
        if (viewModel != null) {
            viewModel.removePendingUser(username);
        }
    }

    @Override
    public void reset() {
        // Picks the layout from the stored global-or-private space setting.
        if (SharedPreferencesPrivateSpaces.isGlobalSpace()) {
            mView.setGlobalSpaceView();
        } else {
            mView.setPrivateSpaceView();
        }
    }

    @Override
    public void showNoPermissions() {
        // Reuses the empty-list state with the no-permission message in place of a list.
        mView.showEmptyList(mView.getViewActivity().getResources().getString(R.string.add_contacts_phone_contacts_no_permission), true);
    }

    /**
     * Keeps only the items whose request status is PENDING_RECEIVED, in their original order.
     */
    private ArrayList<ContactListItem> getFilterPending(ArrayList<ContactListItem> data) {
        ArrayList<ContactListItem> pendingRequest = new ArrayList<>();

        for (ContactListItem contact : data) {
            if (contact.getFriendRequestStatus() == ContactListItem.FriendRequestStatus.PENDING_RECEIVED) {
                pendingRequest.add(contact);
            }
        }

        return pendingRequest;
    }

    /**
     * Asks for up to 200 suggestions, maps them to list items and adds the ones not already shown
     * to the spare buffer. Success does not touch the view; an error hides the suggestions spinner
     * and shows the generic error.
     */
    private void reloadSuggestions() {
        SuggestionsRequest req = new SuggestionsRequest();
        req.setCount(200);
        suggestionsInteractor.runTask(req, new DomainCallback<ArrayList<Contact>>() {
            @Override
            public void success(ArrayList<Contact> result) {
                extraSuggestionList.addAll(filterByExistingSuggestionsList(ContactListItemMapper.Companion.getInstance().transformContacts(result, false)));
            }

            @Override
            public void error(DomainError error) {
                if (isViewAttached()) {
                    mView.hideSuggestionsLoading();
                    mView.showGenericError();
                }
            }
        });
    }

    private void replaceSuggestions(List<ContactListItem> contacts) {
        // The equality check means an emission equal to the current list does not reset paging or
        // redraw the first page.
        if(!suggestionList.equals(contacts)) {
            isLastPage = false;
            suggestionList = new ArrayList<>(contacts);
            // With pageNumber at 0, the loadMoreSuggestions call below shows items 0–19, or the
            // whole list if it has fewer than 20.
            pageNumber = 0;
            loadMoreSuggestions();
        }
    }

    /**
     * On a true result, shows a toast and reloads device contacts so the imported list reflects
     * the new invitation; a false result does nothing.
     */
    private void sendInvitation(ContactListItem contactListItem) {
        inviteUsersInteractor.runTask(ContactListItemMapper.Companion.getInstance().transform(contactListItem), new DomainCallback<Boolean>() {
            @Override
            public void success(Boolean result) {
                if (isViewAttached() && result) {
                    mView.showToast(R.string.imports_send_invitation_message);
                    getDeviceContacts();
                }
            }

            @Override
            public void error(DomainError error) {
                if (isViewAttached()) {
                    mView.showGenericError();
                }
            }
        });
    }
}

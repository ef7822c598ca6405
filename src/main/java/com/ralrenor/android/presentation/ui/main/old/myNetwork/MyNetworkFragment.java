/*
 * Shows the user's network in one of two layouts chosen by the presenter. The global-space layout
 * is a list of phone contacts with a count, pending and share entries, and pull-to-refresh. The
 * private-space layout is a two-column suggestion grid that loads further pages as the user
 * scrolls. The presenter drives the screen through the View contract, and the fragment forwards
 * clicks, search text and permission results back to it. copyList keeps the last full contact list
 * so searches can filter it locally. Setup runs in order: onCreateView binds views, then
 * onViewCreated builds the adapters, then the view model, then initialises the presenter.
 */
package com.ralrenor.android.presentation.ui.main.old.myNetwork;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.core.widget.TextViewCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralrenor.android.R;
import com.ralrenor.android.chat.domain.model.ContactListItem;
import com.ralrenor.android.data.managers.MyPermissionsManager;
import com.ralrenor.android.presentation.constants.IntentConstants;
import com.ralrenor.android.presentation.adapter.contacts.ManageContactsListAdapter;
import com.ralrenor.android.presentation.adapter.contacts.SuggestionListAdapter;
import com.ralrenor.android.presentation.adapter.contacts.holders.PendingContactsListListener;
import com.ralrenor.android.presentation.navigation.Router;
import com.ralrenor.android.presentation.ui.base.BaseMVPFragment;
import com.ralrenor.android.presentation.utils.DialogUtils;
import com.ralrenor.android.presentation.utils.GridSpacingItemDecoration;
import com.ralrenor.android.presentation.utils.SearchUtils;
import com.ralrenor.android.presentation.utils.UtilsDpsPxsConversion;
import com.ralrenor.android.presentation.viewModels.ContactListViewModel;
import com.ralrenor.android.privatespaces.domain.repository.preferences.SharedPreferencesPrivateSpaces;
import com.ralrenor.android.resources.AttributeUtilsKt;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public class MyNetworkFragment extends BaseMVPFragment<MyNetworkPresenter> implements MyNetworkContract.View,
        MyNetworkSearchListener, LoaderManager.LoaderCallbacks<Cursor>, AdapterView.OnItemClickListener {


    /**
     * Last full list passed to showContacts. It is the source for global-space searches. It is
     * emptied on each resume, and while it is empty setGlobalSpaceView shows the import
     * placeholder instead of reloading device contacts.
     */
    private ArrayList<ContactListItem> copyList = new ArrayList<>();
    /**
     * True from a suggestion page request until showSuggestions delivers the page. While true,
     * scroll events do not start another request.
     */
    private boolean isLoading = false;
    /**
     * True while a private-space query is non-empty. The grid then holds search matches, so scroll
     * paging is turned off.
     */
    private boolean isSearching = false;

    TextView tvContactsNumber;
    TextView tvContactsTitle;
    Button btnImportFromAgenda;
    RecyclerView rvSugestions;
    // Placeholders
    LinearLayout myContactsPlaceholder;
    LinearLayout importPlaceholder;
    LinearLayout sharedPlaceholder;
    View viewSuggestionsPlaceholder;
    LinearLayout llImports;
    LinearLayout llShare;
    LinearLayout llMyContacts;
    ImageView ivRefresh;
    RecyclerView contactsList;
    LinearLayout llMyNetwork;
    RelativeLayout llImportWithoutContacts;
    NestedScrollView scrollView;

    private SuggestionListAdapter listAdapter;
    private ManageContactsListAdapter contactsAdapter;

    /**
     * Search menu item. It stays null until the options menu is created, so the avatar click
     * checks it first.
     */
    MenuItem menuItem;

    // For swipe to refresh
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Text field inside the search view. It is looked up when the options menu is created.
     */
    EditText tv;
    SearchView sv;

    // Shared View Model
    private ContactListViewModel viewModel;

    /**
     * The presenter is created here so it exists before any view callback. Reconnection handling
     * is enabled on the base class, and the onSocketConnected override below resets the presenter
     * when it fires.
     */
    public MyNetworkFragment(){
        mPresenter = new MyNetworkPresenter();
        enableReconnectionHandling();
    }

    public static MyNetworkFragment newInstance() {
        MyNetworkFragment fragment = new MyNetworkFragment();
        return fragment;

    }

    /**
     * Only inflates the layout, binds view fields and attaches click listeners. Adapters, layout
     * managers and the refresh listener are set up later in initViews, which relies on these
     * fields already being bound.
     */
    @SuppressLint("ResourceType")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mynetwork, container, false);
        tvContactsNumber = view.findViewById(R.id.tv_contacts_number);
        llMyContacts = view.findViewById(R.id.ll_my_contacts);
        rvSugestions = view.findViewById(R.id.rv_sugestions);
        myContactsPlaceholder = view.findViewById(R.id.view_my_contacts_placeholder);
        importPlaceholder = view.findViewById(R.id.view_import_placeholder);
        sharedPlaceholder = view.findViewById(R.id.view_shared_placeholder);
        viewSuggestionsPlaceholder = view.findViewById(R.id.view_suggestions_placeholder);
        llImports = view.findViewById(R.id.ll_imports);
        llShare = view.findViewById(R.id.ll_share);
        ivRefresh = view.findViewById(R.id.iv_refresh);
        tvContactsTitle = view.findViewById(R.id.tv_contacts_title);
        llMyNetwork = view.findViewById(R.id.llMyNetwork);
        llImportWithoutContacts = view.findViewById(R.id.llImportWithoutContacts);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefresh);
        llImports.setOnClickListener(this::onPendingManageClick);
        llShare.setOnClickListener(this::onShareClick);
        btnImportFromAgenda = view.findViewById(R.id.btnImportFromAgenda);
        btnImportFromAgenda.setOnClickListener(this::onImportContactsClick);
        contactsList = view.findViewById(R.id.rvContacts);
        return view;
    }

    /**
     * Pull-to-refresh handler. With read-contacts permission it asks the presenter to reload
     * device contacts. Without it nothing reloads, so the spinner is stopped here at once.
     */
    private void loadDeviceContactsIfNotPermitted() {
        if (MyPermissionsManager.hasReadContactsPermissions(getActivity())) {
            mPresenter.getDeviceContacts();
        } else {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    private void handleContactsLoaded(List phoneContacts) {
        mPresenter.onContactsLoaded(phoneContacts);
    }

    private void onPendingManageClick(View v) {
        mPresenter.onClickPendingManage();
    }

    private void onShareClick(View v) {
        mPresenter.onClickShare();
    }

    /**
     * Without permission it requests read-contacts access instead of loading. The outcome arrives
     * in onRequestPermissionsResult, which loads contacts only if access was granted.
     */
    private void onImportContactsClick(View v) {
        if (!MyPermissionsManager.hasReadContactsPermissions(getActivity())) {
            MyPermissionsManager.requestPermissionsReadContacts(this, getActivity());
        } else {
            mPresenter.getDeviceContacts();
        }
    }


    /**
     * The view model is scoped to this fragment. It must exist before loadPhoneContactsData runs,
     * which is why onViewCreated calls this before initialising the presenter.
     */
    private void initViewModel() {
        viewModel = ViewModelProviders.of(this).get(ContactListViewModel.class);
    }

    private void initViews() {
        startPlaceholderAnimations();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());

        // Two columns, matching the span count of 2 given to the spacing decoration below. The
        // 15dp gap is converted to pixels for that decoration.
        GridLayoutManager layoutManagerGrid = new GridLayoutManager(getActivity(), 2);
        listAdapter = new SuggestionListAdapter(new SuggestionListAdapter.OnSuggestionItemListener() {
            @Override
            public void onClickAvatar(ContactListItem item) {
                mPresenter.onClickItemContact(item);
                // After opening a contact from the grid, the search action is collapsed and its
                // text cleared, but only once the menu has been created.
                if (menuItem != null){
                    menuItem.collapseActionView();
                    tv.setText("");
                }
            }

            @Override
            public void onClickConnect(ContactListItem item) {
                // In the global space a connect tap goes through the presenter. In any other space
                // it opens the chat directly.
                if (SharedPreferencesPrivateSpaces.isGlobalSpace()) {
                    mPresenter.onClickConnectSuggestion(item);
                } else {
                    Router.goToChatActivity(getActivity(), item);
                }
            }

            @Override
            public void onClickRemove(ContactListItem item) {
                mPresenter.onClickRemoveSuggestion(item);
            }
        });
        rvSugestions.setLayoutManager(layoutManagerGrid);
        rvSugestions.addItemDecoration(new GridSpacingItemDecoration(2,
                (int) UtilsDpsPxsConversion.dpsToPxs(getActivity(), 15), true));
        rvSugestions.setAdapter(listAdapter);
        rvSugestions.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                super.onScrolled(rv, dx, dy);
                // While searching, the grid shows filtered matches, so reaching its end must not
                // load another page.
                if(isSearching) return;
                int childCount = layoutManagerGrid.getChildCount();
                int itemCount = layoutManagerGrid.getItemCount();
                int firstVisibleItemPosition = layoutManagerGrid.findFirstVisibleItemPosition();

                if (!isLoading && !mPresenter.isLastPage) {
                    // Loads when the last adapter item is on screen. For example, 6 children
                    // visible from position 14 gives 6 + 14 = 20, and with 20 items that triggers
                    // a load. A first position below 0 means no item is laid out, so nothing
                    // loads.
                    if ((childCount + firstVisibleItemPosition) >= itemCount && firstVisibleItemPosition >= 0) {
                        loadMoreSuggestions();
                    }
                }
            }
        });
        // Adapter for the phone-contact list. Of its callbacks, only connectWithContact acts, by
        // asking the presenter to connect.
        contactsAdapter = new ManageContactsListAdapter(ManageContactsListAdapter.ManageContactsTypeList.PHONE_CONTACTS,
                new PendingContactsListListener() {

                    @Override
                    public void setItem(ContactListItem item) {
                    }

                    @Override
                    public void connectWithContact(ContactListItem item) {
                        mPresenter.connectContact(item);
                    }

                    @Override
                    public void contactAccepted(ContactListItem item) {
                    }

                    @Override
                    public void contactRejected(ContactListItem item) {
                    }

                    @Override
                    public void onClickAvatar(ContactListItem item) { }
                });
        contactsList.setLayoutManager(linearLayoutManager);
        contactsList.setAdapter(contactsAdapter);
        // Pulling down reloads device contacts when permission allows.
        swipeRefreshLayout.setOnRefreshListener(this::loadDeviceContactsIfNotPermitted);
        // The spinner colour comes from the theme's primary colour attribute.
        swipeRefreshLayout.setColorSchemeColors(AttributeUtilsKt.getColorAttribute(requireContext(), R.attr.colorPrimary));
    }

    private void onMyContactsClick(View v) {
        mPresenter.onClickMyContacts();
    }

    /**
     * isLoading is set before the request so scroll callbacks during it cannot request the same
     * page again. showSuggestions clears the flag.
     */
    private void loadMoreSuggestions() {
        isLoading = true;
        mPresenter.loadMoreSuggestions();
    }

    /**
     * The dialog and button arguments are not used. Confirming sends a rejection, that is accept
     * false.
     */
    private void onRejectPendingConfirmed(ContactListItem item, DialogInterface dialog, int which) {
        mPresenter.onChangePendingState(item, false);
    }

    private void showContactsLoading() {
        Animation alphaAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.alpha_placeholder_looper);
        myContactsPlaceholder.startAnimation(alphaAnimation);
    }

    /**
     * The import and shared placeholders share one Animation object, so they pulse together. The
     * suggestions placeholder runs the reverse animation, and the contacts placeholder gets its
     * own through showContactsLoading.
     */
    private void startPlaceholderAnimations() {
        showContactsLoading();
        Animation alphaAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.alpha_placeholder_looper);
        importPlaceholder.startAnimation(alphaAnimation);
        sharedPlaceholder.startAnimation(alphaAnimation);
        Animation alphaAnimationReverse = AnimationUtils.loadAnimation(getActivity(), R.anim.alpha_placeholder_looper_reverse);
        viewSuggestionsPlaceholder.startAnimation(alphaAnimationReverse);
    }

    /**
     * Filters the adapter in place, then reports how many items remain so the presenter can react
     * to the filtered size.
     */
    @Override
    public void filterByText(String text) {
        contactsAdapter.filterByText(text);
        mPresenter.onContactsFiltered(contactsAdapter.getItemCount());
    }

    @Override
    public void goToChat(ContactListItem item) {
        Router.goToChatActivity(getActivity(), item);
    }

    @Override
    public void goToPendingsActivity(ArrayList<ContactListItem> pendingContacts) {
        Router.goToPendingsActivity(this, pendingContacts);
    }

    /**
     * Each looping animation is cleared before its placeholder is hidden, which stops the loop on
     * views that are no longer shown. The suggestions placeholder is handled separately by
     * hideSuggestionsLoading.
     */
    @Override
    public void hideContactsLoading() {
        myContactsPlaceholder.clearAnimation();
        importPlaceholder.clearAnimation();
        sharedPlaceholder.clearAnimation();
        myContactsPlaceholder.setVisibility(View.GONE);
        importPlaceholder.setVisibility(View.GONE);
        sharedPlaceholder.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        tvContactsNumber.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void hideSuggestionsLoading() {
        viewSuggestionsPlaceholder.clearAnimation();
        viewSuggestionsPlaceholder.setVisibility(View.GONE);
    }

    /**
     * Hands the source to the view model, then observes what the view model exposes, with this
     * fragment as lifecycle owner. Every emitted list reaches the presenter through
     * onContactsLoaded. If the view model exposes null, nothing is observed.
     */
    @Override
    public void loadPhoneContactsData(LiveData<List<ContactListItem>> phoneContacts) {
        viewModel.setPhoneContactsDatasource(phoneContacts);
        if(viewModel.getPhoneContacts() != null) {
            viewModel.getPhoneContacts().observe(this, phoneContactList -> {
                handleContactsLoaded(phoneContactList);
            });
        }
    }

    @Override
    public void noTextFilter() {
        // Guards against calls made before initViews has created the adapter.
        if (contactsAdapter != null) {
            contactsAdapter.clearTextFilter();
            mPresenter.onContactsFiltered(contactsAdapter.getItemCount());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful contact-profile result carries the contact's key under "contact_key". The
        // presenter then drops that user from its pending set.
        if (requestCode == IntentConstants.Request.CONTACT_PROFILE && resultCode == Activity.RESULT_OK) {
            String identifier = data.getStringExtra("contact_key");
            mPresenter.removePendingUser(identifier);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Required so the framework calls onCreateOptionsMenu for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.my_network_ps, menu);

        menuItem = menu.findItem(R.id.action_search_network_ps);
        sv = (SearchView) menuItem.getActionView();

        sv.setQueryHint(getString(R.string.def_lbl_search_contacts));
        // Lets the expanded search field use the full toolbar width instead of the default cap.
        sv.setMaxWidth(Integer.MAX_VALUE);
        sv.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.round_search_chat_field));
        sv.setSubmitButtonEnabled(false);

        tv = (EditText) sv.findViewById(R.id.search_src_text);
        TextViewCompat.setTextAppearance(tv, AttributeUtilsKt.getColorAttribute(requireContext(), R.attr.textAppearanceBody1));
        tv.setTextColor(AttributeUtilsKt.getColorAttribute(requireContext(), R.attr.colorOnBackground));
        tv.setHintTextColor(AttributeUtilsKt.getColorAttribute(requireContext(), R.attr.colorOnSurface));

        sv.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String query) {
                // Query changes are ignored while the fragment is not attached. Returning false
                // leaves the search view's own handling in place.
                if (isAdded()) {
                    onSearchQueryChanged(query);
                }
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_search_network) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked. Contacts load only when that result is a grant.
        if (requestCode == MyPermissionsManager.READ_CONTACTS_PERMISSIONS_REQUEST) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                mPresenter.getDeviceContacts();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the screen drops the cached contact list and resets the presenter, so
        // both start fresh.
        copyList = new ArrayList<>();
        mPresenter.reset();
    }

    @Override
    public void onSearchQueryChanged(String query) {
        // Global space: a non-empty query hides the network header, and the contact list shows
        // matches from copyList. Private space: a non-empty query filters the presenter's
        // suggestion list locally and pauses paging. An empty query resets paging to page 0 with
        // isLastPage false and requests that page again.
        if (SharedPreferencesPrivateSpaces.isGlobalSpace()) {
            if(query.length() > 0){
                llMyNetwork.setVisibility(View.GONE);
            } else {
                llMyNetwork.setVisibility(View.VISIBLE);
            }
            contactsAdapter.setData(SearchUtils.Companion.myNetworkSearch(query, copyList));
        } else {
            if(query.length() > 0) {
                isSearching = true;
                listAdapter.submitList(SearchUtils.Companion.myNetworkSearch(query, mPresenter.suggestionList));
            } else {
                isSearching = false;
                mPresenter.pageNumber = 0;
                mPresenter.isLastPage = false;
                loadMoreSuggestions();
            }
        }
    }

    @Override
    public void onSocketConnected() {
        super.onSocketConnected();
        // A new socket connection resets the presenter the same way a resume does.
        mPresenter.reset();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must run first because presenter callbacks use the adapters. The view model
        // must exist before onInitialize, since the presenter can call loadPhoneContactsData.
        initViews();
        initViewModel();
        mPresenter.onInitialize();
    }

    /**
     * The item argument is not used. The grid is refreshed by requesting the next suggestion page
     * from the presenter.
     */
    @Override
    public void removeSuggestion(ContactListItem item) {
        isLoading = true;
        loadMoreSuggestions();
    }

    /**
     * Shows the contact list and hides the suggestion grid. Device contacts are reloaded only if a
     * list is already cached; otherwise the import placeholder appears. Phone contacts and the
     * friend list are then requested from the presenter either way.
     */
    @Override
    public void setGlobalSpaceView() {
        llMyNetwork.setVisibility(View.VISIBLE);
        contactsList.setVisibility(View.VISIBLE);
        rvSugestions.setVisibility(View.GONE);
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        if (copyList.size() > 0){
            mPresenter.getDeviceContacts();
        } else {
            llImportWithoutContacts.setVisibility(View.VISIBLE);
        }
        mPresenter.loadPhoneContacts();
        mPresenter.loadFriendList();
    }

    /**
     * Shows the count and the contacts, pending and share entries. The contacts entry gets its
     * click listener only when the count is above 0.
     */
    @Override
    public void setNumContacts(int contacts) {
        tvContactsNumber.setText(String.valueOf(contacts));
        tvContactsNumber.setVisibility(View.VISIBLE);
        ivRefresh.setVisibility(View.GONE);
        if(contacts > 0) {
            llMyContacts.setOnClickListener(this::onMyContactsClick);
        }
        tvContactsTitle.setText(R.string.mynetwork_mycontacts_label);
        llMyContacts.setVisibility(View.VISIBLE);
        llImports.setVisibility(View.VISIBLE);
        llShare.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the contact list, import prompt and refresh layout, shows the suggestion grid, and
     * asks the presenter for all suggestions.
     */
    @Override
    public void setPrivateSpaceView() {
        llMyNetwork.setVisibility(View.GONE);
        contactsList.setVisibility(View.GONE);
        rvSugestions.setVisibility(View.VISIBLE);
        llImportWithoutContacts.setVisibility(View.GONE);
        swipeRefreshLayout.setVisibility(View.GONE);
        mPresenter.getAllSuggestions();
    }

    @Override
    public void showAcceptedDialog(String name) {
        // The name is formatted into the accepted-invitation message. The dialog has only an OK
        // button.
        DialogUtils.openYesNoNeutralDialog(getContext(), -1, null, String.format(getString(R.string.add_contacts_dialog_message_confirm_accept_invitation), name),
                null, null, getString(R.string.def_lbl_ok), null, null, null);
    }

    /**
     * Replaces what the adapter shows but leaves copyList unchanged, so later searches still
     * filter the previous full list.
     */
    @Override
    public void showContactList(ArrayList<ContactListItem> phoneContacts) {
        contactsAdapter.setData(phoneContacts);
    }

    @Override
    public void showContacts(ArrayList<ContactListItem> phoneContacts) {
        // Unlike showContactList, this stores the list as the search source and hides the import
        // placeholder.
        copyList = phoneContacts;
        llImportWithoutContacts.setVisibility(View.GONE);
        contactsAdapter.setData(phoneContacts);
    }

    @Override
    public void showEmptyList(String empty_message, boolean showDescrip) {

    }

    @Override
    public void showEmptyListNoMatchFound() {

    }

    public void showContactsFilteredByName(String name) {
        // Asks the presenter for contacts matching the given name.
        mPresenter.loadContactsFilterByName(name);
    }

    @Override
    public void showEmptySuggestions() {
        rvSugestions.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void showLoadingContacts() {
        // Shows the contacts placeholder and restarts its looping animation while the contacts
        // entry is hidden.
        myContactsPlaceholder.setVisibility(View.VISIBLE);
        llMyContacts.setVisibility(View.GONE);
        showContactsLoading();
    }

    @Override
    public void showRejectDialog(ContactListItem item) {
        // Confirming with the yes button sends the rejection to the presenter through
        // onRejectPendingConfirmed.
        DialogUtils.openYesNoNeutralDialog(getContext(), -1, -1, R.string.add_contacts_dialog_message_confirm_reject_invitation, R.string.def_lbl_yes, -1, R.string.def_lbl_no,
                (dialog, which) -> onRejectPendingConfirmed(item, dialog, which), null, null);
    }

    @Override
    public void showSuggestions(ArrayList<ContactListItem> currentSuggestionsList) {
        // Delivering a page clears isLoading, which lets the next scroll to the end request
        // another page.
        listAdapter.submitList(currentSuggestionsList);
        isLoading = false;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        return null;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {

    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }
}

/*
 * Shows the user's contacts in a searchable list and acts as the MVP view for MyContactsPresenter.
 * onCreate inflates the layout, wires the views, creates the ContactListViewModel and then hands
 * the presenter the action read from the launching intent. The presenter supplies contact LiveData
 * through loadFriendListData, and each list the view model emits goes back to the presenter. The
 * presenter then decides which show/hide methods to call. Search text goes to both the presenter
 * and the view model, collapsing the search resets both, and picking a contact can end the
 * activity with that contact as its result.
 */
package com.ralrenor.android.presentation.ui.contacts.myContacts

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralrenor.android.R
import com.ralrenor.android.chat.domain.model.ContactListItem
import com.ralrenor.android.presentation.adapter.contacts.ContactsListAdapter
import com.ralrenor.android.presentation.ui.base.BaseMVPActivity
import com.ralrenor.android.presentation.ui.contacts.myContacts.MyContactsPresenter.ContactsAction
import com.ralrenor.android.presentation.viewModels.ContactListViewModel
import com.ralrenor.android.resources.getColorAttribute
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.ralrenor.android.presentation.customviews.EmptyListPlaceholder

class MyContactsActivity : BaseMVPActivity<MyContactsPresenter>(), MyContactsContract.View {

    /**
     * Stays null until initViews runs in onCreate, which is why calls on it use safe calls.
     */
    private var mContactsListAdapter: ContactsListAdapter? = null
    /**
     * Set by initViewModel; ViewModelProvider gives back the same instance across configuration
     * changes, so its filter and sources outlive the activity.
     */
    private var viewModel: ContactListViewModel? = null
    /**
     * These lazy lookups only work after setContentView; if one is read earlier, findViewById
     * returns null into a non-null type and throws.
     */
    private val msp_help: View by lazy { findViewById<View>(R.id.msp_help) }
    private val empty_list: EmptyListPlaceholder by lazy { findViewById<EmptyListPlaceholder>(R.id.empty_list) }
    private val contacts_recycler_view: RecyclerView by lazy { findViewById<RecyclerView>(R.id.contacts_recycler_view) }
    private val ll_create_group: LinearLayout by lazy { findViewById<LinearLayout>(R.id.ll_create_group) }
    private val msp_create_group_btn: View by lazy { findViewById<View>(R.id.msp_create_group_btn) }
    private val clpb: CircularProgressIndicator by lazy { findViewById<CircularProgressIndicator>(R.id.clpb) }

    companion object {
        /**
         * The extra's value must be the name of a ContactsAction constant, because onCreate parses
         * it with valueOf.
         */
        const val INTENT_CONTACT_ACTION = "contact_action"
    }

    init {
        // The presenter exists from construction, before onCreate, so view callbacks can reach it.
        mPresenter = MyContactsPresenter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contacts)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Views and the view model are set up before onInitialize, since the presenter's callbacks
        // touch views and loadFriendListData needs viewModel.
        initViews()
        initViewModel()
        // A missing extra falls back to NO_ACTION.
        val contactActionExtra = intent.getStringExtra(INTENT_CONTACT_ACTION) ?: ContactsAction.NO_ACTION.name
        // valueOf throws IllegalArgumentException for any string that is not a constant name.
        val contactAction = ContactsAction.valueOf(contactActionExtra)
        mPresenter?.onInitialize(contactAction)
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(this).get(ContactListViewModel::class.java)
    }

    private fun initViews() {
        msp_help.setOnClickListener { mPresenter?.onHelpClicked() }
        empty_list.setOnButtonClickListener { mPresenter?.onInviteContactButtonClicked() }
        hideToolbarSubtitle()
        val layoutManager = LinearLayoutManager(this)
        contacts_recycler_view.layoutManager = layoutManager
        contacts_recycler_view.isNestedScrollingEnabled = false

        // Row clicks go straight to the presenter, which decides whether to finish with a result.
        mContactsListAdapter = ContactsListAdapter { contact ->
            mPresenter.onContactItemClicked(contact)
        }
        contacts_recycler_view.adapter = mContactsListAdapter
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.search_menu, menu)
        val searchItem = menu.findItem(R.id.action_search)
        // The action view can be null, in which case no search behaviour is wired.
        val searchView = searchItem.actionView as androidx.appcompat.widget.SearchView?
        if (searchView != null) {
            val searchPlate = searchView.findViewById<View>(R.id.search_src_text) as EditText?
            searchPlate?.let {
                TextViewCompat.setTextAppearance(it, getColorAttribute(R.attr.textAppearanceBody1))
            }
            searchPlate?.let {
                searchPlate.setTextColor(getColorAttribute(R.attr.colorOnBackground))
            }
            searchPlate?.let {
                searchPlate.setHintTextColor(getColorAttribute(R.attr.colorOnSurface))
            }
            searchView.setQueryHint(getString(R.string.search_label))
            // Removes the SearchView's default width cap so the expanded field can fill the
            // toolbar.
            searchView.setMaxWidth(Integer.MAX_VALUE)
            searchView.setOnQueryTextListener(object : androidx.appcompat.widget.SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String): Boolean {
                    // Returning false leaves submit handling to the SearchView; filtering already
                    // happens on each keystroke.
                    return false
                }

                override fun onQueryTextChange(newText: String): Boolean {
                    // Every text change updates both the presenter and the view model filter.
                    mPresenter.onSearch(newText)
                    viewModel?.filterList(newText)
                    return true
                }
            })
            searchItem.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
                override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                    return true
                }

                override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                    mPresenter.clearFilter()
                    // An empty query resets the view model filter when the search field closes.
                    viewModel?.filterList("")
                    return true
                }
            })
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only home triggers back navigation, but true is returned for every item, so none reaches
        // the default handling.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return true
    }

    override fun loadFriendListData(data: LiveData<List<ContactListItem>>) {
        // Each call adds another source and another observer, and the observer is tied to this
        // activity's lifecycle.
        viewModel?.addFriendListDatasource(data)
        viewModel?.contacts?.observe(this, object : Observer<List<ContactListItem>> {
            override fun onChanged(it: List<ContactListItem>) {
                mPresenter.onLoadFriendList(it)
            }
        })
    }

    override fun finishWithResult(contact: ContactListItem) {
        // The launching intent is reused as the result, with the contact under
        // "selected_contacts".
        intent.putExtra("selected_contacts", contact)
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun showContactList(contactList: List<ContactListItem>) {
        contacts_recycler_view.visibility = View.VISIBLE
        mContactsListAdapter?.setData(contactList)
    }

    override fun showEmptyList() {
        empty_list.visibility = View.VISIBLE
        // The empty state shows an invite button, whose click reaches
        // onInviteContactButtonClicked.
        empty_list.setImage(R.drawable.picture_no_contacts)
        empty_list.setMessage(getString(R.string.empty_invite_contacts_message))
        empty_list.showButton()
    }

    override fun showCreateGroupButton() {
        ll_create_group.visibility = View.VISIBLE
        // The listener is set again each time the button is shown.
        msp_create_group_btn.setOnClickListener { mPresenter?.onCreateGroupClicked() }
    }

    override fun hideGroupOptions() {
        ll_create_group.visibility = View.GONE
    }

    override fun hideContactsList() {
        contacts_recycler_view.visibility = View.GONE
    }

    override fun hideEmptyList() {
        empty_list.visibility = View.GONE
    }

    override fun showToolbarSubtitle(size: Int) {
        val textStr = resources.getString(R.string.contacts_lbl_total_contacts)
        // size fills the placeholder in the resource's format string.
        val message = String.format(textStr, size)
        supportActionBar?.subtitle = message
    }

    override fun hideToolbarSubtitle() {
        supportActionBar?.subtitle = ""
    }

    override fun showToolbar(toolbarResTitle: Int) {
        title = getString(toolbarResTitle)
    }

    /**
     * Reuses the same placeholder as the empty state, with another image and message and no
     * button.
     */
    override fun showNotFound() {
        empty_list.visibility = View.VISIBLE
        empty_list.setImage(R.drawable.picture_not_found)
        empty_list.setMessage(R.string.def_lbl_no_match_found)
        empty_list.hideButton()
    }

    override fun showLoading() {
        clpb.show()
        // Visibility is set next to show() and hide() so the indicator's state is explicit.
        clpb.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        clpb.hide()
        clpb.visibility = View.GONE
    }
}

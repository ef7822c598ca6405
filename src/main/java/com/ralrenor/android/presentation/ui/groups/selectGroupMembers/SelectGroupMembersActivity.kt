/*
 * Screen for choosing contacts, with a horizontal strip of selected members above a vertical list
 * of all contacts. It reads a group id, a preselected member list and a share flag from the intent
 * and passes them to the presenter. Clicks, search text and the confirm action all go to the
 * presenter, which drives the screen back through the show and hide methods. onCreate inflates the
 * layout, sets the action bar, builds both lists and only then calls onInitialize, so the adapters
 * exist before the presenter pushes data.
 */
package com.ralrenor.android.presentation.ui.groups.selectGroupMembers

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.ralrenor.android.R
import com.ralrenor.android.chat.domain.model.ContactListItem
import com.ralrenor.android.presentation.adapter.contacts.ContactsListAdapter
import com.ralrenor.android.presentation.adapter.groups.SelectedMembersAdapter
import com.ralrenor.android.presentation.customviews.MySearchView
import com.ralrenor.android.presentation.ui.base.BaseMVPActivity

class SelectGroupMembersActivity : BaseMVPActivity<SelectGroupMembersPresenter>(), SelectGroupMembersContract.View {

    /**
     * Intent extra keys that callers use for the group id string, the parcelable member list and
     * the share flag.
     */
    companion object {
        const val INTENT_GROUP_ID = "group_id"
        const val INTENT_MEMBERS = "members"
        const val INTENT_SHARE_CONTACTS = "share_contacts"
    }

    /**
     * Both adapters stay null until initViews creates them.
     */
    private var contactsAdapter: ContactsListAdapter? = null
    private var selectedAdapter: SelectedMembersAdapter? = null

    init {
        // The presenter is created before onCreate, so it is ready when initViews wires listeners
        // to it.
        mPresenter = SelectGroupMembersPresenter()
        enableReconnectionHandling()
    }

    //region Get Params
    private fun getGroupId(): String? {
        return intent.getStringExtra(INTENT_GROUP_ID)
    }

    private fun getMemberList(): ArrayList<ContactListItem>? {
        // Returns null when the caller did not put the extra.
        return intent.getParcelableArrayListExtra(INTENT_MEMBERS)
    }

    private fun getShareContacts(): Boolean {
        // A missing extra reads as false.
        return intent.getBooleanExtra(INTENT_SHARE_CONTACTS, false)
    }
    //endregion

    //region Initialize
    private fun initViews() {
        setSelectedRecyclerView()
        // The contacts adapter must exist before its data observer is registered below, which is
        // why this call comes first.
        setContactsRecyclerView()

        findViewById<MySearchView>(R.id.msv)
            .setOnSearchListener(object : MySearchView.OnSearchListener {
                override fun onClickRemove() {
                    mPresenter.clearFilter()
                }

                override fun onSearch(search: String) {
                    mPresenter.onSearch(search)
                }

            })

        // Any insertion into the contact list scrolls it back to the top, so a fresh result set
        // starts at its first row. Changes and removals do not scroll.
        contactsAdapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                super.onItemRangeInserted(positionStart, itemCount)
                findViewById<RecyclerView>(R.id.rv_contacts)
                    .smoothScrollToPosition(0)
            }
        })
    }

    private fun setContactsRecyclerView() {
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        contactsAdapter = ContactsListAdapter {
            // The clicked item is handed to the presenter unchanged.
            mPresenter.onClickContact(it)
        }

        findViewById<RecyclerView>(R.id.rv_contacts).let {
            it.layoutManager = layoutManager
            it.isNestedScrollingEnabled = false
            it.adapter = contactsAdapter
            // With no item animator, data updates redraw rows without change animations.
            it.itemAnimator = null
        }
    }

    private fun setSelectedRecyclerView() {
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        selectedAdapter =
            SelectedMembersAdapter(object : SelectedMembersAdapter.OnContactClickedListener {
                override fun onClick(item: ContactListItem) {
                    mPresenter.onClickSelectedContact(item)
                }
            })

        findViewById<RecyclerView>(R.id.rv_selected).let {
            it.layoutManager = layoutManager
            it.isNestedScrollingEnabled = false
            it.adapter = selectedAdapter
        }

        // After an insertion the strip scrolls to its last item so the newest selection is
        // visible, for example position 3 when it holds 4 members. An insertion means the count is
        // at least 1, so the position is never negative.
        selectedAdapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                super.onItemRangeInserted(positionStart, itemCount)
                selectedAdapter?.also {
                    findViewById<RecyclerView>(R.id.rv_selected)
                        .smoothScrollToPosition(it.itemCount - 1)
                }
            }
        })
    }
    //endregion

    //region UI State
    override fun hideEmptySelected() {
        // This is the inverse of showEmptySelected: the placeholder text is hidden and the strip
        // is shown.
        findViewById<TextView>(R.id.tv_no_selected).visibility = View.GONE
        findViewById<RecyclerView>(R.id.rv_selected).visibility = View.VISIBLE
    }

    override fun hideLoading() {
        findViewById<CircularProgressIndicator>(R.id.clpb).visibility = View.GONE
    }

    override fun showContactList(contactList: List<ContactListItem>) {
        findViewById<RecyclerView>(R.id.rv_contacts).visibility = View.VISIBLE
        // Needs initViews to have run, which onCreate ensures by building the lists before calling
        // onInitialize.
        contactsAdapter!!.setData(contactList)
    }

    override fun showEmptySelected() {
        findViewById<TextView>(R.id.tv_no_selected).visibility = View.VISIBLE
        findViewById<RecyclerView>(R.id.rv_selected).visibility = View.GONE
    }

    override fun showLoading() {
        findViewById<CircularProgressIndicator>(R.id.clpb).visibility = View.VISIBLE
    }

    override fun showMemberList(memberList: List<ContactListItem>) {
        // Before the adapter exists, this call does nothing.
        selectedAdapter?.setData(memberList)
    }
    //endregion

    //region Base Activity
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_group_participants)

        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.title = getString(R.string.create_group_btn_add_members)
        }

        // Views and adapters come before onInitialize, so any data the presenter sends immediately
        // has somewhere to go.
        initViews()
        mPresenter.onInitialize(
            getGroupId(),
            getMemberList(),
            getShareContacts(),
        )
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The confirm_menu resource supplies the action_confirm item handled in
        // onOptionsItemSelected.
        menuInflater.inflate(R.menu.confirm_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up navigation acts as back and confirm asks the presenter to save, and both still return
        // the superclass result.
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
            R.id.action_confirm -> {
                mPresenter.onClickSave()
            }
        }

        return super.onOptionsItemSelected(item)
    }
    //endregion
}

/*
 * Lists the user's spaces, an optional global space and pending spaces, acting as the View side of
 * SpacesContract for SpacesPresenter. onInitialize runs on each onResume, and the View methods
 * below receive the data to show. Clicks on spaces, pending spaces and the new-space row go to the
 * presenter, while goToNewSpace opens a URL in the browser. Suggestions are not shown here but
 * handed to the activity-scoped MainViewModel.
 */
package com.ralrenor.android.presentation.ui.spaces

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralrenor.android.R
import com.ralrenor.android.chat.domain.model.ContactListItem
import com.ralrenor.android.presentation.adapter.spaces.PendingSpaceAdapter
import com.ralrenor.android.presentation.adapter.spaces.SpacesAdapter
import com.ralrenor.android.presentation.customviews.SpaceListView
import com.ralrenor.android.presentation.navigation.Router
import com.ralrenor.android.presentation.ui.base.BaseMVPActivity
import com.ralrenor.android.presentation.utils.MyDividerItemDecorator
import com.ralrenor.android.presentation.viewModels.MainViewModel
import com.ralrenor.android.privatespaces.domain.model.Space
import com.ralrenor.android.privatespaces.domain.repository.remote.response.PendingSpaceResponseUser
import com.ralrenor.android.privatespaces.domain.repository.remote.response.SpaceImg
import com.ralrenor.android.privatespaces.domain.repository.remote.response.SpaceResponsePending

class SpacesActivity : BaseMVPActivity<SpacesPresenter>(), SpacesContract.View {
    init {
        // Set in the initializer so mPresenter is already non-null when onCreate and onResume run.
        mPresenter = SpacesPresenter()
    }

    // Variables
    private var viewModel: MainViewModel? = null
    private lateinit var spacesAdapter: SpacesAdapter
    private lateinit var pendingSpacesAdapter: PendingSpaceAdapter

    // Lifecycle Events
    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, not only the first, so the lists are reloaded
        // after coming back from another screen or the browser.
        mPresenter?.onInitialize()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
        }
        // Returns true for every item, so items other than home are consumed without reaching the
        // default handling.
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_spaces)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // MainViewModel is scoped to this activity and outlives configuration changes; until it is
        // set, setSuggestionList drops suggestions through the safe call.
        viewModel = ViewModelProviders.of(this).get(MainViewModel::class.java)
        // setSpaces, addSpace, setPendingSpaces and removePendingSpace use the lateinit adapters
        // assigned here, so they must not be called before onCreate has finished.
        initViews()
    }

    // Inner Methods
    private fun initViews() {
        findViewById<RecyclerView>(R.id.rvSpaces).layoutManager = LinearLayoutManager(this)
        spacesAdapter = SpacesAdapter {
            // List clicks pass isNormalSpace as true, whereas the global row in setGlobal relies
            // on the false default.
            mPresenter?.onClickSpace(it, this, true)
        }
        // One decorator instance is added to both lists, so they share the same divider drawable.
        val divider = MyDividerItemDecorator(ContextCompat.getDrawable(this, R.drawable.item_view_divider))
        findViewById<RecyclerView>(R.id.rvSpaces).addItemDecoration(divider)
        findViewById<RecyclerView>(R.id.rvSpaces).adapter = spacesAdapter
        findViewById<LinearLayout>(R.id.llNewSpace).setOnClickListener {
            mPresenter?.onClickNewSpace()
        }
        findViewById<RecyclerView>(R.id.rvEmptySpaces).layoutManager = LinearLayoutManager(this)
        pendingSpacesAdapter = PendingSpaceAdapter {
            // Pending-space clicks also pass isNormalSpace as true explicitly.
            mPresenter?.onClickPendingSpace(it, true)
        }
        findViewById<RecyclerView>(R.id.rvEmptySpaces).addItemDecoration(divider)
        findViewById<RecyclerView>(R.id.rvEmptySpaces).adapter = pendingSpacesAdapter
    }

    // Actions
    override fun setSuggestionList(suggestions: ArrayList<ContactListItem>) {
        viewModel?.setSuggestionList(suggestions)
    }

    override fun setSpaces(spaces: List<Space>) {
        spacesAdapter.setData(spaces)
    }

    override fun addSpace(space: Space) {
        spacesAdapter.addSpace(space)
    }

    override fun setGlobal(space: Space?) {
        if (space != null) {
            findViewById<SpaceListView>(R.id.slGlobal).visibility = View.VISIBLE
            // A new click listener replaces the old one on each call, so clicks always use the
            // latest global space; a null space hides the row instead.
            findViewById<SpaceListView>(R.id.slGlobal).spaceSelected = space.isSelected
            findViewById<SpaceListView>(R.id.slGlobal).setOnClickListener {
                mPresenter?.onClickSpace(space, this)
            }
        } else {
            findViewById<SpaceListView>(R.id.slGlobal).visibility = View.GONE
        }
    }

    override fun setPendingSpaces(pendingSpaces: List<SpaceResponsePending>) {
        // An empty list hides the pending section and clears the adapter's data.
        if (pendingSpaces.size > 0) {
            findViewById<LinearLayout>(R.id.pendingContactsLayout).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.pendingContactsLayout).visibility = View.GONE
        }
        pendingSpacesAdapter.setData(pendingSpaces)
    }

    override fun removePendingSpace(space: Space) {
        // The adapter holds SpaceResponsePending items, so one is built from the Space's id, name,
        // logo and announcement-room logo with a default PendingSpaceResponseUser for removeSpace
        // to act on.
        pendingSpacesAdapter.removeSpace(SpaceResponsePending(
                space.id, space.name, SpaceImg(space.logo, space.announcementRoomLogo), PendingSpaceResponseUser()))
    }

    override fun goToNewSpace(url: String) {
        Router.goToBrowserWithUrl(this, url)
    }

}

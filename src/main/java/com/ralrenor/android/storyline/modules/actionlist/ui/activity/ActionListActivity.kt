/*
 * Shows the authors who performed one action on one post, taking the post id and action code from
 * the intent extras. onCreate builds the view model from those two values, then setupViews wires
 * the swipe refresher and the adapter's load-more callback to it, and setupObservers feeds its
 * LiveData into the title, the adapter and the refresher. Both setup methods read
 * actionListViewModel, so they must run after it is assigned. onResume asks for a fresh list each
 * time the screen comes to the foreground.
 */
package com.ralrenor.android.storyline.modules.actionlist.ui.activity

import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.text.HtmlCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.peldezo.android.storyline.LayoutIds
import com.peldezo.android.storyline.StringRes
import com.peldezo.android.storyline.ViewIds
import com.ralrenor.android.storyline.modules.actionlist.ui.adapter.ActionListAdapter
import com.ralrenor.android.storyline.modules.actionlist.viewmodel.ActionListViewModel
import com.ralrenor.android.storyline.modules.actionlist.viewmodel.ActionListViewModelFactory

class ActionListActivity : AppCompatActivity(LayoutIds.activity_action_list){

    /**
     * Assigned only in onCreate when both extras are present; otherwise the activity finishes
     * without it.
     */
    private lateinit var actionListViewModel : ActionListViewModel

    /**
     * Single adapter for the screen; the observers replace its authors and loadMore values instead
     * of creating new adapters.
     */
    private val actionListAdapter = ActionListAdapter()

    private fun setupObservers() {

        // Title with the counter of the selected action
        actionListViewModel.post.observe(this, Observer { post ->
            when (actionListViewModel.action) {
                "userAction.like" -> {
                    // The resource string is parsed as HTML in compact mode, so markup around the
                    // counter is rendered in the action bar.
                    title = HtmlCompat.fromHtml(resources.getString(StringRes.title_likes, post?.likesCount), HtmlCompat.FROM_HTML_MODE_COMPACT)
                }
                "userAction.view" -> {
                    title = HtmlCompat.fromHtml(resources.getString(StringRes.title_views, post?.viewsCount), HtmlCompat.FROM_HTML_MODE_COMPACT)
                }
                "userAction.share" -> {
                    title = HtmlCompat.fromHtml(resources.getString(StringRes.title_shares, post?.sharesCount), HtmlCompat.FROM_HTML_MODE_COMPACT)
                }
            }
        })

        // Authors list for the selected action
        actionListViewModel.authorFromAction.observe(this, Observer {
            actionListAdapter.authors = it
            // A new author list ends the pull-to-refresh spinner, whether the refresh came from a
            // swipe or from onResume.
            findViewById<SwipeRefreshLayout>(ViewIds.refresherListActionsPost).isRefreshing = false
        })

        actionListViewModel.loadMore.observe(this, Observer {
            // Forwarded as is; the adapter adds or drops its footer row based on this flag.
            actionListAdapter.loadMore = it
        })


        actionListViewModel.errorLoading.observe(this, Observer {
            // Only a true error stops the spinner; false leaves the refresher as it is.
            if (it)
                findViewById<SwipeRefreshLayout>(ViewIds.refresherListActionsPost).isRefreshing = false
        })

    }

    private fun setupViews() {

        findViewById<SwipeRefreshLayout>(ViewIds.refresherListActionsPost).setOnRefreshListener { actionListViewModel.refreshListAction() }

        // The adapter calls this when its footer row is bound, which turns into a request for the
        // next page.
        actionListAdapter.onActionsListAdapterListener = object : ActionListAdapter.OnActionsListAdapterListener {
            override fun loadMoreItems() = actionListViewModel.loadMoreActions()
        }

        findViewById<RecyclerView>(ViewIds.listActionsPostRecycler).apply {
            layoutManager = LinearLayoutManager(this@ActionListActivity)
            addItemDecoration(DividerItemDecoration(this@ActionListActivity, DividerItemDecoration.VERTICAL))
            adapter = actionListAdapter
        }

    }



    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // A null intent, missing extras or a missing key all end up as an empty string, which
        // fails the check below.
        var id = intent?.extras?.getString("idPost", "") ?: ""
        var action = intent?.extras?.getString("extraAction", "") ?: ""

        // Both values are required; without either, a toast is shown and the activity closes.
        if (id.isNotEmpty() && action.isNotEmpty()) {

            // Init
            actionListViewModel =  ViewModelProvider(this, ActionListViewModelFactory(id, action)).get(ActionListViewModel::class.java)

            // Views setup
            setupViews()

            // Observers setup
            setupObservers()


        }else {
            Toast.makeText(this, "Error to show list for actions...", Toast.LENGTH_SHORT).show()
            finish()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The up arrow enabled in onCreate behaves exactly like the back button.
                onBackPressed()
                true
            }
            else ->  { super.onOptionsItemSelected(item) }
        }
    }


    override fun onResume() {
        super.onResume()
        // Runs every time the activity resumes, including right after onCreate, so returning to
        // the screen reloads the list.
        actionListViewModel.refreshListAction()
    }

}

/*
 * Shows the posts for one hashtag, taken from the last path segment of the launching intent's data
 * URI, and closes at once if there is none. onCreate gets the view model, starts a refresh, builds
 * the list and pull-to-refresh, then subscribes observers. Each emitted post list has its missing
 * parent posts filled in on an IO coroutine before it reaches the adapter on the main thread.
 * Delete statuses drive a confirmation dialog held in a field, and the spinner stops when a list
 * arrives or loading fails. onDestroy cancels the parent lookup and dismisses the dialog.
 */
package com.ralrenor.android.storyline.modules.hashtag.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.peldezo.android.storyline.ViewIds
import com.ralrenor.android.storyline.base.ui.feed.FeedItemHolderFactory
import com.ralrenor.android.storyline.domain.repository.room.entity.Post
import com.ralrenor.android.storyline.modules.feed.ui.dialog.DeletePostDialog
import com.ralrenor.android.storyline.modules.feed.ui.holders.FooterViewHolder
import com.ralrenor.android.storyline.modules.feed.ui.view.VerticalSpaceItemDecoration
import com.ralrenor.android.storyline.modules.feed.viewmodel.FeedViewModel
import com.ralrenor.android.storyline.modules.hashtag.ui.adapter.FeedHashtagAdapter
import com.ralrenor.android.storyline.modules.hashtag.ui.holders.HeaderHashtagViewHolder
import com.ralrenor.android.storyline.modules.hashtag.viewmodel.HashtagDetailViewModel
import com.ralrenor.android.storyline.modules.hashtag.viewmodel.HashtagDetailViewModelFactory

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HashtagDetailActivity: AppCompatActivity(com.peldezo.android.storyline.LayoutIds.activity_detail_hashtag) {

    /**
     * Created in setupViews; the observers push the first-load flag, status and data into it.
     */
    private var feedHashtagAdapter: FeedHashtagAdapter? = null
    /**
     * Stays null only when the intent has no hashtag, and the activity then finishes before
     * anything else uses it.
     */
    private var hashtagDetailViewModel: HashtagDetailViewModel? = null
    private var deletePostDialog: DeletePostDialog? = null
    /**
     * Holds the latest parent-post lookup so that a newer list emission or onDestroy can cancel
     * it.
     */
    private var parentPostsJob: Job? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // For a URI whose path ends in "/kotlin" this yields "kotlin"; a missing intent, data URI
        // or path segment gives null.
        val hashtag = intent?.data?.lastPathSegment
        if (hashtag != null) {
            // ViewModelProvider hands back the existing instance after recreation, so
            // onRefreshHashtag still runs with the current hashtag each time.
            hashtagDetailViewModel = ViewModelProvider(this,HashtagDetailViewModelFactory (this,hashtag)).get(
                HashtagDetailViewModel::
            class.java)
            hashtagDetailViewModel?.onRefreshHashtag(hashtag)
            // Views come before observers because the observers write into the adapter through
            // safe calls, which would drop any value delivered earlier.
            setupViews(hashtag)
            setupObservers()
            // The spinner stays on until the first list or loading error arrives.
            findViewById<SwipeRefreshLayout>(ViewIds.swipeRefresh)?.setRefreshing(true)
        }
        else
            finish()
    }

    private fun setupViews(hashtag:String) {
        title = "#$hashtag"

        supportActionBar?.setSubtitle("Hashtag")
        val feedItemHolderFactory = object : FeedItemHolderFactory() {
            override fun getFooter(parent: ViewGroup): RecyclerView.ViewHolder {
                return FooterViewHolder.newInstance(parent)
            }

            // A click on the header toggles the hashtag's status through the view model.
            override fun getHeader(parent: ViewGroup): RecyclerView.ViewHolder {
                return HeaderHashtagViewHolder.newInstance(
                    onClickListener = object:View.OnClickListener{
                        override fun onClick(v: View?) {
                            hashtagDetailViewModel?.changeStatusHastag()
                        }

                    },
                    parent = parent,
                    hashTag = hashtag)
            }
        }

        // The !! holds because setupViews is only called after onCreate has assigned the view
        // model.
        feedHashtagAdapter = FeedHashtagAdapter(feedItemHolderFactory, hashtagDetailViewModel!!)
        feedHashtagAdapter?.setHasStableIds(true)
        val rv = findViewById<RecyclerView>(ViewIds.feedDetailHashtagRecycler)
        rv.layoutManager = LinearLayoutManager(this)
        rv.adapter = feedHashtagAdapter
        // This guard keeps a second run of setupViews from stacking duplicate spacing decorations.
        if (rv.itemDecorationCount == 0) {
            rv.addItemDecoration(VerticalSpaceItemDecoration(this))
        }
        findViewById<SwipeRefreshLayout>(ViewIds.swipeRefresh).setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // The reload result comes back through the observers, which clear the spinner.
                hashtagDetailViewModel?.refreshPost()
            }
        })
    }

    private fun setupObservers() {
        hashtagDetailViewModel?.getFirstLoad()?.observe(this, object : Observer<Boolean> {
            override fun onChanged(isFirstLoad: Boolean?) {
                // The !! throws if the first-load LiveData ever emits null.
                feedHashtagAdapter?.isFirstLoad = isFirstLoad!!
            }
        })

        hashtagDetailViewModel?.postFeedHashtags?.observe(this, object : Observer<List<Post>> {
            override fun onChanged(list: List<Post>) {
                // Parent posts are loaded in the background before the list is shown.
                parentPostsJob?.cancel()
                // GlobalScope is not tied to this activity, so the job is kept and cancelled by
                // hand.
                parentPostsJob = GlobalScope.launch(Dispatchers.IO) {

                    for (value in list) {

                        // A post is only looked up when its parentId is non-empty and its
                        // parentPost is not yet set, so posts that were already filled are skipped
                        // on a re-emission.
                        if (value.parentId != null &&
                            value.parentId?.isNotEmpty() == true &&
                            value.parentPost == null) {
                            // The Post objects are changed in place, and a null view model leaves
                            // parentPost null.
                            value.parentPost = hashtagDetailViewModel?.postRepository?.
                            getById(value.parentId!!)
                        }
                    }

                    // The adapter and views may only be touched on the main thread.
                    withContext(Dispatchers.Main) {
                        feedHashtagAdapter?.setData(list, true)
                        findViewById<SwipeRefreshLayout>(ViewIds.swipeRefresh)?.setRefreshing(false)
                    }
                }
            }
        })
        hashtagDetailViewModel?.getErrorLoading()?.observe(this, object : Observer<Boolean> {
            override fun onChanged(error: Boolean?) {
                // Only true stops the spinner, false changes nothing, and null throws through !!.
                if (error!!)
                    findViewById<SwipeRefreshLayout>(ViewIds.swipeRefresh)?.setRefreshing(false)

            }

        })
        hashtagDetailViewModel?.status?.observe(this, object : Observer<Int?> {
            override fun onChanged(status: Int?) {
                feedHashtagAdapter?.status = status!!
            }
        })

        hashtagDetailViewModel?.getStatusDelete()?.observe(this, object : Observer<FeedViewModel.Companion.DeleteStatus?> {
            override fun onChanged(status: FeedViewModel.Companion.DeleteStatus?) {
                // SHOW opens a new confirmation dialog for the post. DELETING shows its loading
                // state. DELETED dismisses it. ERROR dismisses it and shows an error toast. Null or
                // any other value does nothing.
                when (status?.status) {
                    FeedViewModel.DELETE_STATUS_SHOW -> {
                        // Each SHOW creates a fresh dialog, and later statuses act only on that one.
                        deletePostDialog = DeletePostDialog(this@HashtagDetailActivity)
                        // The !! holds because the when matched only through a non-null status.
                        deletePostDialog?.itemPost = status!!.post
                        deletePostDialog?.onDeletePostDialog = object : DeletePostDialog.OnDeletePostListener {
                            override fun onDeletePost(dialog: DeletePostDialog, item: Post?) {
                                // The dialog passes back its post, and deletion is handed to the
                                // view model.
                                hashtagDetailViewModel?.deletePost(item)
                            }
                        }
                        deletePostDialog?.show()
                    }
                    FeedViewModel.DELETE_STATUS_DELETED -> deletePostDialog?.dismiss()
                    FeedViewModel.DELETE_STATUS_DELETING -> deletePostDialog?.showLoading(true)
                    FeedViewModel.DELETE_STATUS_ERROR -> {
                        // Loading is turned off before dismissal, so the dialog is not left
                        // showing progress.
                        deletePostDialog?.showLoading(false)
                        deletePostDialog?.dismiss()
                        Toast.makeText(this@HashtagDetailActivity,
                            "Error to try delete the post.",
                            Toast.LENGTH_SHORT)
                            .show()
                    }
                }
            }
        })
    }


    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val hashtag = intent?.data?.lastPathSegment
        // When a new intent names a different hashtag, a fresh instance is started for it and this
        // one is backed out of; the same hashtag leaves the screen as it is. A null intent gives a
        // null hashtag, and the new instance then finishes at once.
        if (hashtagDetailViewModel?.hashtag != hashtag) {
            startActivity(Intent(this@HashtagDetailActivity,HashtagDetailActivity::class.java).apply{
                data=intent?.data
            })
            onBackPressed()

        }
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.getItemId()) {
            // The Up arrow just finishes this activity.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onDestroy() {
        // The GlobalScope job would outlive the activity, and dismissing the dialog keeps its
        // window from outliving it too.
        parentPostsJob?.cancel()
        parentPostsJob = null
        deletePostDialog?.dismiss()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including right after onCreate's onRefreshHashtag, and
        // whether it reloads is left to the view model.
        hashtagDetailViewModel?.firstRefreshPost()
    }
}

/*
 * Shows a scrolling feed of posts inside a swipe-to-refresh layout. It runs in one of two modes: a
 * general feed with a new-post button, or, when an email argument is supplied, one user's posts
 * without that button. onViewCreated must call setupViewModel, then setupViews, then
 * setupObservers, because the adapter needs the view model and the observers need the adapter.
 * Each post list from the view model gets its missing parent posts on an IO coroutine, and the
 * list then reaches the adapter on the main thread. Delete, pin and unpin results drive a
 * confirmation dialog and error toasts.
 */
package com.ralrenor.android.storyline.modules.feed.ui.fragment

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.peldezo.android.storyline.LayoutIds
import com.peldezo.android.storyline.ViewIds
import com.ralrenor.android.storyline.base.ui.feed.FeedItemHolderFactory
import com.ralrenor.android.storyline.base.ui.feed.adapter.FeedAdapter
import com.ralrenor.android.storyline.di.ManagerStoryline
import com.ralrenor.android.storyline.domain.repository.room.entity.Post
import com.ralrenor.android.storyline.modules.feed.navigator.FeedNavigator
import com.ralrenor.android.storyline.modules.feed.ui.dialog.DeletePostDialog
import com.ralrenor.android.storyline.modules.feed.ui.holders.FooterViewHolder
import com.ralrenor.android.storyline.modules.feed.ui.holders.HeaderViewHolder
import com.ralrenor.android.storyline.modules.feed.ui.view.VerticalSpaceItemDecoration
import com.ralrenor.android.storyline.modules.feed.viewmodel.FeedViewModel
import com.ralrenor.android.storyline.modules.feed.viewmodel.FeedViewModelFactory

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FeedFragment : Fragment(LayoutIds.fragmentFeed) {

    /**
     * Set once in onCreate and then read by setupViewModel, setupViews and the refresh listener to
     * choose user-posts mode.
     */
    private var isNeedToShowUserPosts = false
    /**
     * Null until onViewCreated. It comes from the activity's ViewModelStore, so the same instance
     * outlives this fragment's view and is returned to any caller asking that store for
     * FeedViewModel.
     */
    private var feedViewModel: FeedViewModel? = null
    private var feedAdapter: FeedAdapter? = null
    /**
     * Keeps the open delete dialog so that later delete statuses and onDestroyView act on that
     * same instance.
     */
    private var deletePostDialog: DeletePostDialog? = null
    /**
     * Latest parent-lookup coroutine, kept so that a newer list or the view's destruction can
     * cancel it.
     */
    private var postFeedJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only presence matters here, so an empty string still selects user-posts mode; the value
        // itself is read again in setupViewModel.
        val userLoadedArgument = arguments?.getString(ARGUMENT_EMAIL)
        isNeedToShowUserPosts = userLoadedArgument != null
    }

    override fun onResume() {
        super.onResume()
        // onViewCreated runs before the first onResume, so the view model is normally set by this
        // point; the call repeats on every resume.
        feedViewModel?.firstRefreshPost()
    }

    override fun onDestroyView() {
        // Cancelling first means a pending lookup does not publish to a dead view, because
        // ensureActive and withContext both stop on a cancelled job.
        postFeedJob?.cancel()
        deletePostDialog?.dismiss()
        super.onDestroyView()
    }

    private fun setupViewModel() {
        val navigator = FeedNavigator(requireActivity())

        // The factory is used only when the store has no FeedViewModel yet. On later view
        // creations, the mode flag and email passed here are ignored in favour of the existing
        // instance.
        feedViewModel = ViewModelProvider(requireActivity().viewModelStore,
                FeedViewModelFactory(navigator, isNeedToShowUserPosts, arguments?.getString(ARGUMENT_EMAIL)))
                .get(FeedViewModel::class.java)

        // Runs on every view creation, so a reused view model is given the navigator built for the
        // current activity.
        feedViewModel?.onViewCreated(navigator)
    }

    private fun setupObservers() {
        // The same first-load flag drives both the adapter and the refresh spinner.
        feedViewModel?.getFirstLoad()?.observe(viewLifecycleOwner, Observer {
            feedAdapter?.isFirstLoad = it
            requireView().findViewById<SwipeRefreshLayout>(ViewIds.refresher).isRefreshing = it
        })
        feedViewModel?.getPostFeed()?.observe(viewLifecycleOwner, Observer {
            Log.v("STORYLINE", "get items: ${it.size}")

            // Resolve missing parent posts off the main thread, then publish the list
            postFeedJob?.cancel()
            // Any earlier job is cancelled, so only the newest list gets published. For example,
            // if two of five posts have a non-empty parentId but no parentPost, two repository
            // lookups run. The parents are stored on the post objects themselves, so later
            // emissions of the same objects skip them.
            postFeedJob = GlobalScope.launch(Dispatchers.IO,
                    block = {
                it.filter { item ->
                    !item.parentId.isNullOrEmpty() && item.parentPost == null
                }.forEach {post ->
                    ensureActive()
                    // If the view model or its repository is null, or the lookup returns nothing,
                    // parentPost stays null.
                    post.parentPost = feedViewModel?.postRepository?.getById(post.parentId!!)
                }
                withContext(Dispatchers.Main) {

                    feedAdapter?.setData(it, false)
                    // Uses safe calls on view, unlike the requireView calls in the other
                    // observers.
                    view?.findViewById<SwipeRefreshLayout>(ViewIds.refresher)?.isRefreshing = false

                    Log.v("STORYLINE", "end get items: ${it.size}")
                }
            })
        })
        // A false value leaves the spinner as it is; only an error stops it.
        feedViewModel?.getErrorLoading()?.observe(viewLifecycleOwner, Observer {
            if (it) {
                requireView().findViewById<SwipeRefreshLayout>(ViewIds.refresher)?.isRefreshing = false
            }
        })

        feedViewModel?.getStatusDelete()?.observe(viewLifecycleOwner, Observer {
            // SHOW opens a new confirmation dialog for it.post. DELETING shows its loading state,
            // DELETED dismisses it, and ERROR dismisses it with an error toast. A null status is
            // ignored.
            when(it?.status) {
                FeedViewModel.DELETE_STATUS_SHOW -> {
                    // Any earlier dialog is closed first, so only one stays open and its reference
                    // is not lost.
                    deletePostDialog?.dismiss()
                    // Needs the fragment to be attached when SHOW arrives.
                    deletePostDialog = DeletePostDialog(context!!)
                    deletePostDialog?.itemPost = it.post
                    deletePostDialog?.onDeletePostDialog = object : DeletePostDialog.OnDeletePostListener {
                        override fun onDeletePost(dialog: DeletePostDialog, item: Post?) {
                            // Confirming passes the post to the view model; the later statuses
                            // handled below act on this same dialog.
                            feedViewModel?.deletePost(item)
                        }
                    }
                    deletePostDialog?.show()
                }
                FeedViewModel.DELETE_STATUS_DELETING -> {
                    deletePostDialog?.showLoading(true)
                }
                FeedViewModel.DELETE_STATUS_DELETED -> {
                    deletePostDialog?.dismiss()
                }
                FeedViewModel.DELETE_STATUS_ERROR   -> {
                    deletePostDialog?.showLoading(false)
                    deletePostDialog?.dismiss()
                    Toast.makeText(context, ERROR_DELETE, Toast.LENGTH_SHORT).show()
                }
            }
         })

        feedViewModel?.getStatusPinPost()?.observe(viewLifecycleOwner, Observer {
            // A comparison with false, so a null value shows nothing and only an explicit failure
            // shows a toast.
            if (it == false) {
                Toast.makeText(context, ERROR_PIN, Toast.LENGTH_SHORT).show()
            }
        })

        feedViewModel?.getStatusUnpinPost()?.observe(viewLifecycleOwner, Observer {
            if (it == false) {
                Toast.makeText(context, ERROR_UNPIN, Toast.LENGTH_SHORT).show()
            }
        })
        // Both unpin paths report a failure with the same message.
        feedViewModel?.getStatusUnpinPostForCurrentUser()?.observe(viewLifecycleOwner, Observer {
            if (it == false) {
                Toast.makeText(context, ERROR_UNPIN, Toast.LENGTH_SHORT).show()
            }
        })
        // Every message from the view model is shown as it is.
        feedViewModel?.getResendEmailResultMessage()?.observe(viewLifecycleOwner, Observer {
            Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
        })
    }

    private fun setupViews(context: Context) {
        val layoutManager = LinearLayoutManager(context)
        // In user mode the button is set to GONE, so it takes no space in the layout.
        if (!isNeedToShowUserPosts) {
            requireView().findViewById<FloatingActionButton>(ViewIds.fabNewPost).show()
            requireView().findViewById<FloatingActionButton>(ViewIds.fabNewPost).setOnClickListener {
                feedViewModel?.onCreatePost(null)
            }
        } else {
            requireView().findViewById<FloatingActionButton>(ViewIds.fabNewPost).visibility = View.GONE
        }
        // The feedViewModel!! below requires setupViewModel to have run first.
        feedAdapter = FeedAdapter(object : FeedItemHolderFactory() {
            override fun getFooter(parent: ViewGroup): RecyclerView.ViewHolder =
                FooterViewHolder.newInstance(parent)

            override fun getHeader(parent: ViewGroup): RecyclerView.ViewHolder {
                val onClickAddPost = View.OnClickListener {
                    feedViewModel?.onCreatePost(null)
                }

                // If the provider or its values are missing, the header gets empty strings.
                return HeaderViewHolder.newInstance(onClickAddPost, parent,
                    ManagerStoryline.provider?.userName ?: "", ManagerStoryline.provider?.userAvatar ?: "")
            }

        }, feedViewModel!!, isNeedToShowUserPosts)
        requireView().findViewById<RecyclerView>(ViewIds.feedList)?.layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(ViewIds.feedList)?.adapter = feedAdapter
        requireView().findViewById<RecyclerView>(ViewIds.feedList)?.addItemDecoration(
            VerticalSpaceItemDecoration(context))

        // In user mode the adapter is marked as reloading before the view model is asked for that
        // user's posts.
        requireView().findViewById<SwipeRefreshLayout>(ViewIds.refresher)?.setOnRefreshListener {
            if (isNeedToShowUserPosts) {
                feedAdapter?.isReloadingUserPosts = true
                feedViewModel?.refreshUserPosts()
            } else {
                feedViewModel?.refreshPost()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewModel()
        setupViews(view.context)
        setupObservers()

        // Turns the spinner on right away if a first load is still in progress.
        if (feedViewModel?.getFirstLoad()?.value == true) {
            view.findViewById<SwipeRefreshLayout>(ViewIds.refresher)?.isRefreshing = true
        }
    }

    companion object {
        /**
         * Toast texts for failed delete, pin and unpin actions.
         */
        private const val  ERROR_DELETE = "Error to try delete the post."
        private const val ERROR_PIN = "Error to try pin the post."
        private const val ERROR_UNPIN = "Error to try unpin the post."
        const val TAG = "FeedFragment"
        /**
         * Key for the arguments bundle; any value under it switches the fragment into user-posts
         * mode.
         */
        const val ARGUMENT_EMAIL = "ARGUMENT_EMAIL"
    }
}

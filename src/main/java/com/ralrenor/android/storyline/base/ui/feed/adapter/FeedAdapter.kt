/*
 * Adapts a list of posts to a RecyclerView with an optional header row on top and a loading row
 * after the last post. Positions shift by one when the header is shown, view types are either the
 * two negative constants or a post type's ordinal, and FeedItemHolderFactory creates every holder.
 * Binding the loading row asks the listener for the next page, and each data setter recomputes
 * loadingViewEnabled, so the row stays only while the last list given was non-empty.
 */
package com.ralrenor.android.storyline.base.ui.feed.adapter

import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralrenor.android.storyline.base.ui.feed.FeedItemHolderFactory
import com.ralrenor.android.storyline.base.ui.feed.OnFeedAdapterListener
import com.ralrenor.android.storyline.base.ui.feed.holders.BindableViewHolder
import com.ralrenor.android.storyline.base.ui.feed.holders.TextViewHolder
import com.ralrenor.android.storyline.domain.repository.room.entity.Post

open class FeedAdapter(
    private val feedItemHolderFactory: FeedItemHolderFactory,
    val onFeedAdapterListener: OnFeedAdapterListener,
    private val isNeedToShowUserPosts: Boolean = false,
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set by setData and forwarded to every holder the factory creates afterwards, including
     * embedded parent-post holders.
     */
    private var isHashTagFeedFragment = false

    /**
     * Assigning a new list keeps that list object itself and turns the loading row on only when it
     * is non-empty.
     */
    var storyLineList: MutableList<Post> = mutableListOf()
        set(value) {
            field = value
            loadingViewEnabled = value.isNotEmpty()
            notifyDataSetChanged()
        }

    private var loadingViewEnabled = false


    var isFirstLoad = true

    var isReloadingUserPosts = true

    /**
     * Defaults to the inverse of isNeedToShowUserPosts, so the main feed starts with a header and
     * a user-post feed starts without one.
     */
    var showHeader = !isNeedToShowUserPosts

        set(value) {
            field = value
            notifyDataSetChanged()
        }

    private fun disableLoadingView() {
        loadingViewEnabled = false
        notifyDataSetChanged()
    }

    /**
     * Example: 10 posts with header and loading row gives 12 items (header at 0, posts at 1..10,
     * loader at 11); with neither it is just 10.
     */
    override fun getItemCount(): Int = if (showHeader) storyLineList.size + 1 + if (loadingViewEnabled) 1 else 0 else storyLineList.size + if (loadingViewEnabled) 1 else 0

    /**
     * Ids assume the header layout: 0 for position 0, the hash of the post's serverId for
     * positions 1..size (0 when serverId is null), and -1 beyond that.
     */
    override fun getItemId(position: Int): Long {
        return when {
            position == 0 -> 0
            position <= storyLineList.size -> storyLineList[position - 1].serverId?.hashCode()?.toLong() ?: 0
            else -> -1
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (showHeader) {
            when (position) {
                0 -> headerViewType
                storyLineList.size + 1 -> footerViewType
                else -> storyLineList[position - 1].type.ordinal
            }
        } else {
            // Without a header, posts start at 0, so position size is the loading row.
            if (position == storyLineList.size) {
                footerViewType
            } else {
                storyLineList[position].type.ordinal
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when (getItemViewType(position)) {
            footerViewType -> {
                // Binding the footer requests the next page; hide the loading view when nothing more is loaded
                val isLoaded = if (!isNeedToShowUserPosts) {
                    onFeedAdapterListener.startLoadingNextPage()
                } else {
                    onFeedAdapterListener.startLoadingUserNextPage()
                }
                if (!isLoaded) {
                    // The change is posted to the view's message queue rather than made during
                    // binding, because RecyclerView rejects data-change notifications while it is
                    // laying out.
                    holder.itemView.post {
                        disableLoadingView()
                    }
                }
            }

            headerViewType -> {

            }

            else -> {
                // Every post view type must produce a TextViewHolder here, otherwise this cast
                // throws.
                holder as TextViewHolder
                val realPosition = if (showHeader) {
                    position - 1
                } else {
                    position
                }
                val currentPost = storyLineList[realPosition]
                var parentPostView: View? = null
                // A fresh holder for the parent post is built on every bind inside this holder's
                // parentPostContainer and bound in parent mode; only its root view is passed on.
                currentPost.parentPost?.let { parentPost ->
                    val parentHolder = feedItemHolderFactory.createItem(
                        holder.parentPostContainer,
                        parentPost.type.ordinal,
                        onFeedAdapterListener,
                        isHashTagFeedFragment
                    ) as BindableViewHolder
                    parentHolder.onBindPostAsParent(parentPost)
                    parentPostView = (parentHolder as RecyclerView.ViewHolder).itemView
                }
                holder.onBindViewHolder(currentPost, parentPostView)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            footerViewType -> feedItemHolderFactory.getFooter(parent)
            headerViewType -> feedItemHolderFactory.getHeader(parent)
            else ->
                feedItemHolderFactory.createItem(
                    parent,
                    viewType,
                    onFeedAdapterListener,
                    isHashTagFeedFragment,
                )
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        (holder as? TextViewHolder)?.let {
            Log.d("HOLDERS", holder::class.simpleName.toString())
            // Recycled text holders release their pending request through disposeRequest before
            // they are reused.
            it.disposeRequest()
        }
    }

    fun setData(list: List<Post>?, isHashTagFeedFragment: Boolean) {
        // Clears and refills the current list object in place, so a list passed earlier to the
        // storyLineList setter is emptied too; a null list counts as empty.
        storyLineList.clear()
        list?.let { storyLineList.addAll(list) }
        this.isHashTagFeedFragment = isHashTagFeedFragment
        loadingViewEnabled = list?.isNotEmpty() == true
        notifyDataSetChanged()
    }

    fun setUserPosts(list: List<Post>) {
        if (isReloadingUserPosts) {
            storyLineList.clear()
            storyLineList.addAll(list)
            loadingViewEnabled = list.isNotEmpty()
            notifyDataSetChanged()
        } else {
            // The page goes in right after the last post, past the header when it is shown.
            val positionStart = storyLineList.size + if (showHeader) 1 else 0
            // Example: 10 posts, header shown, loader on, page of 5: rows 11..15 are inserted and
            // the loader stays. Empty page: nothing is inserted, the loader turns off and row 11
            // is removed.
            val countOfInsertedItems = list.size
            val wasLoadingViewEnabled = loadingViewEnabled
            storyLineList.addAll(list)
            loadingViewEnabled = list.isNotEmpty()
            notifyItemRangeInserted(positionStart, countOfInsertedItems)
            // The loading row follows the posts, so it leaves or comes back right after them.
            if (wasLoadingViewEnabled && !loadingViewEnabled) notifyItemRemoved(positionStart)
            else if (!wasLoadingViewEnabled && loadingViewEnabled) notifyItemInserted(positionStart + countOfInsertedItems)
        }
    }

    companion object {
        /**
         * Negative values keep these apart from Post.Type ordinals, which start at 0.
         */
        const val headerViewType = -1
        const val footerViewType = -2
    }

}

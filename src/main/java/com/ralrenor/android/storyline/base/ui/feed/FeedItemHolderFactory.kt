/*
 * Maps a feed row's view type to a newly created view holder. The view type is expected to be the
 * ordinal of a Post.Type, and each listed type gets its own holder class, built through its
 * newInstance with the same listener, parent and hashtag-feed flag. Subclasses supply the header
 * and footer holders. Any other value falls back to a holder around an empty View, so an unknown
 * type shows nothing instead of failing.
 */
package com.ralrenor.android.storyline.base.ui.feed

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralrenor.android.storyline.base.ui.feed.holders.DocumentViewHolder
import com.ralrenor.android.storyline.base.ui.feed.holders.Image1ViewHolder
import com.ralrenor.android.storyline.base.ui.feed.holders.Image2ViewHolder
import com.ralrenor.android.storyline.base.ui.feed.holders.Image3ViewHolder
import com.ralrenor.android.storyline.base.ui.feed.holders.Image4ViewHolder
import com.ralrenor.android.storyline.base.ui.feed.holders.Image5ViewHolder
import com.ralrenor.android.storyline.base.ui.feed.holders.Image6ViewHolder
import com.ralrenor.android.storyline.base.ui.feed.holders.LinkViewHolder
import com.ralrenor.android.storyline.base.ui.feed.holders.RssExternalViewHolder
import com.ralrenor.android.storyline.base.ui.feed.holders.TextViewHolder
import com.ralrenor.android.storyline.base.ui.feed.holders.VideoViewHolder
import com.ralrenor.android.storyline.domain.repository.room.entity.Post

abstract class FeedItemHolderFactory {
    /**
     * FeedAdapter calls this both for ordinary list rows and, with a post's parentPostContainer as
     * parent, for embedded parent posts; isHashTagFeedFragment is forwarded unchanged to every
     * holder.
     */
    fun createItem(
        parent: ViewGroup,
        viewType: Int,
        onFeedAdapterListener: OnFeedAdapterListener,
        isHashTagFeedFragment: Boolean
    ): RecyclerView.ViewHolder =
        when (viewType) {
            // Matching on ordinal ties this table to the declaration order of Post.Type:
            // reordering its constants changes which holder each number selects, because whichever
            // constant is declared first owns ordinal 0.
            Post.Type.TEXT.ordinal -> TextViewHolder.newInstance(
                onFeedAdapterListener,
                parent,
                isHashTagFeedFragment
            )

            // IMAGE through IMAGE_6 each get their own holder class, with Image1ViewHolder serving
            // the plain IMAGE type.
            Post.Type.IMAGE.ordinal -> Image1ViewHolder.newInstance(
                onFeedAdapterListener,
                parent,
                isHashTagFeedFragment
            )

            Post.Type.IMAGE_2.ordinal -> Image2ViewHolder.newInstance(
                onFeedAdapterListener,
                parent,
                isHashTagFeedFragment
            )

            Post.Type.IMAGE_3.ordinal -> Image3ViewHolder.newInstance(
                onFeedAdapterListener,
                parent,
                isHashTagFeedFragment
            )

            Post.Type.IMAGE_4.ordinal -> Image4ViewHolder.newInstance(
                onFeedAdapterListener,
                parent,
                isHashTagFeedFragment
            )

            Post.Type.IMAGE_5.ordinal -> Image5ViewHolder.newInstance(
                onFeedAdapterListener,
                parent,
                isHashTagFeedFragment
            )

            Post.Type.IMAGE_6.ordinal -> Image6ViewHolder.newInstance(
                onFeedAdapterListener,
                parent,
                isHashTagFeedFragment
            )

            Post.Type.VIDEO.ordinal -> VideoViewHolder.newInstance(
                onFeedAdapterListener,
                parent,
                isHashTagFeedFragment
            )

            Post.Type.LINK.ordinal -> LinkViewHolder.newInstance(
                onFeedAdapterListener,
                parent,
                isHashTagFeedFragment
            )

            Post.Type.RSS_EXTERNAL.ordinal -> RssExternalViewHolder.newInstance(
                onFeedAdapterListener,
                parent,
                isHashTagFeedFragment
            )

            Post.Type.DOCUMENT.ordinal -> DocumentViewHolder.newInstance(
                onFeedAdapterListener,
                parent,
                isHashTagFeedFragment
            )

            else -> EmptyViewHolder(View(parent.context))
        }

    /**
     * FeedAdapter requests these for its negative header and footer view types, so they never
     * reach createItem.
     */
    abstract fun getFooter(parent: ViewGroup): RecyclerView.ViewHolder

    abstract fun getHeader(parent: ViewGroup): RecyclerView.ViewHolder

    /**
     * A bare holder with no binding logic, used only by the fallback branch of createItem.
     */
    private class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}

/*
 * Lists a post and its comments in one RecyclerView: row 0 is the post, rows 1 to n are the
 * comments, and an optional last row is a loading footer. The two setData methods replace the post
 * or the comment list and refresh the whole list. Binding the footer asks the listener for the
 * next page of comments, and when the listener reports there is no more, the footer is removed. A
 * nested factory builds the holders from the view type and passes each one the adapter itself.
 */
package com.ralrenor.android.storyline.modules.detail.ui.adapter

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ralrenor.android.storyline.domain.repository.room.entity.Comment
import com.ralrenor.android.storyline.domain.repository.room.entity.Post
import com.ralrenor.android.storyline.modules.detail.ui.holders.comment.CommentViewHolder
import com.ralrenor.android.storyline.modules.detail.ui.holders.post.BindableViewHolder
import com.ralrenor.android.storyline.modules.detail.ui.holders.post.DocumentDetailHolder
import com.ralrenor.android.storyline.modules.detail.ui.holders.post.FooterDetailViewHolder
import com.ralrenor.android.storyline.modules.detail.ui.holders.post.Image1DetailViewHolder
import com.ralrenor.android.storyline.modules.detail.ui.holders.post.Image2DetailViewHolder
import com.ralrenor.android.storyline.modules.detail.ui.holders.post.Image3DetailViewHolder
import com.ralrenor.android.storyline.modules.detail.ui.holders.post.Image4DetailViewHolder
import com.ralrenor.android.storyline.modules.detail.ui.holders.post.Image5DetailViewHolder
import com.ralrenor.android.storyline.modules.detail.ui.holders.post.Image6DetailViewHolder
import com.ralrenor.android.storyline.modules.detail.ui.holders.post.LinkDetailViewHolder
import com.ralrenor.android.storyline.modules.detail.ui.holders.post.RssExternalDetailViewHolder
import com.ralrenor.android.storyline.modules.detail.ui.holders.post.TextDetailViewHolder
import com.ralrenor.android.storyline.modules.detail.ui.holders.post.VideoDetailViewHolder

class DetailAdapter constructor(
    val context: Context,
    val onDetailAdapterListener: OnDetailAdapterListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * These are negative so they cannot clash with the post view types, which are enum
         * ordinals and so start at zero.
         */
        const val commentViewType = -1
        const val footerViewType = -2
    }

    /**
     * True while the footer row is shown. It is set from whether the latest comment list was
     * non-empty and cleared once the listener has no next page.
     */
    private var loadingViewEnabled: Boolean = false
    private var commentsPost = mutableListOf<Comment>()
    private var post: Post? = null

    /**
     * onCommentNextPage must return false when no further page will come, because that is what
     * removes the footer.
     */
    interface OnDetailAdapterListener {
        fun onCreatePost()
        fun onEditPost()
        fun onImageClicked(postId: String, imageId: String)
        fun onLikeChanged(value: Boolean)
        fun onAction(action: String)
        fun onShowCreateComment()
        fun onCommentImageClicked(postId: String, commentId: String?, imageId: String)
        fun onCommentAvatarClicked(userId: String?)
        fun onCommentNameClicked(userId: String?)
        fun onCommentReply(item: Comment?)
        fun onCommentLikeChanged(
            postId: String?,
            commentId: String?,
            commentParentId: String?,
            value: Boolean
        )

        fun onCommentReport(comment: Comment?)
        fun onCommentDelete(item: Comment?)
        fun onCommentEdit(item: Comment?)
        fun onCommentNextPage(): Boolean
        fun onLinkClicked(link: String)
    }

    private fun disableLoadingView() {
        loadingViewEnabled = false
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // One post row, plus the comments, plus the footer when enabled. For example, 3 comments
        // with the footer on give 5 rows: position 0 for the post, 1 to 3 for comments and 4 for
        // the footer. The post row is counted even before a post is set.
        return commentsPost.size + 1 + (if (loadingViewEnabled) 1 else 0)
    }

    /**
     * Before setData(post) runs, row 0 uses the TEXT type. The footer test matches the last row
     * only when the footer is enabled, because without it no position reaches commentsPost.size +
     * 1.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            (post?.type ?: Post.Type.TEXT).ordinal
        } else if (position == commentsPost.size + 1) {
            footerViewType
        } else {
            commentViewType
        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position == 0) {
            // Whatever post type was chosen, the holder is cast to TextDetailViewHolder, so every
            // post holder the factory makes must be one. Nothing is bound while post is null.
            val viewHolderPost = holder as TextDetailViewHolder
            // A parent post is drawn by a fresh holder of its own type, created inside the post's
            // parent layout and bound as a parent. Only its view is handed to the main holder, and
            // this holder is made anew on each bind rather than recycled.
            post?.let { item ->
                val viewHolderForParentPost = item.parentPost?.let { parentPost ->
                    (DetailViewHolderFactory.supportedType(
                        this,
                        viewHolderPost.layoutParentPostDetail,
                        parentPost.type.ordinal
                    ) as BindableViewHolder).also {
                        it.onBindPostAsParent(parentPost)
                    }
                }
                viewHolderPost.onBindViewHolder(
                    item,
                    (viewHolderForParentPost as RecyclerView.ViewHolder?)?.itemView
                )
            }
        } else if (position == commentsPost.size + 1) {
            // Each time the footer is bound, which happens as it comes into view, the listener is
            // asked to load the next page.
            val gotMore = onDetailAdapterListener.onCommentNextPage()
            if (!gotMore) {
                // The footer is removed on a later message because notifyDataSetChanged is not
                // allowed while RecyclerView is binding or laying out rows.
                holder.itemView.post(Runnable {
                    disableLoadingView()
                })
            }
        } else {
            val commentViewHolder = holder as CommentViewHolder
            // Position 1 is the first comment, so the list index is the position minus one.
            commentViewHolder.onBindViewHolder(commentsPost[position - 1])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return DetailViewHolderFactory.supportedType(this, parent, viewType)
    }

    private class DetailViewHolderFactory {
        companion object {
            fun supportedType(
                adapter: DetailAdapter,
                parent: ViewGroup,
                viewType: Int
            ): RecyclerView.ViewHolder {
                return if (viewType == Post.Type.TEXT.ordinal) {
                    TextDetailViewHolder.newInstance(adapter, parent)
                } else if (viewType == Post.Type.IMAGE.ordinal) {
                    Image1DetailViewHolder.newInstance(adapter, parent)
                } else if (viewType == Post.Type.IMAGE_2.ordinal) {
                    Image2DetailViewHolder.newInstance(adapter, parent)
                } else if (viewType == Post.Type.IMAGE_3.ordinal) {
                    Image3DetailViewHolder.newInstance(adapter, parent)
                } else if (viewType == Post.Type.IMAGE_4.ordinal) {
                    Image4DetailViewHolder.newInstance(adapter, parent)
                } else if (viewType == Post.Type.IMAGE_5.ordinal) {
                    Image5DetailViewHolder.newInstance(adapter, parent)
                } else if (viewType == Post.Type.IMAGE_6.ordinal) {
                    Image6DetailViewHolder.newInstance(adapter, parent)
                } else if (viewType == Post.Type.VIDEO.ordinal) {
                    VideoDetailViewHolder.newInstance(adapter, parent)
                } else if (viewType == Post.Type.LINK.ordinal) {
                    LinkDetailViewHolder.newInstance(adapter, parent)
                } else if (viewType == Post.Type.RSS_EXTERNAL.ordinal) {
                    RssExternalDetailViewHolder.newInstance(adapter, parent)
                } else if (viewType == Post.Type.DOCUMENT.ordinal) {
                    DocumentDetailHolder.newInstance(adapter, parent)
                } else if (viewType == commentViewType) {
                    CommentViewHolder.newDetailedInstance(adapter, parent)
                } else if (viewType == footerViewType) {
                    FooterDetailViewHolder.newInstance(adapter, parent)
                } else {
                    // Unknown view types fall back to the footer holder rather than failing.
                    FooterDetailViewHolder.newInstance(adapter, parent)
                }
            }
        }

    }

    fun setData(post: Post) {
        this.post = post
        // A new post may change row 0's view type, so the whole list is refreshed.
        notifyDataSetChanged()
    }

    fun setData(list: List<Comment>?) {
        commentsPost.clear()
        if (list != null) {
            commentsPost.addAll(list)
        }
        // A null list clears the comments. A null or empty list hides the footer so no next page
        // is asked for, and a non-empty one turns the footer back on even after an earlier page
        // reported no more.
        loadingViewEnabled = list?.isNotEmpty() == true
        notifyDataSetChanged()
    }
}

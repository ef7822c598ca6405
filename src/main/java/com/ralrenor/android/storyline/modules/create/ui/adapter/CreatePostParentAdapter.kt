/*
 * Builds a preview of a parent post on the post-creation screen by reusing the feed's view
 * holders. supportedType picks a holder class from the post type and creates it with a listener
 * whose callbacks do nothing. It then binds the post through onBindPostAsParent and returns only
 * the holder's item view, so the holder itself is not kept. Post types outside the ten listed
 * produce no view. Everything sits in the companion object, so callers reach it through the class
 * name without creating an instance.
 */
package com.ralrenor.android.storyline.modules.create.ui.adapter

import android.view.View
import android.view.ViewGroup

import com.ralrenor.android.storyline.base.ui.feed.OnFeedAdapterListener
import com.ralrenor.android.storyline.base.ui.feed.holders.BindableViewHolder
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
import com.ralrenor.android.storyline.domain.repository.room.entity.Post

class CreatePostParentAdapter {

    companion object {

    /**
     * All holders built here share this listener. Its callbacks are empty, so taps on names,
     * avatars, images, links, likes or menu actions in the preview do nothing. Both paging methods
     * return false.
     */
    private val dummyListener = object :OnFeedAdapterListener{
        override fun onNameClicked(userId: String?) {
        }

        override fun onAvatarClicked(userId: String?) {
        }

        override fun onEditPost(item: Post?) {
        }

        override fun onClickedPost(item: Post) {
        }

        override fun onDeletePost(item: Post?) {
        }

        override fun onPinPost(item: Post?) {
        }

        override fun onUnpinPost(item: Post?) {
        }

        override fun onReportAbuse(item: Post?) {
        }

        override fun onImageClicked(item: Post, imageId: String) {
        }

        override fun onLinkClicked(item: Post, link: String) {
        }

        override fun onLikeChanged(item: Post, value: Boolean) {
        }

        override fun onCreatePost(parentPost: Post?) {
        }

        override fun startLoadingNextPage(): Boolean {
            return false
        }

        override fun startLoadingUserNextPage(): Boolean {
            return false
        }

    }

    /**
     * Returns null when the post type has no branch below, so the caller has to handle the case
     * where there is no preview.
     */
    fun supportedType(postParent: Post, parent: ViewGroup): View? {
        val  item = when (postParent.type) {
            Post.Type.TEXT -> TextViewHolder.newInstance(dummyListener,parent, false)
            Post.Type.IMAGE -> Image1ViewHolder.newInstance(dummyListener,parent, false)
            Post.Type.IMAGE_2 -> Image2ViewHolder.newInstance(dummyListener,parent, false)
            Post.Type.IMAGE_3 -> Image3ViewHolder.newInstance(dummyListener,parent, false)
            Post.Type.IMAGE_4 -> Image4ViewHolder.newInstance(dummyListener,parent, false)
            Post.Type.IMAGE_5 -> Image5ViewHolder.newInstance(dummyListener,parent, false)
            Post.Type.IMAGE_6 -> Image6ViewHolder.newInstance(dummyListener,parent, false)
            Post.Type.LINK -> LinkViewHolder.newInstance(dummyListener,parent,false)
            Post.Type.RSS_EXTERNAL-> RssExternalViewHolder.newInstance(dummyListener,parent, false)
            Post.Type.DOCUMENT-> DocumentViewHolder.newInstance(dummyListener,parent, false)
            else -> null
        }

        // Assumes every holder created above implements BindableViewHolder. Binding happens before
        // the view is returned, so the caller gets a view that is already filled in.
        item?.let{ (it as BindableViewHolder).onBindPostAsParent(postParent)}
        return item?.itemView
    }
    }
}

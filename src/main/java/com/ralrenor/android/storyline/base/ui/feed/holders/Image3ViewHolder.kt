/*
 * Adds a third image to the two-image binding. Through the super chain, showImages fills image,
 * image2 and image3 in that order, and hideImages hides all three.
 */
package com.ralrenor.android.storyline.base.ui.feed.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.peldezo.android.storyline.R
import com.ralrenor.android.storyline.base.ui.feed.OnFeedAdapterListener
import com.ralrenor.android.storyline.domain.repository.room.entity.Post
import com.ralrenor.android.storyline.util.ImgHelper

open class Image3ViewHolder(
    view: View,
    actionsHandler: OnFeedAdapterListener,
    isHashTagFeedFragment: Boolean
) : Image2ViewHolder(view,
    actionsHandler,
    isHashTagFeedFragment) {

    /**
     * Private, unlike image and image2, which are public.
     */
    private val image3: ImageView = view.findViewById(R.id.image3)

    override fun hideImages() {
        super.hideImages()
        image3.visibility = View.GONE
    }

    override fun showImages(item: Post) {
        super.showImages(item)
        image3.visibility = View.VISIBLE
        // Requires a third attachment with a non-null url; the !! chain throws otherwise.
        ImgHelper.showImage(image3, item.attachments!![2]!!.url!!)
        // The click reports the third attachment's id, which must also be non-null.
        image3.setOnClickListener { view ->

            actionsHandler.onImageClicked(item, item.attachments!![2]!!.id!!)
        }
    }

    companion object {
        fun newInstance(
            onFeedAdapterListener: OnFeedAdapterListener,
            parent: ViewGroup,
            isHashTagFeedFragment: Boolean
        ): RecyclerView.ViewHolder {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_feed_image3,
                parent, false)
            return Image3ViewHolder(itemView, onFeedAdapterListener, isHashTagFeedFragment)
        }
    }
}

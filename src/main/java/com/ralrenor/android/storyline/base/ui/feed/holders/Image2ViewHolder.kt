/*
 * Adds a second image, fed from the second attachment, to the single-image binding. The parent's
 * showImages runs first; then image's scale type is forced to CENTER_CROP, overriding the GIF fit,
 * so both tiles crop. hideImages likewise hides both views.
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

open class Image2ViewHolder(
    view: View,
    actionsHandler: OnFeedAdapterListener,
    isHashTagFeedFragment: Boolean
) : Image1ViewHolder(view,
    actionsHandler,
    isHashTagFeedFragment) {

    val image2: ImageView = view.findViewById(R.id.image2)

    override fun hideImages() {
        super.hideImages()

        image2.visibility = View.GONE
    }

    override fun showImages(item: Post) {
        super.showImages(item)

        image.scaleType = ImageView.ScaleType.CENTER_CROP
        image2.visibility = View.VISIBLE

        // Needs at least two attachments: index 1 on a shorter list throws.
        item.attachments?.let { attachments ->
            attachments[1]?.let { attachment ->
                attachment.url?.let { url ->
                    ImgHelper.showImage(image2, url)
                }
            }
        }

        // The id is read at click time from the post captured here, and it must be non-null for
        // the !! chain to pass.
        image2.setOnClickListener { view ->
            actionsHandler.onImageClicked(item, item.attachments!![1]!!.id!!)
        }
    }

    companion object {
        fun newInstance(
            onFeedAdapterListener: OnFeedAdapterListener,
            parent: ViewGroup,
            isHashTagFeedFragment: Boolean
        ): RecyclerView.ViewHolder {
            // Same inflation as the single-image holder, but with the item_feed_image2 layout.
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_feed_image2,
                parent, false)

            return Image2ViewHolder(itemView, onFeedAdapterListener, isHashTagFeedFragment)
        }
    }
}

/*
 * Binds a post with one image on top of the inherited text binding. A non-empty attachment list
 * loads the first attachment's url into image; otherwise image is hidden. showImages and
 * hideImages are open, and the multi-image holders override them, calling super first so that
 * image is handled before their extra views.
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

open class Image1ViewHolder(
    view: View,
    actionsHandler: OnFeedAdapterListener,
    isHashTagFeedFragment: Boolean
) : TextViewHolder(view,
    actionsHandler,
    isHashTagFeedFragment) {

    val image: ImageView = view.findViewById(R.id.image)

    override fun onBindViewHolder(item: Post, viewPostParent: View?) {
        super.onBindViewHolder(item, viewPostParent)
        item.attachments?.takeIf { it.isNotEmpty() }?.let {
            showImages(item)
        } ?: hideImages()
    }

    /**
     * Same order as the document holder: the flag is set before binding, and the parent setup runs
     * after it.
     */
    override fun onBindPostAsParent(item: Post) {
        isParentPost = true
        onBindViewHolder(item, null)
        setupForParentView()
    }

    /**
     * Index 0 relies on the non-empty check in onBindViewHolder; a null attachment or url skips
     * both loading and the listener.
     */
    open fun showImages(item: Post) {
        image.visibility = View.VISIBLE
        item.attachments?.let { attachments ->
            attachments[0]?.let { attachment ->
                attachment.url?.let { url ->
                    if (url.endsWith(".gif")) {
                        image.scaleType = ImageView.ScaleType.FIT_CENTER
                    } else {
                        image.scaleType = ImageView.ScaleType.CENTER_CROP
                    }

                    ImgHelper.showImage(image, url)

                    // A null attachment id is reported as an empty string.
                    image.setOnClickListener {
                        actionsHandler.onImageClicked(item, attachment.id ?: "")
                    }
                }
            }
        }
    }

    open fun hideImages() {
        image.visibility = View.GONE
    }

    companion object {
        fun newInstance(
            onFeedAdapterListener: OnFeedAdapterListener,
            parent: ViewGroup,
            isHashTagFeedFragment: Boolean
        ): RecyclerView.ViewHolder {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_feed_image1,
                parent, false)

            return Image1ViewHolder(itemView, onFeedAdapterListener,
                isHashTagFeedFragment)
        }
    }
}

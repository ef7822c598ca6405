/*
 * Extends the five-image card with a sixth view that this class only shows and makes tappable; it
 * loads no image into that view. After the superclass chain fills slots one to five, showImages
 * reveals the sixth view. hideImages hides it and removes its listener.
 */
package com.ralrenor.android.storyline.base.ui.feed.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.peldezo.android.storyline.LayoutIds
import com.peldezo.android.storyline.ViewIds
import com.ralrenor.android.storyline.base.ui.feed.OnFeedAdapterListener
import com.ralrenor.android.storyline.domain.repository.room.entity.Post

class Image6ViewHolder(
    view: View,
    actionsHandler: OnFeedAdapterListener,
    isHashTagFeedFragment: Boolean
) :
    Image5ViewHolder(view, actionsHandler, isHashTagFeedFragment) {

    private val image4: ImageView = view.findViewById(ViewIds.image4)
    private val image6: View = view.findViewById(ViewIds.image6)

    companion object {

        fun newInstance(
            onFeedAdapterListener: OnFeedAdapterListener,
            parent: ViewGroup,
            isHashTagFeedFragment: Boolean
        ): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(LayoutIds.feedImage6, parent, false)
            return Image6ViewHolder(view, onFeedAdapterListener, isHashTagFeedFragment)
        }
    }

    override fun hideImages() {
        super.hideImages()
        image6.visibility = View.GONE
        // Removing the listener drops the post it captured, so nothing from an earlier bind stays
        // attached to the hidden view.
        image6.setOnClickListener(null)
    }

    override fun showImages(item: Post) {
        super.showImages(item)
        image6.visibility = View.VISIBLE
        // the sixth view only opens the sixth attachment
        image6.setOnClickListener {
            // The id lookup runs only when the view is tapped, so a sixth attachment with a
            // non-null id must exist at that moment.
            actionsHandler.onImageClicked(item, item.attachments?.get(5)?.id!!)
        }
    }
}

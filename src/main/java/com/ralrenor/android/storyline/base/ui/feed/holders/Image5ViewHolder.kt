/*
 * Adds a fifth image slot on top of Image4ViewHolder, so a five-image card fills or hides slots
 * one to four through the superclass chain before touching its own. newInstance inflates the
 * five-image layout. showImages loads the fifth attachment into the fifth view and sends a tap on
 * it, with that attachment's id, to the listener.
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
import com.ralrenor.android.storyline.util.ImgHelper

open class Image5ViewHolder(
    view: View,
    actionsHandler: OnFeedAdapterListener,
    isHashTagFeedFragment: Boolean
) :
    Image4ViewHolder(view, actionsHandler, isHashTagFeedFragment) {

    private val image5: ImageView = view.findViewById(ViewIds.image5)

    companion object {

        fun newInstance(
            onFeedAdapterListener: OnFeedAdapterListener,
            parent: ViewGroup,
            isHashTagFeedFragment: Boolean
        ): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(LayoutIds.feedImage5, parent, false)
            return Image5ViewHolder(view, onFeedAdapterListener, isHashTagFeedFragment)
        }
    }

    override fun hideImages() {
        super.hideImages()
        image5.visibility = View.GONE
    }

    /**
     * Index 4 is the fifth attachment, so this requires at least five attachments, and the fifth
     * must have a non-null url and id.
     */
    override fun showImages(item: Post) {
        super.showImages(item)
        image5.visibility = View.VISIBLE
        ImgHelper.showImage(
            image5,
            item.attachments?.get(4)?.url!!
        )
        image5.setOnClickListener {
            actionsHandler.onImageClicked(item, item.attachments?.get(4)?.id!!)
        }
    }

}

/*
 * Extends the three-image feed card with a fourth image slot, chaining each step onto
 * Image3ViewHolder so that the superclass handles the earlier slots before this one. newInstance
 * inflates the four-image layout and wraps it. The adapter then calls showImages or hideImages for
 * each post. A tap on the fourth image reports that post and its fourth attachment's id to the
 * listener.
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

open class Image4ViewHolder(
    view: View,
    actionsHandler: OnFeedAdapterListener,
    isHashTagFeedFragment: Boolean
) :
    Image3ViewHolder(view, actionsHandler, isHashTagFeedFragment) {

    private val image4: ImageView = view.findViewById(ViewIds.image4)

    companion object {

        fun newInstance(
            onFeedAdapterListener: OnFeedAdapterListener,
            parent: ViewGroup,
            isHashTagFeedFragment: Boolean
        ): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(LayoutIds.feedImage4, parent, false)
            return Image4ViewHolder(view, onFeedAdapterListener, isHashTagFeedFragment)
        }
    }

    override fun hideImages() {
        super.hideImages()
        image4.visibility = View.GONE
    }

    /**
     * Index 3 is the fourth attachment, so the post must hold at least four attachments, and the
     * fourth must have a non-null url and id.
     */
    override fun showImages(item: Post) {
        super.showImages(item)
        image4.visibility = View.VISIBLE
        ImgHelper.showImage(
            image4,
            item.attachments?.get(3)?.url!!
        )
        image4.setOnClickListener {
            actionsHandler.onImageClicked(item, item.attachments?.get(3)?.id!!)
        }
    }

}

/*
 * Extends the two-image post detail holder with a third image slot. Each override calls the parent
 * first, so hiding or showing runs through the whole chain of earlier slots before handling the
 * third. The third image loads from attachment index 2 and reports that attachment's id when
 * tapped.
 */
package com.ralrenor.android.storyline.modules.detail.ui.holders.post

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.peldezo.android.storyline.LayoutIds
import com.peldezo.android.storyline.ViewIds
import com.ralrenor.android.storyline.domain.repository.room.entity.Post
import com.ralrenor.android.storyline.modules.detail.ui.adapter.DetailAdapter
import com.ralrenor.android.storyline.util.ImgHelper

/**
 * handles 3 image2Post view holder.
 */
open class Image3DetailViewHolder(view: View, actionsHandler: DetailAdapter.OnDetailAdapterListener) :
    Image2DetailViewHolder(view, actionsHandler) {
    private val image3: ImageView = view.findViewById(ViewIds.image3)

    override fun hideImages() {
        super.hideImages()
        image3.visibility = View.GONE
    }

    /**
     * Needs at least three attachments, and the third must have a non-null url, or the non-null
     * assertion throws during binding. The server id and the attachment id are read only when the
     * image is tapped.
     */
    override fun showImages(item: Post){
        super.showImages(item)
        image3.visibility = View.VISIBLE
        ImgHelper
            .showImage(image3, item.attachments?.get(2)?.url!!)
        image3.setOnClickListener {
            actionsHandler.onImageClicked(item.serverId!!, item.attachments?.get(2)?.id!!)
        }
    }

    companion object {
        fun newInstance(adapter: DetailAdapter, parent: ViewGroup): RecyclerView.ViewHolder {
            // Inflates the three-image layout, which must contain every image id looked up by this
            // class and its ancestors.
            val view = LayoutInflater.from(adapter.context).inflate(LayoutIds.detailImage3, parent, false)
            return Image3DetailViewHolder(
                view,
                adapter.onDetailAdapterListener
            )
        }
    }
}

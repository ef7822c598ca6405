/*
 * Adds a fifth image slot to the four-image holder. Each override calls super first, so showing a
 * post fills slots one through four and then the fifth, which loads from attachment index 4.
 * Hiding runs through the same chain of slots.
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
 * handles 5 image2Post view holder.
 */
open class Image5DetailViewHolder(view: View, actionsHandler: DetailAdapter.OnDetailAdapterListener) :
    Image4DetailViewHolder(view, actionsHandler) {
    private val image5: ImageView = view.findViewById(ViewIds.image5)

    override fun hideImages() {
        super.hideImages()
        image5.visibility = View.GONE
    }

    /**
     * Needs at least five attachments, and the fifth must have a non-null url. The fifth
     * attachment's id and the post's server id are dereferenced only when the image is tapped.
     */
    override fun showImages(item: Post){
        super.showImages(item)
        image5.visibility = View.VISIBLE
        ImgHelper
            .showImage(image5, item.attachments?.get(4)?.url!!)
        image5.setOnClickListener {
            actionsHandler.onImageClicked(item.serverId!!, item.attachments?.get(4)?.id!!)
        }
    }

    companion object {
        fun newInstance(adapter: DetailAdapter, parent: ViewGroup): RecyclerView.ViewHolder {
            // The five-image layout must contain every image id looked up along the holder chain.
            val view = LayoutInflater.from(adapter.context).inflate(LayoutIds.detailImage5, parent, false)
            return Image5DetailViewHolder(
                view,
                adapter.onDetailAdapterListener
            )
        }
    }
}

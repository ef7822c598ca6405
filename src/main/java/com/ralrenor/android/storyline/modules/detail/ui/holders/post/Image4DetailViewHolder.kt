/*
 * Adds a fourth image slot on top of the three-image holder. Because each override calls super
 * first, showing a post fills the slots in order up to the fourth, which loads from attachment
 * index 3. Hiding clears the same chain of slots.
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
 * handles 4 image2Post view holder.
 */
open class Image4DetailViewHolder(view: View, actionsHandler: DetailAdapter.OnDetailAdapterListener) :
    Image3DetailViewHolder(view, actionsHandler) {
    private val image4: ImageView = view.findViewById(ViewIds.image4)
    override fun hideImages() {
        super.hideImages()
        image4.visibility = View.GONE
    }

    /**
     * Needs at least four attachments, and the fourth must have a non-null url. Its id and the
     * post's server id are read only on tap, so a null in either throws at that point.
     */
    override fun showImages(item: Post){
        super.showImages(item)
        image4.visibility = View.VISIBLE
        ImgHelper
            .showImage(image4, item.attachments?.get(3)?.url!!)
        image4.setOnClickListener {
            actionsHandler.onImageClicked(item.serverId!!, item.attachments?.get(3)?.id!!)
        }
    }

    companion object {
        fun newInstance(adapter: DetailAdapter, parent: ViewGroup): RecyclerView.ViewHolder {
            // The inflated layout must hold the image ids looked up by all four holder levels.
            val view = LayoutInflater.from(adapter.context).inflate(LayoutIds.detailImage4, parent, false)
            return Image4DetailViewHolder(
                view,
                adapter.onDetailAdapterListener
            )
        }
    }
}

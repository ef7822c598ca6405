/*
 * Serves six-image posts by building on the five-image holder. After the parent chain has run, it
 * toggles image4 and a sixth view. The sixth view is a plain View and loads no picture here; it
 * only reports attachment index 5 when tapped.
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

/**
 * handles 6 image2Post view holder.
 */
class Image6DetailViewHolder(view: View, actionsHandler: DetailAdapter.OnDetailAdapterListener) :
    Image5DetailViewHolder(view, actionsHandler) {
    /**
     * Looks up the same id as the ancestor's image4 field, so both fields point to the view found
     * by that id, and its visibility is set once in each class.
     */
    private val image4: ImageView = view.findViewById(ViewIds.image4)
    private val image6: View = view.findViewById(ViewIds.image6)

    override fun hideImages() {
        super.hideImages()
        image4.visibility = View.GONE
        image6.visibility = View.GONE
    }

    override fun showImages(item: Post){
        super.showImages(item)
        image4.visibility = View.VISIBLE
        image6.visibility = View.VISIBLE
        // A tap reads attachment index 5, so the post needs six attachments, a non-null sixth id
        // and a non-null server id at tap time.
        image6.setOnClickListener {
            actionsHandler
                .onImageClicked(item.serverId!!, item.attachments?.get(5)?.id!!)
        }
    }

    companion object {
        fun newInstance(adapter: DetailAdapter, parent: ViewGroup): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(adapter.context).inflate(LayoutIds.detailImage6, parent, false)
            return Image6DetailViewHolder(
                view,
                adapter.onDetailAdapterListener
            )
        }
    }
}

/*
 * Extends the one-image holder with a second image. Each override first runs the parent version
 * for image, then does the same for image2 with the attachment at index 1. A tap on image2 reports
 * that attachment's id.
 */
package com.ralrenor.android.storyline.modules.detail.ui.holders.post

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.peldezo.android.storyline.R
import com.ralrenor.android.storyline.domain.repository.room.entity.Post
import com.ralrenor.android.storyline.modules.detail.ui.adapter.DetailAdapter
import com.ralrenor.android.storyline.util.ImgHelper

open class Image2DetailViewHolder(
    view: View,
    actionsHandler: DetailAdapter.OnDetailAdapterListener
) : Image1DetailViewHolder(view, actionsHandler) {

    val image2: ImageView = view.findViewById(R.id.image2)

    override fun hideImages() {
        super.hideImages()
        image2.visibility = View.GONE
    }

    override fun showImages(item: Post) {
        // The parent loads attachment 0 into image, so only index 1 is handled here.
        super.showImages(item)
        image2.visibility = View.VISIBLE
        // This expects at least two attachments: with one, get(1) throws. The ?. chain only guards
        // a null list, element or URL, and a null URL leaves image2 shown with nothing loaded.
        item.attachments?.get(1)?.url?.also {
            ImgHelper.showImage(image2, it)
        }

        image2.setOnClickListener {
            // Same as the first image, but with the id of attachment 1, read at click time.
            actionsHandler.onImageClicked(item.serverId!!, item.attachments?.get(1)?.id!!)
        }
    }

    companion object {

        fun newInstance(adapter: DetailAdapter, parent: ViewGroup?): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(adapter.context)
                .inflate(R.layout.layout_image_2_detail, parent, false)
            return Image2DetailViewHolder(view, adapter.onDetailAdapterListener)
        }
    }
}

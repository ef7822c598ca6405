/*
 * Binds a post with one image on top of the text binding from TextDetailViewHolder. It hides the
 * content view when the post has no spannable content, and it loads the first attachment's URL
 * into image. A tap on the image reports the post's serverId and the attachment id to the
 * listener. hideImages and showImages are open so Image2DetailViewHolder can add a second image.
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

open class Image1DetailViewHolder(
    view: View,
    actionsHandler: DetailAdapter.OnDetailAdapterListener
) : TextDetailViewHolder(view, actionsHandler) {

    private val separator: View = view.findViewById(R.id.separatorTop)

    val image: ImageView = view.findViewById(R.id.image)

    override fun onBindPostAsParent(item: Post) {
        isParentPost = true
        onBindViewHolder(item, null)
        setupForParentView()
    }

    override fun onBindViewHolder(item: Post, viewPostParent: View?) {
        super.onBindViewHolder(item, viewPostParent)
        // This runs after the parent bind, so this visibility overrides whatever the parent set
        // for content.
        if (item.spannableContent == null) {
            content.visibility = View.GONE
        } else {
            content.visibility = View.VISIBLE
        }
        // A null or empty attachment list hides the image instead of loading it.
        if (item.attachments?.isNotEmpty() == true) {
            showImages(item)
        } else {
            hideImages()
        }
    }

    open fun hideImages() {
        image.visibility = View.GONE
    }

    open fun showImages(item: Post) {
        image.visibility = View.VISIBLE
        // The first attachment must have a URL, or !! throws during binding.
        ImgHelper.showImage(image, item.attachments?.get(0)?.url!!)

        image.setOnClickListener {
            // The ids are looked up from the captured item at click time, and !! throws if either
            // is null.
            actionsHandler.onImageClicked(item.serverId!!, item.attachments?.get(0)?.id!!)
        }
    }

    companion object {

        fun newInstance(adapter: DetailAdapter, parent: ViewGroup?): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(adapter.context)
                .inflate(R.layout.layout_image_1_detail, parent, false)
            return Image1DetailViewHolder(view, adapter.onDetailAdapterListener)
        }
    }
}

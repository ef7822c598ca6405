/*
 * Shows a text post plus a link preview built from the first URL metadata entry. The inherited
 * text binding runs first, then the title, url and an optional thumbnail are filled in. Tapping
 * the whole item passes the entry's url to the adapter listener. Binding as a parent sets the
 * parent flag before the shared bind and applies the parent setup after it.
 */
package com.ralrenor.android.storyline.modules.detail.ui.holders.post

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.peldezo.android.storyline.LayoutIds
import com.peldezo.android.storyline.ViewIds
import com.ralrenor.android.storyline.domain.repository.room.entity.Post
import com.ralrenor.android.storyline.modules.detail.ui.adapter.DetailAdapter
import com.ralrenor.android.storyline.util.ImgHelper

/**
 * handles postID with link attachment view holder.
 */
class LinkDetailViewHolder(view: View, actionsHandler: DetailAdapter.OnDetailAdapterListener) :
    TextDetailViewHolder(view, actionsHandler) {
    private val linkTitle: TextView = view.findViewById(ViewIds.linkTitle)
    private val linkUrl: TextView = view.findViewById(ViewIds.linkUrl)
    private val image: ImageView = view.findViewById(ViewIds.image)
    /**
     * The flag is raised before the bind and setupForParentView runs last, so its view changes
     * come after everything the bind sets. No parent view is passed on this path.
     */
    override fun onBindPostAsParent(item: Post) {
        isParentPost = true
        onBindViewHolder(item, null)
        setupForParentView()
    }
    override fun onBindViewHolder(item: Post, viewPostParent: View?) {
        super.onBindViewHolder(item, viewPostParent)
        // Only the first metadata entry is used; null metadata clears the link views and click
        // listener, then returns early.
        val infoUrl = item.urlMetadata?.get(0)
        if (infoUrl == null) {
            linkTitle.text = null
            linkUrl.text = null
            image.visibility = View.GONE
            itemView.setOnClickListener(null)
            return
        }
        linkTitle.text = infoUrl.title
        linkUrl.text = infoUrl.url
        // A null or empty image url hides the thumbnail instead of loading it. Here orEmpty only
        // satisfies the non-null parameter, since the string is known to be non-empty.
        if (infoUrl.image.isNullOrEmpty()) {
            image.visibility = View.GONE
        } else {
            image.visibility = View.VISIBLE
            ImgHelper.showImage(image, infoUrl.image.orEmpty())
        }
        itemView.setOnClickListener {
            // A tap on a preview whose entry has no url does nothing.
            infoUrl.url?.let { url -> actionsHandler.onLinkClicked(url) }
        }
    }
    companion object {
        fun newInstance(adapter: DetailAdapter, parent: ViewGroup): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(adapter.context).inflate(LayoutIds.detailLink, parent, false)
            return LinkDetailViewHolder(
                view,
                adapter.onDetailAdapterListener
            )
        }
    }
}

/*
 * Shows a text post followed by an RSS preview taken from the first URL metadata entry. The
 * inherited text binding runs first. Then three private helpers each fill one part of the preview
 * (image, title and author line), hiding their view when its field is null or empty. Taps are
 * forwarded with the entry's url to the adapter listener by the preview layout, not the whole
 * item. Binding as a parent wraps the same bind between setting the parent flag and applying the
 * parent setup.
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
import com.ralrenor.android.storyline.domain.model.UrlMetadata
import com.ralrenor.android.storyline.domain.repository.room.entity.Post
import com.ralrenor.android.storyline.modules.detail.ui.adapter.DetailAdapter
import com.ralrenor.android.storyline.util.ImgHelper

/**
 * handles postID with rss attachment view holder.
 */
class RssExternalDetailViewHolder(view: View, actionsHandler: DetailAdapter.OnDetailAdapterListener) :
    TextDetailViewHolder(view, actionsHandler) {
    private val rssExternalLayout: View = view.findViewById(ViewIds.rssExternalLayout)
    private val image: ImageView = view.findViewById(ViewIds.image)
    private val rssExternalTitle: TextView = view.findViewById(ViewIds.rssExternalTitle)
    private val authorRssExternal: TextView = view.findViewById(ViewIds.rssExternalAuthor)

    /**
     * Joins the authors after a fixed prefix, adding a comma and a space only when another author
     * follows. For authors A and B the text is "Authors: A, B"; for a single author A it is
     * "Authors: A".
     */
    private fun showAuthors(infoUrl: UrlMetadata) {
        if (infoUrl.authors.isNullOrEmpty()) {
            authorRssExternal.visibility = View.GONE
        } else {
            val authorsStringBuilder = StringBuilder("Authors: ")
            infoUrl.authors?.forEachIndexed { index, item ->
                authorsStringBuilder.append(item)
                if (index + 1 < (infoUrl.authors?.size ?: 0)) {
                    authorsStringBuilder.append(", ")
                }
            }
            authorRssExternal.text = authorsStringBuilder.toString()
            authorRssExternal.visibility = View.VISIBLE
        }
    }
    /**
     * A null or empty image url hides the view. Otherwise the view is made visible and the image
     * is loaded into it.
     */
    private fun showImage(infoUrl: UrlMetadata) {
        if (infoUrl.image.isNullOrEmpty()) {
            image.visibility = View.GONE
        } else {
            image.visibility = View.VISIBLE
            ImgHelper.showImage(image, infoUrl.image.orEmpty())
        }
    }
    /**
     * A null or empty title hides the title view instead of showing blank text.
     */
    private fun showTitle(infoUrl: UrlMetadata) {
        if (infoUrl.title.isNullOrEmpty()) {
            rssExternalTitle.visibility = View.GONE
        } else {
            rssExternalTitle.text = infoUrl.title
            rssExternalTitle.visibility = View.VISIBLE
        }
    }
    /**
     * The parent flag is set before the bind and setupForParentView runs after it, so its changes
     * are applied last. No parent view is passed.
     */
    override fun onBindPostAsParent(item: Post) {
        isParentPost = true
        onBindViewHolder(item, null)
        setupForParentView()
    }

    override fun onBindViewHolder(item: Post, viewPostParent: View?) {
        super.onBindViewHolder(item, viewPostParent)
        // With null or empty metadata the whole preview step is skipped, so this bind changes none
        // of the preview views or the layout's listener. The emptiness check guards get(0), and
        // the elvis return covers a null first entry.
        if (item.urlMetadata.isNullOrEmpty().not()) {
            val infoUrl = item.urlMetadata?.get(0)
            infoUrl ?: return
            showImage(infoUrl)
            showTitle(infoUrl)
            showAuthors(infoUrl)
            val url = infoUrl.url
            // With a null url any listener already on the layout from an earlier bind is cleared.
            if (url != null) {
                rssExternalLayout.setOnClickListener {
                    actionsHandler.onLinkClicked(url)
                }
            } else {
                rssExternalLayout.setOnClickListener(null)
            }
        }
    }

    companion object {
        fun newInstance(adapter: DetailAdapter, parent: ViewGroup): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(adapter.context).inflate(LayoutIds.detailRssExternal, parent, false)
            return RssExternalDetailViewHolder(
                view,
                adapter.onDetailAdapterListener
            )
        }
    }

}

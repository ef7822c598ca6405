/*
 * Shows a post with a link preview. The text-post binding from TextViewHolder runs first. Then the
 * first url metadata entry fills a title, a url, an optional image and a tappable preview area.
 * Only entry zero is used, so a post with three metadata entries shows just the first.
 * onBindPostAsParent reuses the same binding for a post shown as a parent, with no enclosing view.
 */
package com.ralrenor.android.storyline.base.ui.feed.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.peldezo.android.storyline.LayoutIds
import com.peldezo.android.storyline.ViewIds
import com.ralrenor.android.storyline.base.ui.feed.OnFeedAdapterListener
import com.ralrenor.android.storyline.domain.repository.room.entity.Post
import com.ralrenor.android.storyline.util.ImgHelper

class LinkViewHolder(
    view: View,
    actionsHandler: OnFeedAdapterListener,
    isHashTagFeedFragment: Boolean
) :
    TextViewHolder(view, actionsHandler, isHashTagFeedFragment) {

    private val layoutLinkPost: View = view.findViewById(ViewIds.layoutLinkPost)
    private val linkTitle: TextView = view.findViewById(ViewIds.linkTitle)
    private val linkUrl: TextView = view.findViewById(ViewIds.linkUrl)
    private val image: ImageView = view.findViewById(ViewIds.image)

    companion object {

        fun newInstance(
            onFeedAdapterListener: OnFeedAdapterListener,
            parent: ViewGroup,
            isHashTagFeedFragment: Boolean
        ): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(LayoutIds.feedLink, parent, false)
            return LinkViewHolder(
                view,
                onFeedAdapterListener,
                isHashTagFeedFragment
            )
        }
    }

    override fun onBindViewHolder(
        item: Post,
        viewPostParent: View?,
    ) {
        super.onBindViewHolder(item, viewPostParent)
        // A null metadata list counts as size 0 and takes the clearing branch below.
        if ((item.urlMetadata?.size ?: 0) > 0) {
            item.urlMetadata?.get(0)?.let { infoUrl ->
                linkTitle.text = infoUrl.title
                linkUrl.text = infoUrl.url
                // Null and empty image strings both hide the thumbnail, so a thumbnail from a
                // previous bind is not left visible.
                if (infoUrl.image.isNullOrEmpty()) {
                    image.visibility = View.GONE
                } else {
                    image.visibility = View.VISIBLE
                    ImgHelper.showImage(image, infoUrl.image ?: "")
                }
                layoutLinkPost.setOnClickListener {
                    // A tap on a preview whose entry has no url does nothing.
                    infoUrl.url?.let { url -> actionsHandler.onLinkClicked(item, url) }
                }
            }
        } else {
            // Without metadata the preview and tap target of an earlier bind are cleared.
            linkTitle.text = null
            linkUrl.text = null
            image.visibility = View.GONE
            layoutLinkPost.setOnClickListener(null)
        }
    }

    override fun onBindPostAsParent(item: Post) {
        // The flag is set before binding, so it is already in place while onBindViewHolder runs.
        // setupForParentView runs afterwards, so it works on the freshly bound views.
        isParentPost = true
        onBindViewHolder(item, null)
        setupForParentView()
    }

}

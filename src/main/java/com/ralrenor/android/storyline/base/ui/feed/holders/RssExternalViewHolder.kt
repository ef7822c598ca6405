/*
 * Renders a post from an external RSS source. On top of the text-post binding, it labels the user
 * role with a fixed string and shows the image, title and author list from the first url metadata
 * entry. onBindViewHolder first hides all three optional parts. Then showImage, showTitle and
 * showAuthors each turn their part back on only when the entry has data for it. Tapping the whole
 * card reports the entry's url to the listener, and onBindPostAsParent runs the same binding for a
 * parent post.
 */
package com.ralrenor.android.storyline.base.ui.feed.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.peldezo.android.storyline.LayoutIds
import com.peldezo.android.storyline.StringRes
import com.peldezo.android.storyline.ViewIds
import com.ralrenor.android.storyline.base.ui.feed.OnFeedAdapterListener
import com.ralrenor.android.storyline.domain.model.UrlMetadata
import com.ralrenor.android.storyline.domain.repository.room.entity.Post
import com.ralrenor.android.storyline.util.ImgHelper

class RssExternalViewHolder(
    view: View,
    actionsHandler: OnFeedAdapterListener,
    isHashTagFeedFragment: Boolean
) :
    TextViewHolder(view, actionsHandler, isHashTagFeedFragment) {

    private val rssExternalTitle: TextView = view.findViewById(ViewIds.rssExternalTitle)
    private val authorRssExternal: TextView = view.findViewById(ViewIds.rssExternalAuthor)
    private val image: ImageView = view.findViewById(ViewIds.image)


    companion object {

        fun newInstance(
            onFeedAdapterListener: OnFeedAdapterListener,
            parent: ViewGroup,
            isHashTagFeedFragment: Boolean
        ): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(LayoutIds.feedRssExternal, parent, false)
            return RssExternalViewHolder(
                view,
                onFeedAdapterListener,
                isHashTagFeedFragment
            )
        }
    }

    private fun showImage(infoUrl: UrlMetadata) {
        if (infoUrl.image.isNullOrEmpty()) {
            image.visibility = View.GONE
        } else {
            image.visibility = View.VISIBLE
            ImgHelper.showImage(image, infoUrl.image ?: "")
        }

    }

    /**
     * Null and empty titles are treated alike and hide the line.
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
     * Joins the authors with a comma between neighbours and no trailing separator, so ["X", "Y"]
     * gives "Authors: X, Y". A null or empty list hides the line.
     */
    private fun showAuthors(infoUrl: UrlMetadata) {
        val authors = infoUrl.authors
        if (authors != null) {
            if (authors.isNotEmpty()) {
                val builder = StringBuilder( )
                builder.append("Authors: ")
                for ((index, author) in authors.withIndex()) {
                    builder.append(author)
                    if (index + 1 < authors.size) {
                        builder.append(", ")
                    }
                }
                authorRssExternal.text = builder.toString()
                authorRssExternal.visibility = View.VISIBLE
            }
            else
                authorRssExternal.visibility = View.GONE
        }
        else
            authorRssExternal.visibility = View.GONE
    }

    override fun onBindViewHolder(item: Post, viewPostParent: View?) {
        super.onBindViewHolder(item, viewPostParent)
        userRoleDescription.text = itemView.context.getString(StringRes.rssExternalRole)
        userRoleDescription.visibility = View.VISIBLE
        // Resetting the optional parts here means a row reused from a post that had an image,
        // title or authors shows none of them unless the current entry supplies its own.
        image.visibility = View.GONE
        rssExternalTitle.visibility = View.GONE
        authorRssExternal.visibility = View.GONE
        if (!item.urlMetadata.isNullOrEmpty()) {
            val infoUrl = item.urlMetadata?.get(0)
            if (infoUrl != null) {
                showImage(infoUrl)
                showTitle(infoUrl)
                showAuthors(infoUrl)
            }
            // If entry zero is null, the listener still reports the post, with an empty string as
            // the url.
            itemView.setOnClickListener {
                actionsHandler.onLinkClicked(item, infoUrl?.url ?: "")
            }
        } else {
            // nothing to open without link metadata
            itemView.setOnClickListener { }
        }
    }

    /**
     * Same order as in the link card: the flag first, then the bind with no parent view, then
     * setupForParentView over the bound views.
     */
    override fun onBindPostAsParent(item: Post) {
        isParentPost = true
        onBindViewHolder(item, null)
        setupForParentView()
    }
}

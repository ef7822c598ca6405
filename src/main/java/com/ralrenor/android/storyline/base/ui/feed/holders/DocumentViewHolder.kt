/*
 * Binds a feed post that carries a document on top of the inherited text binding. A non-empty
 * attachment list makes the first attachment fill a document info block with its name, page count
 * and readable size. A preview URL gives the block a styled background with white text and loads
 * the preview into image, which takes the clicks. Without one, the block shows an icon in the
 * theme text color and takes the clicks itself.
 */
package com.ralrenor.android.storyline.base.ui.feed.holders

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView
import com.peldezo.android.storyline.R
import com.ralrenor.android.resources.getColorAttribute
import com.ralrenor.android.storyline.base.ui.feed.OnFeedAdapterListener
import com.ralrenor.android.storyline.domain.repository.room.entity.Post
import com.ralrenor.android.storyline.util.ImgHelper

open class DocumentViewHolder(
    view: View,
    actionsHandler: OnFeedAdapterListener,
    isHashTagFeedFragment: Boolean
) : TextViewHolder(view,
    actionsHandler,
    isHashTagFeedFragment) {

    /**
     * Preview of the first attachment; visible only while that attachment has a previewUrl.
     */
    val image: ImageView = view.findViewById(R.id.image)
    private val documentInfoLayout: View = view.findViewById(R.id.documentInfoLayout)
    private val documentIcon: AppCompatImageView = view.findViewById(R.id.documentIcon)
    private val documentName: MaterialTextView = view.findViewById(R.id.documentName)
    private val documentPages: MaterialTextView = view.findViewById(R.id.documentPages)
    private val documentSeparator: MaterialTextView = view.findViewById(R.id.documentSeparator)
    private val documentSize: MaterialTextView = view.findViewById(R.id.documentSize)

    /**
     * Sets the inherited parent flag before binding so it is already set during the bind, and runs
     * setupForParentView last so nothing the bind sets overrides it.
     */
    override fun onBindPostAsParent(item: Post) {
        isParentPost = true
        onBindViewHolder(item, null)
        setupForParentView()
    }

    override fun onBindViewHolder(item: Post, viewPostParent: View?) {
        super.onBindViewHolder(item, viewPostParent)
        // A null or empty list makes this chain yield null, so the elvis hides the block; this
        // call therefore hands showDocumentInfo at least one attachment.
        item.attachments?.takeIf { it.isNotEmpty() }?.let {
            showDocumentInfo(item)
        } ?: hideDocumentInfo()
    }

    /**
     * Hides the block and preview only; texts and styling from a previous bind stay on the hidden
     * views.
     */
    open fun hideDocumentInfo() {
        documentInfoLayout.visibility = View.GONE
        image.visibility = View.GONE
    }

    /**
     * Shows both views first, then the branches below narrow that: a null list or a null first
     * element hides both again. Index 0 needs a non-empty list, which onBindViewHolder checks.
     */
    open fun showDocumentInfo(item: Post) {
        documentInfoLayout.visibility = View.VISIBLE
        image.visibility = View.VISIBLE
        item.attachments?.let { attachments ->
            attachments[0]?.let { attachment ->
                documentName.text = attachment.originalName

                // Missing meta counts as 0 pages, which hides the page count; e.g. pagesCount 3
                // passes 3 as the quantity that picks the plural form and 3 as the format
                // argument.
                val pages: Int = attachment.meta?.pagesCount ?: 0
                if (pages > 0) {
                    documentPages.visibility = View.VISIBLE
                    documentSeparator.visibility = View.VISIBLE
                    documentPages.text = documentPages.context.resources
                        .getQuantityString(R.plurals.pages, pages, pages)
                } else {
                    documentPages.visibility = View.GONE
                    // INVISIBLE hides the separator but keeps its space in the layout, unlike
                    // GONE.
                    documentSeparator.visibility = View.INVISIBLE
                }

                documentSize.text = buildSize(documentSize.context, attachment.size ?: 0L)
                if (documentPages.visibility == View.VISIBLE) {
                    documentSeparator.visibility = View.VISIBLE
                }
                documentSize.visibility = View.VISIBLE

                // Holders are recycled, so each branch sets the background, icon, text colors and
                // block listener again rather than relying on an earlier bind.
                attachment.previewUrl?.let { previewUrl ->
                    image.visibility = View.VISIBLE

                    documentInfoLayout.setBackgroundResource(R.drawable.document_info_background)
                    // With the block's listener and clickability cleared, the preview image is the
                    // click target in this branch.
                    documentInfoLayout.setOnClickListener(null)
                    documentInfoLayout.isClickable = false
                    documentIcon.visibility = View.GONE
                    documentName.setTextColor(ContextCompat.getColor(documentName.context, android.R.color.white))
                    documentPages.setTextColor(ContextCompat.getColor(documentPages.context, android.R.color.white))
                    documentSeparator.setTextColor(ContextCompat.getColor(documentSeparator.context, android.R.color.white))
                    documentSize.setTextColor(ContextCompat.getColor(documentSize.context, android.R.color.white))

                    // A URL ending in .gif is fitted whole inside the view; any other preview is
                    // cropped to fill it.
                    if (previewUrl.endsWith(".gif")) {
                        image.scaleType = ImageView.ScaleType.FIT_CENTER
                    } else {
                        image.scaleType = ImageView.ScaleType.CENTER_CROP
                    }

                    ImgHelper.showImage(image, previewUrl)
                    // Reports the post with an empty attachment id, whereas the image holders pass
                    // the attachment's id.
                    image.setOnClickListener {
                        actionsHandler.onImageClicked(item, "")
                    }
                } ?: kotlin.run {
                    // Without a preview, the block gets a transparent background, the icon and the
                    // theme's documentTextColor, and becomes the click target itself.
                    documentInfoLayout.setBackgroundColor(ContextCompat.getColor(documentInfoLayout.context, android.R.color.transparent))
                    documentIcon.visibility = View.VISIBLE
                    documentName.setTextColor(documentName.context.getColorAttribute(R.attr.documentTextColor))
                    documentPages.setTextColor(documentPages.context.getColorAttribute(R.attr.documentTextColor))
                    documentSeparator.setTextColor(documentSeparator.context.getColorAttribute(R.attr.documentTextColor))
                    documentSize.setTextColor(documentSize.context.getColorAttribute(R.attr.documentTextColor))

                    image.visibility = View.GONE

                    documentInfoLayout.setOnClickListener {
                        actionsHandler.onImageClicked(item, "")
                    }
                }
            } ?: kotlin.run {
                documentInfoLayout.visibility = View.GONE
                image.visibility = View.GONE
            }
        } ?: kotlin.run {
            documentInfoLayout.visibility = View.GONE
            image.visibility = View.GONE
        }
    }

    /**
     * Binary units: each step is 1024 times the one before.
     */
    companion object {
        private const val ONE_KILO_BYTE = 1024L
        private const val ONE_MEGA_BYTE = ONE_KILO_BYTE * 1024L
        private const val ONE_GIGA_BYTE = ONE_MEGA_BYTE * 1024L


        /**
         * Picks the first unit the size falls below and truncates by integer division: 1536 gives
         * 1 with the KB template, 5000000 gives 4 with the MB template. Values under 1024,
         * including 0 and negatives, use the bytes template with the raw count.
         */
        fun buildSize(context: Context, size: Long): String {
            return when {
                size < ONE_KILO_BYTE -> context.getString(R.string.template_size_bytes, size)
                size < ONE_MEGA_BYTE -> context.getString(R.string.template_size_kb,
                    (size / ONE_KILO_BYTE).toInt())
                size < ONE_GIGA_BYTE -> context.getString(R.string.template_size_mb,
                    (size / ONE_MEGA_BYTE).toInt())
                else -> context.getString(R.string.template_size_mb,
                    (size / ONE_GIGA_BYTE).toInt())
            }
        }

        /**
         * Inflates with attachToRoot false, since RecyclerView attaches item views itself; parent
         * only supplies layout params.
         */
        fun newInstance(
            onFeedAdapterListener: OnFeedAdapterListener,
            parent: ViewGroup,
            isHashTagFeedFragment: Boolean
        ): RecyclerView.ViewHolder {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_feed_document,
                parent, false)

            return DocumentViewHolder(itemView, onFeedAdapterListener, isHashTagFeedFragment)
        }
    }
}

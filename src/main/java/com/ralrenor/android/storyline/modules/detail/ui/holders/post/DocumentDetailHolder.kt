/*
 * Shows a post's first attachment as a document block beneath the text bound by
 * TextDetailViewHolder. If the attachment has a preview URL, it is drawn as an image with white
 * labels. Otherwise it shows an icon with themed labels, and the block itself takes clicks. Both
 * paths report clicks as the post's serverId and the attachment id to the adapter's listener. The
 * companion inflates the holder and formats byte sizes.
 */
package com.ralrenor.android.storyline.modules.detail.ui.holders.post

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView
import com.peldezo.android.storyline.R
import com.ralrenor.android.resources.getColorAttribute
import com.ralrenor.android.storyline.base.ui.feed.holders.DocumentViewHolder
import com.ralrenor.android.storyline.domain.repository.room.entity.Post
import com.ralrenor.android.storyline.modules.detail.ui.adapter.DetailAdapter
import com.ralrenor.android.storyline.util.ImgHelper

open class DocumentDetailHolder(
    view: View,
    actionsHandler: DetailAdapter.OnDetailAdapterListener
) : TextDetailViewHolder(view, actionsHandler) {

    private val documentInfoLayout: View = view.findViewById(R.id.documentInfoLayout)
    private val documentIcon: AppCompatImageView =
        view.findViewById(R.id.documentIcon)
    private val documentName: MaterialTextView = view.findViewById(R.id.documentName)
    private val documentPages: MaterialTextView = view.findViewById(R.id.documentPages)
    private val documentSeparator: MaterialTextView =
        view.findViewById(R.id.documentSeparator)
    private val documentSize: MaterialTextView = view.findViewById(R.id.documentSize)
    val image: ImageView = view.findViewById(R.id.image)

    /**
     * This is open, so subclasses can hide their own extra views along with the document block.
     */
    open fun hideDocumentInfo() {
        documentInfoLayout.visibility = View.GONE
        image.visibility = View.GONE
    }

    /**
     * isParentPost is set before binding, binding runs with no parent view, and setupForParentView
     * runs last, on top of the normal bind.
     */
    override fun onBindPostAsParent(item: Post) {
        isParentPost = true
        onBindViewHolder(item, null)
        setupForParentView()
    }

    override fun onBindViewHolder(item: Post, viewPostParent: View?) {
        super.onBindViewHolder(item, viewPostParent)

        // Only a non-null, non-empty attachment list shows the block. A null or empty list hides
        // it.
        if (item.attachments?.isNotEmpty() == true) {
            showDocumentInfo(item)
        } else {
            hideDocumentInfo()
        }
    }

    open fun showDocumentInfo(item: Post) {
        documentInfoLayout.visibility = View.VISIBLE
        image.visibility = View.VISIBLE
        // The elvis only catches a null list or a null first element. An empty list must be kept
        // out by the caller, because get(0) on it throws.
        val attachment = item.attachments?.get(0) ?: run {
            documentInfoLayout.visibility = View.GONE
            image.visibility = View.GONE
            return
        }
        documentName.text = attachment.originalName

        // A missing page count counts as 0, which hides the page label.
        val pages = attachment.meta?.pagesCount ?: 0
        if (pages > 0) {
            documentPages.visibility = View.VISIBLE
            documentSeparator.visibility = View.VISIBLE
            documentPages.text = documentPages.context.resources
                .getQuantityString(R.plurals.document_pages, pages, pages)
        } else {
            documentPages.visibility = View.GONE
            // INVISIBLE rather than GONE keeps the separator's space in the row.
            documentSeparator.visibility = View.INVISIBLE
        }
        documentSize.text = DocumentViewHolder.buildSize(documentSize.context, attachment.size ?: 0L)

        if (documentPages.isVisible) {
            documentSeparator.visibility = View.VISIBLE
        }
        documentSize.visibility = View.VISIBLE

        // Holders are recycled, so each branch resets the background, clickability, icon, text
        // colours and image visibility that the other branch changes. Otherwise a previous post's
        // look would carry over.
        val previewUrl = attachment.previewUrl
        if (previewUrl != null) {
            image.visibility = View.VISIBLE
            documentInfoLayout.setBackgroundResource(R.drawable.preview_background)
            documentInfoLayout.setOnClickListener(null)
            documentInfoLayout.isClickable = false
            documentIcon.visibility = View.GONE
            documentName.setTextColor(ContextCompat.getColor(documentName.context, android.R.color.white))
            documentPages.setTextColor(ContextCompat.getColor(documentPages.context, android.R.color.white))
            documentSeparator.setTextColor(ContextCompat.getColor(documentSeparator.context, android.R.color.white))
            documentSize.setTextColor(ContextCompat.getColor(documentSize.context, android.R.color.white))
            // This matches ".gif" anywhere in the URL. FIT_CENTER shows the whole animation, while
            // other previews are cropped to fill the view.
            if (previewUrl.contains(".gif")) {
                image.scaleType = ImageView.ScaleType.FIT_CENTER
            } else {
                image.scaleType = ImageView.ScaleType.CENTER_CROP
            }
            ImgHelper.showImage(image, previewUrl)

            image.setOnClickListener {
                // The ids are read when the click happens. A null serverId or attachment id then
                // throws through !!.
                actionsHandler.onImageClicked(item.serverId!!, item.attachments?.get(0)?.id!!)
            }
        } else {

            documentInfoLayout.setBackgroundColor(
                ContextCompat.getColor(documentInfoLayout.context, android.R.color.transparent))
            documentIcon.visibility = View.VISIBLE
            documentName.setTextColor(documentName.context.getColorAttribute(R.attr.documentTextColor))
            documentPages.setTextColor(documentPages.context.getColorAttribute(R.attr.documentTextColor))
            documentSeparator.setTextColor(documentSeparator.context.getColorAttribute(R.attr.documentTextColor))
            documentSize.setTextColor(documentSize.context.getColorAttribute(R.attr.documentTextColor))
            image.visibility = View.GONE
            // With no preview, the whole block is the click target and reports the same ids as the
            // image would.
            documentInfoLayout.setOnClickListener {
                actionsHandler.onImageClicked(item.serverId!!, item.attachments?.get(0)?.id!!)
            }
        }
    }

    companion object {

        /**
         * The view is inflated against parent without attaching, because RecyclerView adds item
         * views itself. The holder receives the adapter's listener.
         */
        fun newInstance(adapter: DetailAdapter, parent: ViewGroup?): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(adapter.context)
                    .inflate(R.layout.layout_document_detail, parent, false)
            return DocumentDetailHolder(view, adapter.onDetailAdapterListener)
        }

        /**
         * Binary units: each step is 1024 times the one below.
         */
        private const val ONE_KILO_BYTE = 1024L
        private const val ONE_MEGA_BYTE = ONE_KILO_BYTE * 1024L
        private const val ONE_GIGA_BYTE = ONE_MEGA_BYTE * 1024L

        /**
         * Integer division truncates, so 1536 gives 1 in the kilobyte string and 2,621,440 gives 2
         * in the megabyte string.
         */
        fun buildSize(context: Context, size: Long): String {
            val result: String
            if (size < ONE_KILO_BYTE) {
                result = context.getString(R.string.sizeBytes, size)
            } else if (size < ONE_MEGA_BYTE) {
                result = context.getString(R.string.sizeKiloBytes, (size / ONE_KILO_BYTE).toInt())
            } else if (size < ONE_GIGA_BYTE) {
                result = context.getString(R.string.sizeMegaBytes, (size / ONE_MEGA_BYTE).toInt())
            } else {
                result = context.getString(R.string.sizeMegaBytes, (size / ONE_GIGA_BYTE).toInt())
            }
            return result
        }
    }
}

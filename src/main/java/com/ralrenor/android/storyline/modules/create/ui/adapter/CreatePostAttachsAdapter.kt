/*
 * Drives the attachment preview list on the post-creation screen, showing only one kind of
 * attachment at a time. The kind is picked by a fixed priority: link preview first, then document,
 * then video, and images only when none of those is set. getItemViewType and getItemCount apply
 * the same priority, so every row in the list has the same type. Setting the document, video or
 * link field refreshes the whole list, but imagesAttached is a plain mutable list that the caller
 * edits and must notify for. Delete taps go to the listener, and the adapter never removes an
 * attachment itself.
 */
package com.ralrenor.android.storyline.modules.create.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.ui.StyledPlayerControlView
import com.google.android.material.textview.MaterialTextView
import com.peldezo.android.storyline.AttrIds
import com.peldezo.android.storyline.DrawableRes
import com.peldezo.android.storyline.IntResIds
import com.peldezo.android.storyline.LayoutIds
import com.peldezo.android.storyline.ViewIds
import com.ralrenor.android.resources.getColorAttribute
import com.ralrenor.android.storyline.base.ui.feed.holders.DocumentViewHolder
import com.ralrenor.android.storyline.domain.model.Attachment
import com.ralrenor.android.storyline.domain.model.UrlMetadata
import com.ralrenor.android.storyline.modules.feed.ui.view.LifecycleAwareVideoView
import com.ralrenor.android.storyline.util.ImgHelper

class CreatePostAttachsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * View type codes returned by getItemViewType; TYPE_IMAGE is also the fallback for any
         * unmatched type in onCreateViewHolder.
         */
        const val TYPE_IMAGE = 0
        const val TYPE_URL = 1
        const val TYPE_FILE = 2
        const val TYPE_VIDEO = 3
    }

    /**
     * Has no setter hook, so adding or removing images does not refresh the list on its own. In
     * image mode, each row's position indexes straight into this list.
     */
    val imagesAttached: ArrayList<Attachment> = arrayListOf()

    /**
     * A full refresh is needed because changing this field can switch the view type and item count
     * of every row, not just one item.
     */
    var videoAttached: Attachment? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var documentAttached: Attachment? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Has the highest priority: while it is set, no document, video or images are shown, even if
     * they are attached.
     */
    var urlMetadata: UrlMetadata? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Nullable, so delete taps do nothing when no listener is attached.
     */
    var onCreatePostAttachsListener: OnCreatePostAttachsListener? = null

    /**
     * The position is ignored and the type comes from the attachment fields alone. Example: with
     * no link, a document set and three images, every row is TYPE_FILE and getItemCount gives 1.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            urlMetadata != null -> TYPE_URL
            documentAttached != null -> TYPE_FILE
            videoAttached != null -> TYPE_VIDEO
            else -> TYPE_IMAGE
        }
    }

    /**
     * Inflates a different layout for each view type, with the image layout as the default branch.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_URL -> {
                UrlMetadataViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(LayoutIds.urlMetadata, parent, false)
                )
            }
            TYPE_FILE -> {
                FileViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(LayoutIds.postFile, parent, false)
                )
            }
            TYPE_VIDEO -> {
                VideoViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(LayoutIds.postVideo, parent, false)
                )
            }
            else -> {
                ImageViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(LayoutIds.imageAttachment, parent, false)
                )
            }
        }
    }

    // A link preview, a document or a video is shown alone; otherwise one item per attached image.
    override fun getItemCount(): Int {
        return when {
            urlMetadata != null -> 1
            documentAttached != null -> 1
            videoAttached != null -> 1
            else -> imagesAttached.size
        }
    }

    /**
     * Dispatches on the holder's class rather than the view type and reads the adapter's current
     * fields. Because it uses safe calls, a field cleared before binding leaves the text null
     * instead of throwing.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is UrlMetadataViewHolder -> {
                holder.titleUrlMetadata.text = urlMetadata?.title
                holder.linkUrlMetadata.text = urlMetadata?.urlOrigin
                // The preview image is loaded only when the metadata has one.
                urlMetadata?.image?.let {
                    ImgHelper.showImage(holder.imageUrlMetadata, it)
                }
            }
            is FileViewHolder -> {
                holder.documentName.text = documentAttached?.originalName
                // Falls back to 0 when the document has no meta or no page count. Example: 12
                // pages shows the quantity string for 12 with the pages line and separator
                // visible. With 0, the pages line is gone and the separator is invisible, so it
                // still takes up space.
                val pagesCount =
                    if (documentAttached?.meta?.pagesCount != null) documentAttached?.meta?.pagesCount!! else 0
                if (pagesCount > 0) {
                    holder.documentPages.visibility = View.VISIBLE
                    holder.documentSeparator.visibility = View.VISIBLE
                    holder.documentPages.text =
                        holder.documentPages.context.resources.getQuantityString(
                            IntResIds.pagesCount,
                            pagesCount,
                            pagesCount
                        )
                } else {
                    holder.documentPages.visibility = View.GONE
                    holder.documentSeparator.visibility = View.INVISIBLE
                }

                // A missing size is formatted as 0, and the text comes from the shared
                // DocumentViewHolder.buildSize helper.
                holder.documentSize.text =
                    holder.documentSize.context.run { DocumentViewHolder.buildSize(this, documentAttached?.size ?: 0) }

                // Keeps the separator visible whenever the pages line is visible.
                if (holder.documentPages.isVisible) {
                    holder.documentSeparator.visibility = View.VISIBLE
                }
                holder.documentSize.visibility = View.VISIBLE

                // Both branches set the background, icon, image visibility and all four text
                // colours, so a recycled holder never keeps the look of the other branch.
                val previewUrl = documentAttached?.previewUrl
                // With a preview, the document info sits over the image on a drawable background
                // with white text and no icon.
                if (previewUrl != null) {
                    holder.image.visibility = View.VISIBLE
                    holder.documentInfoLayout.setBackgroundResource(DrawableRes.documentInfoBackground)
                    holder.documentIcon.visibility = View.GONE
                    holder.documentName.setTextColor(
                        ContextCompat.getColor(
                            holder.documentName.context,
                            android.R.color.white
                        )
                    )
                    holder.documentPages.setTextColor(
                        ContextCompat.getColor(
                            holder.documentPages.context,
                            android.R.color.white
                        )
                    )
                    holder.documentSeparator.setTextColor(
                        ContextCompat.getColor(
                            holder.documentSeparator.context,
                            android.R.color.white
                        )
                    )
                    holder.documentSize.setTextColor(
                        ContextCompat.getColor(
                            holder.documentSize.context,
                            android.R.color.white
                        )
                    )
                    // GIF previews are fitted whole, and other previews are cropped to fill the
                    // view.
                    if (previewUrl.endsWith(".gif")) {
                        holder.image.scaleType = ImageView.ScaleType.FIT_CENTER
                    } else {
                        holder.image.scaleType = ImageView.ScaleType.CENTER_CROP
                    }
                    ImgHelper.showImage(
                        holder.image,
                        previewUrl,
                    )
                } else {
                    // Without a preview, the image is hidden, the generic icon is shown, and the
                    // text takes the theme's document text colour.
                    holder.documentInfoLayout.setBackgroundColor(
                        ContextCompat.getColor(
                            holder.documentInfoLayout.context,
                            android.R.color.transparent
                        )
                    )
                    holder.documentIcon.visibility = View.VISIBLE
                    val colorAttr = AttrIds.documentTextColor
                    holder.documentName.setTextColor(
                        holder.documentName.context.getColorAttribute(colorAttr)
                    )
                    holder.documentPages.setTextColor(
                        holder.documentPages.context.getColorAttribute(colorAttr)
                    )
                    holder.documentSeparator.setTextColor(
                        holder.documentSeparator.context.getColorAttribute(colorAttr)
                    )
                    holder.documentSize.setTextColor(
                        holder.documentSize.context.getColorAttribute(colorAttr)
                    )
                    holder.image.visibility = View.GONE
                }

                // Carries no position, since at most one document is shown at a time.
                holder.closeImageItem.setOnClickListener {
                    onCreatePostAttachsListener?.onDeleteDocumentAttach()
                }
            }
            is ImageViewHolder -> {
                // Safe in image mode because getItemCount then returns imagesAttached.size.
                val imageAttached = imagesAttached[position]
                // An in-memory bitmap is preferred over the URL. If neither is set, nothing is
                // loaded into the view.
                imageAttached.bitmap?.let {
                    holder.image.setImageBitmap(it)
                } ?: run {
                    imageAttached.url?.let {
                        ImgHelper.showImage(holder.image, it)
                    }
                }
                holder.closeImageItem.setOnClickListener {
                    // The listener receives the index captured when this row was bound.
                    onCreatePostAttachsListener?.onDeleteAttach(position)
                }
            }
            is VideoViewHolder -> {
                // Nothing is bound, not even the close button, when the video has no URL.
                videoAttached?.url?.let { videUrl ->
                    val video = holder.video
                    video.setVideoPath(videUrl)
                    // Each bind sets the listeners, replacing the earlier ones. Playback starts
                    // muted whenever the view becomes visible, and stops when it is hidden.
                    video.addVisibilityListener(object : LifecycleAwareVideoView.VisibilityListener {
                        override fun onVisibilityChanged(isVisible: Boolean) {
                            if (isVisible) {
                                video.isMuted = true
                                video.play()
                            } else {
                                video.isMuted = true
                                video.stop()
                            }
                        }
                    })
                    // The mute button's image follows the mute state reported by the video view:
                    // soundOnIcon when muted, soundOffIcon when not.
                    video.addOnSoundMutedListener {
                        if (it) {
                            holder.muteIB.setImageResource(DrawableRes.soundOnIcon)
                        } else {
                            holder.muteIB.setImageResource(DrawableRes.soundOffIcon)
                        }
                    }
                    // The mute button appears and disappears together with the player's control
                    // bar, using the visibility value the controls report.
                    video.setControllerVisibilityListener(
                        StyledPlayerControlView.VisibilityListener { visibility ->
                            holder.muteIB.visibility = visibility
                        }
                    )
                    holder.muteIB.setOnClickListener {
                        // Only flips the mute state; this handler leaves the button image to the
                        // muted listener above.
                        video.isMuted = !video.isMuted
                    }
                    holder.closeVideoItem.setOnClickListener {
                        // Carries no position, since at most one video is shown at a time.
                        onCreatePostAttachsListener?.onDeleteVideoAttach()
                    }
                }
            }
        }
    }

    /**
     * Each holder looks up its child views once, when it is created, so binding only assigns
     * content.
     */
    private class UrlMetadataViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageUrlMetadata: ImageView = view.findViewById(ViewIds.imageUrlMetadata)
        val titleUrlMetadata: TextView = view.findViewById(ViewIds.titleUrlMetadata)
        val linkUrlMetadata: TextView = view.findViewById(ViewIds.linkUrlMetadata)
    }

    private class FileViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(ViewIds.image)
        val documentInfoLayout: View = view.findViewById(ViewIds.documentInfoLayout)
        val documentIcon: AppCompatImageView = view.findViewById(ViewIds.documentIcon)
        val documentName: MaterialTextView = view.findViewById(ViewIds.documentName)
        val documentPages: MaterialTextView = view.findViewById(ViewIds.documentPages)
        val documentSeparator: MaterialTextView = view.findViewById(ViewIds.documentSeparator)
        val documentSize: MaterialTextView = view.findViewById(ViewIds.documentSize)
        val closeImageItem: ImageView = view.findViewById(ViewIds.closeImageItem)
    }

    private class ImageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(ViewIds.image)
        val closeImageItem: ImageView = view.findViewById(ViewIds.closeImageItem)
    }

    private class VideoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The view id is used as it stands; this view is the one whose visibility and mute
         * callbacks are wired in onBindViewHolder.
         */
        val video: LifecycleAwareVideoView = view.findViewById(ViewIds.vv)
        val closeVideoItem: ImageView = view.findViewById(ViewIds.closeVideoItem)
        val muteIB: ImageButton = view.findViewById(ViewIds.ib_mute)
    }

    /**
     * Implemented by the screen to remove the attachment. Only image deletion needs an index,
     * because the document and the video are single items.
     */
    interface OnCreatePostAttachsListener {
        fun onDeleteAttach(position: Int)
        fun onDeleteDocumentAttach()
        fun onDeleteVideoAttach()
    }
}

/*
 * Binds one SharedFile into a RecyclerView row: it clears the row's text views, colours the row by
 * selection state, fills the name, user and date, and then picks a preview based on the file type.
 * Images and videos are passed to ImgHelper. A video that is neither downloaded nor saved locally
 * shows a placeholder first. A frame for it is then fetched on a background thread and posted back
 * only if the holder still shows the same file. Clicks and long clicks pass the currently bound
 * file and position to the listener.
 */
package com.ralrenor.android.chat.modules.sharedfiles.ui.viewholder

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import coil.util.CoilUtils

import com.ralrenor.android.chat.R
import com.ralrenor.android.chat.di.ManagerChat
import com.ralrenor.android.chat.domain.model.SharedFile
import com.ralrenor.android.chat.modules.sharedfiles.ui.fragment.SelectFileListener
import com.ralrenor.android.chat.util.ImgHelper
import com.ralrenor.android.resources.getColorAttribute

import java.io.File

class SharedFileViewHolder(
    view: View,
    private val listener: SelectFileListener
) : RecyclerView.ViewHolder(view) {
    /**
     * Replaced on every bindItem because recycled holders show different files. The frame task in
     * showVideo compares it by identity to detect that the holder was rebound.
     */
    private lateinit var sharedFile: SharedFile
    /**
     * Captured at bind time and passed to the listener as is. It is not refreshed if items move
     * without a rebind.
     */
    private var currentPosition: Int = 0

    /**
     * Blocks on reading the media source, so it is only called from a worker thread. It returns
     * null if setDataSource or frame extraction throws, and showVideo then keeps the placeholder.
     */
    private fun getNetworkImageBitmap(uri: Uri, context: Context?): Bitmap? {
        var bitmap: Bitmap? = null
        val mMMR = MediaMetadataRetriever()
        try {
            mMMR.setDataSource(context, uri)

            mMMR.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUM)
            mMMR.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST)

            // getFrameAtTime takes microseconds, so 2000000 requests the frame at 2 seconds.
            // OPTION_CLOSEST takes the nearest frame even if it is not a sync frame.
            bitmap = mMMR.getFrameAtTime(
                2000000,
                MediaMetadataRetriever.OPTION_CLOSEST
            )
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Release runs in finally so the retriever is freed on both success and failure. Its
            // own exception is caught so that it cannot replace the returned bitmap.
            try {
                mMMR.release()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return bitmap
    }


    /**
     * A recycled holder keeps the previous row's text and visibility, so everything is cleared and
     * hidden here. The scale type is restored because showVideo switches it to CENTER_CROP.
     */
    private fun resetViewHolder() {
        itemView.findViewById<TextView>(R.id.tv_username).text = ""
        itemView.findViewById<TextView>(R.id.tv_username).visibility = View.GONE
        itemView.findViewById<TextView>(R.id.tv_filename).text = ""
        itemView.findViewById<TextView>(R.id.tv_filename).visibility = View.GONE
        itemView.findViewById<TextView>(R.id.tv_date).text = ""
        itemView.findViewById<TextView>(R.id.tv_date).visibility = View.GONE
        itemView.findViewById<ImageView>(R.id.iv_image).scaleType = ImageView.ScaleType.FIT_CENTER
    }

    /**
     * Each field is made visible only when it is non-null. A null field stays GONE from the reset,
     * while an empty string still shows an empty visible view.
     */
    private fun showData() {
        sharedFile.also {
            it.fileName?.let {
                itemView.findViewById<TextView>(R.id.tv_filename).visibility = View.VISIBLE
                var name = sharedFile.fileName
                if (sharedFile.fileType == SharedFile.VIDEO) {
                    // Cuts at the first dot, so "clip.final.mp4" shows as "clip"; names without a
                    // dot are shown whole.
                    name = name?.substringBefore(".")
                }
                itemView.findViewById<TextView>(R.id.tv_filename).text =
                    name
            }
        }
        sharedFile.also {
            it.username?.let {
                itemView.findViewById<TextView>(R.id.tv_username).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tv_username).text = sharedFile.username
            }
        }
        sharedFile.also {
            it.date?.let {
                itemView.findViewById<TextView>(R.id.tv_date).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tv_date).text = sharedFile.date
            }
        }
    }

    /**
     * For downloaded files, fileUrl is treated as a local path and turned into a file URI.
     * Otherwise it is passed unchanged and must be non-null.
     */
    private fun showImage() {
        if (sharedFile.isDownloaded) {
            sharedFile.fileUrl?.let {
                val destinationFilePath = File(it)
                ImgHelper.showImage(
                    itemView.findViewById(R.id.iv_image),
                    Uri.fromFile(destinationFilePath).toString(), R.drawable.ic_video
                )
            }
        } else {
            ImgHelper.showImage(
                itemView.findViewById(R.id.iv_image), sharedFile.fileUrl!!,
                R.drawable.ic_video
            )
        }
    }

    /**
     * Tries three sources in order: a downloaded path, a copy under filesDir/videos named by
     * fileName, and finally a frame read from fileUrl.
     */
    private fun showVideo() {
        itemView.findViewById<ImageView>(R.id.iv_image).scaleType = ImageView.ScaleType.CENTER_CROP
        if (sharedFile.isDownloaded) {
            sharedFile.fileUrl?.let {
                val destinationFilePath = File(it)
                ImgHelper.showVideoPreview(
                    image =  itemView.findViewById<ImageView>(R.id.iv_image),
                    file =  destinationFilePath,
                    radius = 0f,
                )
            }
        } else {
            // Use the locally stored copy if the video was already saved
            val videoPath =
                ManagerChat.provider?.context?.filesDir.toString() + "/videos/" + sharedFile.fileName
            // For example, fileName "a.mp4" is looked up as <filesDir>/videos/a.mp4.
            val file = File(videoPath).exists()
            if (file) {
                // Updates the model itself, so later binds of this object take the isDownloaded
                // branch directly. The previous fileUrl is overwritten by the local path.
                sharedFile.isDownloaded = true
                sharedFile.fileUrl = videoPath
                val destinationFilePath = File(sharedFile.fileUrl!!)
                ImgHelper.showVideoPreview(
                    image = itemView.findViewById(R.id.iv_image),
                    file = destinationFilePath,
                    radius = 0f,
                )
            } else {
                val uri = Uri.parse(sharedFile.fileUrl)
                // Captured so the posted callback can tell whether this holder was rebound to
                // another file while the frame was loading.
                val target = sharedFile
                ImgHelper.showResImage(
                    R.drawable.ic_video,
                    itemView.findViewById(R.id.iv_image)
                )
                // Starts a new thread on every bind of such a video. Rebinding does not stop
                // earlier threads; their results are dropped by the identity check.
                Thread {
                    val bitmap = getNetworkImageBitmap(uri, itemView.context)
                    // post runs the block on the UI thread, which is where the ImageView may be
                    // changed.
                    itemView.post {
                        // If the bitmap is null, or the holder now shows another object, the
                        // placeholder or newer content is left as it is.
                        if (bitmap != null && sharedFile === target) {
                            // Cancels the placeholder load, which could otherwise land later.
                            CoilUtils.clear(itemView.findViewById(R.id.iv_image))
                            itemView.findViewById<ImageView>(R.id.iv_image).setImageBitmap(bitmap)
                        }
                    }
                }.start()
            }
        }
    }

    /**
     * sharedFile must be set before the show methods run, because they all read it. The reset runs
     * before showData so that only non-null fields become visible again.
     */
    fun bindItem(file: SharedFile, position: Int) {
        sharedFile = file
        currentPosition = position
        resetViewHolder()
        // Both branches set the colour explicitly so that a recycled row never keeps the previous
        // item's selection colour.
        if (sharedFile.isSelected) {     itemView.findViewById<LinearLayout>(R.id.ll_item_data)
                .setBackgroundColor(
                    itemView.context.getColorAttribute(
                        R.attr.colorPrimaryVariant
                    )
                )
        } else {
            itemView.findViewById<LinearLayout>(R.id.ll_item_data)
                .setBackgroundColor(
                    itemView.context.getColorAttribute(android.R.attr.colorBackground)
                )
        }

        showData()

        // Any fileType that matches none of the constants falls through to the generic document
        // icon.
        when (sharedFile.fileType) {
            SharedFile.IMAGE -> {
                showImage()
            }
            SharedFile.VIDEO -> {
                showVideo()
            }
            SharedFile.DOC -> {
                itemView.findViewById<ImageView>(R.id.iv_image)
                    .setImageDrawable(
                        ResourcesCompat.getDrawable(
                            itemView.resources,
                            R.drawable.ic_document_doc,
                            null
                        )
                    )
            }

            SharedFile.XLS -> {
                itemView.findViewById<ImageView>(R.id.iv_image)
                    .setImageDrawable(
                        ResourcesCompat.getDrawable(
                            itemView.resources,
                            R.drawable.ic_document_xls,
                            null
                        )
                    )
            }

            SharedFile.PPT -> {
                itemView.findViewById<ImageView>(R.id.iv_image)
                    .setImageDrawable(
                        ResourcesCompat.getDrawable(
                            itemView.resources,
                            R.drawable.ic_document_ppt,
                            null
                        )
                    )
            }

            SharedFile.PDF -> {
                itemView.findViewById<ImageView>(R.id.iv_image)
                    .setImageDrawable(
                        ResourcesCompat.getDrawable(
                            itemView.resources,
                            R.drawable.ic_documet_pdf,
                            null
                        )
                    )
            }

            SharedFile.SOUND -> {
                itemView.findViewById<ImageView>(R.id.iv_image)
                    .setImageDrawable(
                        ResourcesCompat.getDrawable(
                            itemView.resources,
                            R.drawable.ic_audio,
                            null
                        )
                    )
            }
            else -> {
                itemView.findViewById<ImageView>(R.id.iv_image)
                    .setImageDrawable(
                        ResourcesCompat.getDrawable(
                            itemView.resources,
                            R.drawable.ic_document_file,
                            null
                        )
                    )
            }
        }

        // The listeners are set again on every bind and read the fields when the click happens, so
        // they always report the latest bound file and position.
        itemView.setOnClickListener {
            listener.onClickFile(sharedFile, currentPosition)
        }
        itemView.setOnLongClickListener {
            // Colours the row right away without changing isSelected. The next bind recomputes the
            // colour from isSelected. Returning true consumes the event, so the click listener
            // does not also fire.
            itemView.findViewById<LinearLayout>(R.id.ll_item_data).setBackgroundColor(itemView.context.getColorAttribute(R.attr.colorPrimaryVariant))
            listener.onLongClick(sharedFile, currentPosition)
            true
        }
    }
}

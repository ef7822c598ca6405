/*
 * Shows an image message as a custom layout. A base64 thumbnail is decoded on an IO coroutine and
 * shown as a placeholder, and later the downloaded file or a URL replaces it. Callers switch the
 * progress, download icon and error views. thumbnailBitmap and lastThumbnailCode link
 * loadImageThumbnail, thumbnailLoaded and loadImageFile: the file load uses the thumbnail bitmap
 * only if its decode has already finished.
 */
package com.ralrenor.android.chat.base.ui.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout

import com.ralrenor.android.chat.databinding.ViewMessageImageBinding
import com.ralrenor.android.chat.modules.chat.viewmodel.OnClickErrorListener
import com.ralrenor.android.chat.modules.chat.viewmodel.OnClickFileListener
import com.ralrenor.android.chat.util.ImgHelper

import coil.clear

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MessageImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * The inflated views are attached to this layout, so every child view lives inside this
     * RelativeLayout.
     */
    private val binding = ViewMessageImageBinding.inflate(LayoutInflater.from(context), this, true)
    private var thumbnailBitmap: Bitmap? = null
    /**
     * Holds the hashCode of the most recently requested thumbnail string, and 0 until one is
     * requested. A decode whose hash differs is discarded.
     */
    private var lastThumbnailCode: Int = 0

    fun setOnClickErrorListener(listener: OnClickErrorListener) {
        binding.llError.setOnClickListener { listener.onClickError() }
    }

    fun setOnClickImageListener(listener: OnClickFileListener) {
        binding.rlContainer.setOnClickListener { listener.onClick() }
        binding.rlContainer.setOnLongClickListener { listener.onLongClick(); true }
    }

    fun showLoading() {
        with(binding) {
            clpbDownload.visibility = View.VISIBLE
        }
    }

    fun hideDownloadIcon() {
        with(binding) {
            downloadIcon.visibility = View.GONE
        }
    }

    fun getProgressDownload(): ProgressBar {
        return binding.clpbDownload
    }

    fun alreadyDownload() {
        with(binding) {
            clpbDownload.visibility = View.GONE
            tvProgress.visibility = View.GONE
        }
    }

    fun showError() {
        hideDownloadIcon()
        with(binding) {
            clpbDownload.hide()
            llError.visibility = View.VISIBLE
        }
    }

    fun hideError() {
        with(binding) {
            llError.visibility = View.GONE
        }
    }

    fun loadImageFile(file: File) {
        hideDownloadIcon()
        // thumbnailBitmap is null until a decode is accepted, so a file loaded before that gets a
        // drawable with no bitmap as its placeholder.
        val bitmapDrawable = BitmapDrawable(context.resources, thumbnailBitmap)
        ImgHelper.showWithRoundedBottomCorners(binding.ivImage, file, bitmapDrawable)
    }

    fun loadImageUrl(url: String) {
        binding.ivImage.visibility = View.VISIBLE
        hideDownloadIcon()
        ImgHelper.showImage(binding.ivImage, url)
    }

    /**
     * A null thumbnail only shows the download icon and leaves the current image and state
     * untouched.
     */
    fun loadImageThumbnail(thumbnail: String?) {
        binding.downloadIcon.visibility = View.VISIBLE
        thumbnail?.let {
            // The hash is stored before the decode starts, so a slower decode of an earlier string
            // can be recognised and rejected later.
            lastThumbnailCode = thumbnail.hashCode()
            binding.ivImage.clear()
            // This drops the previous thumbnail so loadImageFile cannot use it as a placeholder
            // for the new message.
            thumbnailBitmap = null
            GlobalScope.launch(Dispatchers.IO) {
                loadThumbnail(it)
            }
        }
    }

    private suspend fun loadThumbnail(imageBase64: String) {
        val decodedString = Base64.decode(imageBase64, Base64.DEFAULT)
        val thumbnailBitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)
        withContext(Dispatchers.Main) {
            // The hash is recomputed from the same string. If A is requested and then B, and A's
            // decode finishes last, hash(A) no longer equals lastThumbnailCode, so A is rejected.
            thumbnailLoaded(imageBase64.hashCode(), thumbnailBitmap)
        }
    }

    private fun thumbnailLoaded(thumbnailCode: Int, thumbnail: Bitmap) {
        // A thumbnail decoded for an earlier request is dropped
        if (lastThumbnailCode == thumbnailCode) {
            thumbnailBitmap = thumbnail
            // CENTER_CROP makes the thumbnail fill the view, cropping whatever overflows.
            binding.ivImage.scaleType = ImageView.ScaleType.CENTER_CROP
            binding.ivImage.setImageBitmap(thumbnail)
        } else {
            // The rejected bitmap is recycled because nothing else holds it.
            thumbnail.recycle()
        }
    }

}

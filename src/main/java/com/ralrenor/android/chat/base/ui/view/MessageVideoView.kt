/*
 * Shows a video message as a preview frame taken from a local file with rounded corners. Callers
 * move it between states: loading hides the play icon and shows progress, and alreadyDownload
 * hides the progress and restores the play icon. Unlike the image view, showError hides the whole
 * clickable container, and hideError brings it back.
 */
package com.ralrenor.android.chat.base.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout

import com.ralrenor.android.chat.databinding.ViewMessageVideoBinding
import com.ralrenor.android.chat.modules.chat.viewmodel.OnClickErrorListener
import com.ralrenor.android.chat.modules.chat.viewmodel.OnClickFileListener
import com.ralrenor.android.chat.util.ImgHelper

import java.io.File

class MessageVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val binding = ViewMessageVideoBinding.inflate(LayoutInflater.from(context), this, true)

    fun setOnClickErrorListener(listener: OnClickErrorListener) {
        binding.llError.setOnClickListener { listener.onClickError() }
    }

    fun setOnClickImageListener(listener: OnClickFileListener) {
        binding.rlContainer.setOnClickListener { listener.onClick() }
        // Returning true consumes the long press, so no ordinary click fires after it.
        binding.rlContainer.setOnLongClickListener { listener.onLongClick(); true }
    }

    fun showLoading() {
        with(binding) {
            ivPlayVideo.visibility = View.GONE
            clpbDownload.visibility = View.VISIBLE
        }
    }

    fun getProgressDownload(): ProgressBar {
        return binding.clpbDownload
    }

    fun alreadyDownload() {
        with(binding) {
            clpbDownload.hide()
            ivPlayVideo.visibility = View.VISIBLE
            // The progress bar is first hidden through its own hide() and then set to GONE.
            clpbDownload.visibility = View.GONE
            tvProgress.visibility = View.GONE
        }
    }

    fun showError() {
        with(binding) {
            clpbDownload.hide()
            llError.visibility = View.VISIBLE
            // While the error is shown the container is gone, so its click and long-click
            // listeners cannot fire until hideError.
            rlContainer.visibility = View.GONE
        }
    }

    fun hideError() {
        with(binding) {
            llError.visibility = View.GONE
            rlContainer.visibility = View.VISIBLE
        }
    }

    /**
     * A null file is ignored, which leaves any earlier preview in place.
     */
    fun loadImageFile(file: File?) {
        file?.let {
            ImgHelper.showVideoPreview(binding.ivImage, file, RADIUS_MESSAGE_FILE.toFloat())
        }
    }

    companion object {
        /**
         * The radius is passed to showVideoPreview as a Float.
         */
        private const val RADIUS_MESSAGE_FILE = 18
    }
}

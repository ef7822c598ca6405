/*
 * Shows one file message: an icon, a file name placed left or right by sender, an optional
 * username and a download progress indicator. The sender side is read once from a styled attribute
 * in init, and every later setter checks it. After the layout is inflated, children added to this
 * view are redirected into llFileContainer. The inflated layout itself lands in this LinearLayout,
 * because binding is still null at that point.
 */
package com.ralrenor.android.chat.base.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.ralrenor.android.chat.R
import com.ralrenor.android.chat.databinding.ViewMessageFileBinding
import com.ralrenor.android.chat.domain.model.ChatMessage
import com.ralrenor.android.chat.modules.chat.viewmodel.OnClickFileListener

class MessageFileView
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : LinearLayout(context, attrs, defStyleAttr) {

    // Stays null while inflate attaches the layout, which is what sends that one addView call to
    // super.
    private var binding: ViewMessageFileBinding? = null

    // Overwritten in init, where a missing attribute yields 0. Any value other than ANOTHER_USER
    // selects the right-hand file name.
    private var senderType = 1

    init {
        // Load attributes
        val typedArray = context.obtainStyledAttributes(
            attrs, R.styleable.MessageFileView, 0, 0
        )

        try {
            senderType = typedArray.getInt(R.styleable.MessageView_message_sender, 0)
        } finally {
            typedArray.recycle()
        }

        binding = ViewMessageFileBinding.inflate(LayoutInflater.from(context), this, true)
        initView()
    }

    private fun initView() {
        orientation = HORIZONTAL

        if (senderType == ChatMessage.ANOTHER_USER) {
            binding?.tvFileNameRight?.visibility = View.GONE
            binding?.tvFileNameLeft?.visibility = View.VISIBLE
        } else {
            binding?.tvFileNameRight?.visibility = View.VISIBLE
            binding?.tvFileNameLeft?.visibility = View.GONE
        }
    }

    fun setUsername(username: String?) {
        // Null and empty both hide the username.
        if (username != null && username.isNotEmpty()) {
            binding?.tvUsername?.visibility = View.VISIBLE
            binding?.tvUsername?.text = username
        } else {
            binding?.tvUsername?.visibility = View.GONE
        }
    }

    fun alreadyDownload() {
        binding?.clpbDownload?.visibility = View.GONE
    }

    // Only the TextView for this view's side is touched. The other one keeps the visibility
    // initView gave it.
    fun setFileName(fileName: String?) {
        if (fileName != null && fileName.isNotEmpty()) {
            if (senderType == ChatMessage.ANOTHER_USER) {
                binding?.tvFileNameLeft?.text = fileName
                binding?.tvFileNameLeft?.visibility = View.VISIBLE
            } else {
                binding?.tvFileNameRight?.text = fileName
                binding?.tvFileNameRight?.visibility = View.VISIBLE
            }
        } else {
            if (senderType == ChatMessage.ANOTHER_USER) {
                binding?.tvFileNameLeft?.visibility = View.GONE
            } else {
                binding?.tvFileNameRight?.visibility = View.GONE
            }
        }
    }

    fun setFileIcon(res: Int) {
        binding?.ivIcFile?.setImageDrawable(ContextCompat.getDrawable(context, res))
        binding?.ivIcFile?.visibility = View.VISIBLE
    }

    fun setOnClickFileListener(listener: OnClickFileListener) {
        // The long-click handler returns true, so a long press is consumed and does not also fire
        // the click.
        setOnClickListener { listener.onClick() }
        setOnLongClickListener { listener.onLongClick(); true }
    }

    // Each overload sends the child into llFileContainer once binding exists. Otherwise it falls
    // back to the LinearLayout itself, as happens during inflation in init.
    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        binding?.llFileContainer?.addView(child, index, params) ?: super.addView(child, index, params)
    }

    override fun addView(child: View, params: ViewGroup.LayoutParams) {
        binding?.llFileContainer?.addView(child, params) ?: super.addView(child, params)
    }

    override fun addView(child: View, width: Int, height: Int) {
        binding?.llFileContainer?.addView(child, width, height) ?: super.addView(child, width, height)
    }

    override fun addView(child: View) {
        binding?.llFileContainer?.addView(child) ?: super.addView(child)
    }

    override fun addView(child: View, index: Int) {
        binding?.llFileContainer?.addView(child, index) ?: super.addView(child, index)
    }
}

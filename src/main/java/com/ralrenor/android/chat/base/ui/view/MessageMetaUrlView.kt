/*
 * Shows a link preview inside a message. Construction reads a sender attribute from XML and sets
 * the colour of the three text views to the theme's colorOnBackground. setMetaData then fills the
 * title and URL and shows or hides the description and image depending on whether their strings
 * are empty. Finally it makes the whole meta block visible.
 */
package com.ralrenor.android.chat.base.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import com.ralrenor.android.chat.R
import com.ralrenor.android.chat.databinding.ViewMessageMetaUrlBinding
import com.ralrenor.android.chat.util.ImgHelper
import com.ralrenor.android.resources.getColorAttribute

class MessageMetaUrlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val binding = ViewMessageMetaUrlBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The value 1 is replaced during init by the attribute value, or by 0 when the attribute is
     * absent.
     */
    private var senderType: Int = 1

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.MessageMetaUrlView, 0, 0)
        try {
            senderType = typedArray.getInt(R.styleable.MessageView_message_sender, 0)
        } finally {
            // Recycling in finally returns the TypedArray even if reading the attribute throws.
            typedArray.recycle()
        }
        // binding is declared above the init block, so it is already inflated when initView runs.
        initView()
    }

    private fun initView() {
        binding.tvTitle.setTextColor(getColorAttribute(context, R.attr.colorOnBackground))
        binding.tvSubtitle.setTextColor(getColorAttribute(context, R.attr.colorOnBackground))
        binding.tvLinkSubtitle.setTextColor(getColorAttribute(context, R.attr.colorOnBackground))

    }

    fun setMetaData(
        linkImage: String,
        linkTitle: String?,
        linkDescription: String,
        url: String?,
    ) {
        binding.tvTitle.text = linkTitle
        // An empty description hides the subtitle instead of leaving a blank row, which also
        // resets a reused view that showed one before.
        if (linkDescription.isNotEmpty()) {
            binding.tvSubtitle.visibility = View.VISIBLE
            binding.tvSubtitle.text = linkDescription
        } else {
            binding.tvSubtitle.visibility = View.GONE
        }
        binding.tvLinkSubtitle.text = url
        // ImgHelper is called only for a non-empty image string; an empty one hides the image
        // view.
        if (linkImage.isNotEmpty()) {
            ImgHelper.showImage(binding.ivImage, linkImage)
            binding.ivImage.visibility = View.VISIBLE
        } else {
            binding.ivImage.visibility = View.GONE
        }
        // The meta block is made visible only here, so it appears once data has been set.
        binding.llLinkMeta.visibility = View.VISIBLE
    }

}

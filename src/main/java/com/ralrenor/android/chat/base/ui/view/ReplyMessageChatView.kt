/*
 * Shows a preview of the message being replied to: the sender's name, one line of text, and an
 * icon or thumbnail for file, image and video messages. setMessage picks the text and icon by
 * message subtype. It then HTML-escapes the text, turns mentions into links, and swaps URLSpans
 * for SpannableHelper spans before showing it. Image thumbnails are decoded on an IO coroutine and
 * applied on the main thread only if currentMessage is still the same object, so the view can be
 * given a new message at any time. The close button calls whatever callback setOnCloseListener
 * stored last.
 */
package com.ralrenor.android.chat.base.ui.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.BitmapFactory
import android.text.Spannable
import android.text.TextUtils
import android.text.style.URLSpan
import android.util.AttributeSet
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat

import com.ralrenor.android.chat.R
import com.ralrenor.android.chat.domain.model.CallResponse
import com.ralrenor.android.chat.domain.model.ChatMessage
import com.ralrenor.android.chat.util.ImgHelper
import com.ralrenor.android.chat.util.SpannableHelper
import com.ralrenor.android.resources.getColorAttribute

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Every constructor ends in initView, so the inflated child views exist as soon as construction
 * returns.
 */
class ReplyMessageChatView : RelativeLayout {

    /**
     * Null until setOnCloseListener is called; a tap on the close button before then does nothing.
     */
    private var onCloseCallback: (() -> Unit)? = null

    // The message last passed to setMessage; a late thumbnail for any other message is dropped.
    private var currentMessage: ChatMessage? = null

    // Text colors of tv_text as inflated, restored at the start of each setMessage call.
    private var defaultTextColors: ColorStateList? = null

    // The views of view_reply_message, looked up by id each time they are used.
    private val iv_close: ImageView get() = findViewById(R.id.iv_close)
    private val iv_document_type: ImageView get() = findViewById(R.id.iv_document_type)
    private val tv_text: TextView get() = findViewById(R.id.tv_text)
    private val tv_username: TextView get() = findViewById(R.id.tv_username)

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    // Replaces a serialized call event with a readable label
    private fun changeMessageIfIsCall(message: String): String {
        try {
            // Only strings containing both "call" and "{" are handed to CallResponse; for example
            // "call me later" has no "{" and is returned unchanged without parsing.
            if (message.isNotEmpty() && message.contains("call") && message.contains("{")) {
                val callResponse = CallResponse(message)
                callResponse.createResponse()

                // Without a uuid, or with a state other than these four, the text falls through to
                // the final return unchanged.
                if (!callResponse.uuid.isNullOrEmpty()) {
                    when {
                        callResponse.message == "new" -> {
                            return "Incoming call"
                        }
                        callResponse.message == "end" -> {
                            return "Ended call"
                        }
                        callResponse.message == "reject" -> {
                            return "Reject call"
                        }
                        callResponse.message == "answer" -> {
                            return "Answered call"
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // A parse failure is only logged, and the raw text is shown as it is.
            e.printStackTrace()
        }
        return message
    }

    private fun initView(context: Context) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Attaching to this view must happen before iv_close is used, because the findViewById
        // lookups search this layout.
        inflater.inflate(R.layout.view_reply_message, this, true)
        // Captured once here so that setMessage can undo the colorPrimary tint that audio and
        // location messages apply.
        defaultTextColors = tv_text.textColors
        iv_close.setOnClickListener {
            onCloseCallback?.invoke()
        }
    }

    private fun loadImage(message: ChatMessage.ImageMessage) {
        // The file is read off the main thread; if file or filePath is null, no bitmap is set at
        // all.
        GlobalScope.launch(Dispatchers.IO) {
            message.file?.filePath?.let {
                val thumbnailBitmap = ImgHelper.getBitmapFromImage(it)
                GlobalScope.launch(Dispatchers.Main) {
                    iv_document_type.post {
                        // Identity check: if setMessage received another message while this one
                        // was decoding, the bitmap is stale and is dropped.
                        if (currentMessage !== message) return@post
                        iv_document_type.scaleType = ImageView.ScaleType.CENTER_CROP
                        iv_document_type.setImageBitmap(thumbnailBitmap)
                    }
                }
            }
        }
    }

    private fun loadThumbnail(message: ChatMessage.ImageMessage) {
        GlobalScope.launch(Dispatchers.IO) {
            // setFileMessage routes here only when imagePreview is non-empty; BitmapFactory yields
            // null for bytes it cannot decode, and that null is then set on the view.
            val bytesImage = Base64.decode(message.file?.imagePreview, Base64.DEFAULT)
            val thumbnailBitmap = BitmapFactory.decodeByteArray(bytesImage, 0, bytesImage.size)
            GlobalScope.launch(Dispatchers.Main) {
                iv_document_type.post {
                    if (currentMessage !== message) return@post
                    iv_document_type.scaleType = ImageView.ScaleType.CENTER_CROP
                    iv_document_type.setImageBitmap(thumbnailBitmap)
                }
            }
        }
    }

    private fun setFileMessage(message: ChatMessage) {
        iv_document_type.visibility = View.VISIBLE
        when (message) {
            is ChatMessage.ImageMessage -> {
                // An embedded preview needs no local file, so it is used first; an empty or
                // missing one falls back to decoding the file at filePath.
                if (message.file?.imagePreview.isNullOrEmpty()) {
                    loadImage(message)
                } else {
                    loadThumbnail(message)
                }
            }
            is ChatMessage.VideoMessage -> {
                ImgHelper.showVideoPreview(
                    iv_document_type, File(message.file?.filePath ?: ""), 2.0f
                )
            }
            is ChatMessage.FileMessage -> {
                // The four known file types get their own icon; a null file or any other type gets
                // the generic document icon.
                when (message.file?.type) {
                    ChatMessage.FILE_DOC_TYPE -> iv_document_type.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.ic_document_doc
                        )
                    )
                    ChatMessage.FILE_PDF_TYPE -> iv_document_type.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.ic_documet_pdf
                        )
                    )
                    ChatMessage.FILE_PPT_TYPE -> iv_document_type.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.ic_document_ppt
                        )
                    )
                    ChatMessage.FILE_XLS_TYPE -> iv_document_type.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.ic_document_xls
                        )
                    )
                    else -> iv_document_type.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.ic_document_file
                        )
                    )
                }
            }
            else -> iv_document_type.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_document_file
                )
            )
        }
    }

    private fun setRegularMessage() {
        // Only hides the icon; any drawable or bitmap set earlier stays on the view.
        iv_document_type.visibility = View.GONE
    }


    fun setMessage(message: ChatMessage) {
        currentMessage = message
        // Reset first because the view can be reused: a text message shown after an audio message
        // would otherwise keep the colorPrimary tint.
        defaultTextColors?.let { tv_text.setTextColor(it) }
        var messageText = ""
        when (message) {
            is ChatMessage.FileMessage -> {
                try {
                    // Shows the path after its first slash, so "docs/a/report.pdf" becomes
                    // "a/report.pdf"; with no slash indexOf gives -1, +1 gives 0 and the whole
                    // string is kept. filePath is tried before fileUrl, and any exception leaves
                    // the text empty.
                    messageText = (message.file?.filePath?.substring(
                        message.file?.filePath!!.indexOf(
                            "/"
                        ) + 1
                    )
                        ?: message.file?.fileUrl?.substring(
                            message.file?.fileUrl!!.indexOf(
                                "/"
                            ) + 1
                        ))
                        ?: ""

                } catch (e: Exception) {
                }
                setFileMessage(message)
            }
            is ChatMessage.ImageMessage -> {
                try {
                    // Same name extraction as for file messages.
                    messageText = (message.file?.filePath?.substring(
                        message.file?.filePath!!.indexOf(
                            "/"
                        ) + 1
                    )
                        ?: message.file?.fileUrl?.substring(
                            message.file?.fileUrl!!.indexOf(
                                "/"
                            ) + 1
                        ))
                        ?: ""

                } catch (e: Exception) {
                }
                setFileMessage(message)
            }
            is ChatMessage.VideoMessage -> {
                try {
                    // Same name extraction as for file messages.
                    messageText = (message.file?.filePath?.substring(
                        message.file?.filePath!!.indexOf(
                            "/"
                        ) + 1
                    )
                        ?: message.file?.fileUrl?.substring(
                            message.file?.fileUrl!!.indexOf(
                                "/"
                            ) + 1
                        ))
                        ?: ""

                } catch (e: Exception) {
                }
                setFileMessage(message)
            }
            is ChatMessage.AudioMessage -> {
                setRegularMessage()
                // Audio and location messages show a fixed label instead of their content, tinted
                // with the theme's colorPrimary.
                tv_text.setTextColor(
                    getColorAttribute(
                        context,
                        R.attr.colorPrimary
                    )
                )
                messageText = context.getString(R.string.def_lbl_audio)
            }
            is ChatMessage.LocationMessage -> {
                setRegularMessage()
                tv_text.setTextColor(
                    getColorAttribute(
                        context,
                        R.attr.colorPrimary
                    )
                )
                messageText = context.getString(R.string.def_lbl_location)
            }
            is ChatMessage.TextMessage -> {
                setRegularMessage()
                messageText = message.messageMainData.message ?: ""
                // A text message may carry a serialized call event, so it goes through the
                // call-label conversion.
                messageText = changeMessageIfIsCall(messageText)
            }
            else -> {
                // Any other subtype is handled like a text message.
                setRegularMessage()
                messageText = message.messageMainData.message ?: ""
                messageText = changeMessageIfIsCall(messageText)
            }
        }

        // Escaping happens before mentions are added, so characters such as < and & in the text
        // display literally. Only the anchors inserted below are parsed as markup.
        messageText = TextUtils.htmlEncode(messageText)

        // Each username is escaped the same way so that it matches the escaped text. Every
        // "@username" becomes a link showing "@name", or "@username" when name is null. The false
        // argument keeps matching case-sensitive.
        message.messageMainData.mentions?.forEach {
            messageText = messageText.replace(
                TextUtils.htmlEncode("@${it.username}"),
                "<a href='#'>${TextUtils.htmlEncode("@${it.name ?: it.username}")}</a>",
                false
            )
        }

        // trim removes leading and trailing whitespace before parsing; the cast relies on fromHtml
        // returning a Spannable.
        val text = HtmlCompat.fromHtml(
            messageText.trim(),
            HtmlCompat.FROM_HTML_MODE_COMPACT
        ) as Spannable
        // Every URLSpan, which here comes from the mention anchors, is swapped for a
        // SpannableHelper built from its url over the same start and end.
        text.getSpans(0, text.length, URLSpan::class.java).forEach { urlSpan ->
            val start = text.getSpanStart(urlSpan)
            val end = text.getSpanEnd(urlSpan)
            text.removeSpan(urlSpan)
            text.setSpan(
                SpannableHelper(urlSpan.url),
                start,
                end,
                0
            )
        }
        tv_text.text = text

        // The sender row is set and made visible for every subtype.
        tv_username.text = message.messageMainData.senderName
        tv_username.visibility = View.VISIBLE

    }

    /**
     * Replaces any earlier callback; only the latest one is kept and invoked.
     */
    fun setOnCloseListener(callback: () -> Unit) {
        onCloseCallback = callback
    }
}

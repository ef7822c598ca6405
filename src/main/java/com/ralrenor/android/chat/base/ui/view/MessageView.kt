package com.ralrenor.android.chat.base.ui.view

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.BackgroundColorSpan
import android.text.style.URLSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import androidx.core.widget.TextViewCompat
import com.ralrenor.android.chat.R
import com.ralrenor.android.chat.domain.model.ChatMessage
import com.ralrenor.android.chat.util.SpannableHelper
import com.ralrenor.android.chat.util.UtilsAvatar
import com.ralrenor.android.resources.getColorAttribute
import java.util.Locale

class MessageView : RelativeLayout {

    // Sender type from the message_sender attribute: 0 emitter, 1 receptor
    private var senderType: Int = 1
    private var lastMessageHash =0
    // Normal message vars
    private var tvDate: TextView? = null
    private var tvMessage: TextView? = null
    private var llMessageRight: LinearLayout? = null
    private var llMessageLeft: LinearLayout? = null
    private var tvMessageLeft: TextView? = null
    private var ivMessageStatus: ImageView? = null
    private var tvTime: TextView? = null
    private var tvUsername: TextView? = null
    private var ivAvatar: ImageView? = null

    // Containers
    private var llMessageRightContainerTop: LinearLayout? = null
    private var llMessageLeftContainerTop: LinearLayout? = null

    // Containers to change the background of
    private var flChatEmissorContainer: LinearLayout? = null
    private var flChatReceptorContainer: FrameLayout? = null

    private var leftForward : LinearLayout? = null
    private var rightForward : LinearLayout? = null

    constructor(context: Context) : super(context) {
        initView(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context, attrs)
    }

    /**
     * Init the custom view params and inflate the layout view
     * */
    private fun initView(context: Context, attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.MessageView, 0, 0)
        try {
            senderType = typedArray.getInt(R.styleable.MessageView_message_sender, 0)
        } finally {
            typedArray.recycle()
        }
        LayoutInflater.from(context).inflate(R.layout.view_message, this, true)
        tvDate = findViewById<TextView>(R.id.tv_box_date)
        llMessageRight = findViewById<LinearLayout>(R.id.ll_message_right)
        llMessageLeft = findViewById<LinearLayout>(R.id.ll_message_left)
        tvMessage = findViewById<TextView>(R.id.tv_message)
        tvMessageLeft = findViewById<TextView>(R.id.tv_message_left)
        leftForward = findViewById<LinearLayout>(R.id.tvForwardedLabelLeft)
        rightForward = findViewById<LinearLayout>(R.id.tvForwardedLabelRight)

        changeSenderView()
    }

    /**
     * Changes the main view depending on the messages sender
     * */
    private fun changeSenderView() {
        if (senderType == ChatMessage.ANOTHER_USER) {
            llMessageRight?.visibility = View.GONE
            llMessageLeft?.visibility = View.VISIBLE
            llMessageLeftContainerTop = findViewById<LinearLayout>(R.id.ll_message_left_container_top)
            flChatReceptorContainer = findViewById<FrameLayout>(R.id.fl_left_container)
            ivAvatar = findViewById<ImageView>(R.id.iv_avatar)
            tvUsername = llMessageLeft?.findViewById<TextView>(R.id.tv_username)
        } else {
            llMessageRight?.visibility = View.VISIBLE
            llMessageLeft?.visibility = View.GONE
            ivMessageStatus = findViewById<ImageView>(R.id.iv_message_status)
            llMessageRightContainerTop = findViewById<LinearLayout>(R.id.ll_message_right_container_top)
            flChatEmissorContainer = findViewById<LinearLayout>(R.id.fl_right_container)
        }
    }

    /**
     * Method that modify the property [tvDate] and sets it visible
     * @param date: Date
     * */
    fun setDate(date: String) {
        tvDate?.visibility = View.VISIBLE
        tvDate?.text = date
    }

    /**
     * Method that sets the property [tvDate] visible
     * */
    fun showDate() {
        tvDate?.visibility = View.VISIBLE
    }

    /**
     * Method that sets the property [tvDate] gone
     * */
    fun hideDate() {
        tvDate?.visibility = View.GONE
    }

    /**
     * Method that depending on the message sender type, it adds to the main container the selected
     * view, if the main container is null, then the view is added to the initial view
     * @param child: View
     * @param width: Int
     * @param height: Int
     * */
    override fun addView(child: View, width: Int, height: Int) {
        when (senderType) {
            ChatMessage.CURRENT_USER -> llMessageRightContainerTop?.addView(child, width, height) ?: super.addView(child, width, height)
            ChatMessage.ANOTHER_USER -> llMessageLeftContainerTop?.addView(child, width, height) ?: super.addView(child, width, height)
            else -> super.addView(child, width, height)
        }
    }

    /**
     * Method that depending on the message sender type, it adds to the main container the selected
     * view, if the main container is null, then the view is added to the initial view
     * @param child: View
     * */
    override fun addView(child: View) {
        when (senderType) {
            ChatMessage.CURRENT_USER -> llMessageRightContainerTop?.addView(child) ?: super.addView(child)
            ChatMessage.ANOTHER_USER -> llMessageLeftContainerTop?.addView(child) ?: super.addView(child)
            else -> super.addView(child)
        }
    }

    /**
     * Method that depending on the message sender type, it adds to the main container the selected
     * view, if the main container is null, then the view is added to the initial view
     * @param child: View
     * @param index: Int
     * */
    override fun addView(child: View, index: Int) {
        when (senderType) {
            ChatMessage.CURRENT_USER -> llMessageRightContainerTop?.addView(child, index) ?: super.addView(child, index)
            ChatMessage.ANOTHER_USER -> llMessageLeftContainerTop?.addView(child, index) ?: super.addView(child, index)
            else -> super.addView(child, index)
        }
    }

    /**
     * Method that depending on the message sender type, it adds to the main container the selected
     * view, if the main container is null, then the view is added to the initial view
     * @param child: View
     * @param params: ViewGroup.LayoutParams
     * */
    override fun addView(child: View, params: ViewGroup.LayoutParams) {
        when (senderType) {
            ChatMessage.CURRENT_USER -> llMessageRightContainerTop?.addView(child, params) ?: super.addView(child, params)
            ChatMessage.ANOTHER_USER -> llMessageLeftContainerTop?.addView(child, params) ?: super.addView(child, params)
            else -> super.addView(child, params)
        }
    }

    /**
     * Method that depending on the message sender type, it adds to the main container the selected
     * view, if the main container is null, then the view is added to the initial view
     * @param child: View
     * @param index: Int
     * @param params: ViewGroup.LayoutParams
     * */
    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        when (senderType) {
            ChatMessage.CURRENT_USER -> llMessageRightContainerTop?.addView(child, index, params) ?: super.addView(child, index, params)
            ChatMessage.ANOTHER_USER -> llMessageLeftContainerTop?.addView(child, index, params) ?: super.addView(child, index, params)
            else -> super.addView(child, index, params)
        }
    }

    /**
     * Method that depending on the message sender type, hides the property [tvUsername]
     * */
    fun hideSenderName() {
        if (senderType == ChatMessage.ANOTHER_USER) {
            tvUsername?.visibility = View.GONE
        }
    }

    /**
     * Method that depending on the message sender type, modifies the property [tvUsername] and shows
     * it
     * @param name: String
     * */
    fun setSenderName(name: String) {
        if (senderType == ChatMessage.ANOTHER_USER) {
            tvUsername?.visibility = View.VISIBLE
            tvUsername?.text = name
        }
    }

    /**
     * Method that depending on the message sender type, hides the property [ivAvatar]
     * */
    fun removeAvatar() {
        if (senderType == ChatMessage.ANOTHER_USER) {
            ivAvatar?.visibility = View.GONE
        }
    }

    /**
     * Method that depending on the message sender type, hides the property [ivAvatar] and replace
     * the view with a empty view to make a gap but show nothing
     * */
    fun hideAvatar() {
        if (senderType == ChatMessage.ANOTHER_USER) {
            ivAvatar?.visibility = View.INVISIBLE
        }
    }

    /**
     * Method that depending on the message sender type, loads the property [ivAvatar] and shows it
     * @param username: String
     * */
    fun showAvatar(username: String) {
        if (senderType == ChatMessage.ANOTHER_USER) {
            ivAvatar?.visibility = View.VISIBLE
            ivAvatar?.let { UtilsAvatar.showAvatar(username, it) }
        }
    }

    /**
     * Method that depending on the message sender type, sets the time text of [tvTime]
     * @param time: String
     * */
    fun setTime(time: String) {
        tvTime = if (senderType == ChatMessage.ANOTHER_USER){
            findViewById<TextView>(R.id.tv_left_time)
        }else {
            findViewById<TextView>(R.id.tv_right_time)
        }
        tvTime?.text = time
    }

    /**
     * Method that depending on the message sender type, sets the properties visible of
     * [tvTime] and [ivMessageStatus]
     * */
    private fun setNormalMessageProperties(state: Int) {
        when (state) {
            ChatMessage.TO_SEND -> {
                ivMessageStatus?.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_waiting, null))
            }
            ChatMessage.READ -> {
                ivMessageStatus?.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_read, null))
            }
            ChatMessage.SENT, ChatMessage.RECEIVED -> {
                ivMessageStatus?.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.icon_check_little_blue, null))
            }
        }
        isClickable = true
        isLongClickable = true
        if (senderType == ChatMessage.ANOTHER_USER) {
            tvTime?.visibility = View.VISIBLE
        } else {
            tvTime?.visibility = View.VISIBLE
        }
        ivMessageStatus?.visibility = View.VISIBLE
    }

    /**
     * Method that depending on the message sender type, sets the message text of [tvMessage] or
     * [tvMessageLeft] and sets a spanned text with the mentions and links of the message
     * @param chatMessage: ChatMessage
     * */
    private fun prepareText(textView: TextView?, chatMessage: ChatMessage) {
        if (chatMessage.messageMainData.messageState == ChatMessage.DELETED_FOR_ALL) {
            isClickable = false
            isLongClickable = false
            textView?.setText(R.string.chat_delete_for_everybody)
            textView?.let { TextViewCompat.setTextAppearance(it, getColorAttribute(context, R.attr.textAppearanceBody1)) }
            textView?.setTypeface(null, Typeface.ITALIC)
            textView?.setTextColor(getColorAttribute(context, R.attr.colorOnSurface))
            if (senderType == ChatMessage.ANOTHER_USER) {
                tvTime?.visibility = View.GONE
            } else {
                tvTime?.visibility = View.GONE
            }
            ivMessageStatus?.visibility = View.GONE
        } else if (chatMessage.messageMainData.messageState == ChatMessage.DELETED_FOR_OWN && senderType == ChatMessage.CURRENT_USER) {
            isClickable = false
            isLongClickable = false
            textView?.setText(R.string.chat_delete_for_me)
            textView?.let { TextViewCompat.setTextAppearance(it, getColorAttribute(context, R.attr.textAppearanceBody1)) }
            textView?.setTypeface(null, Typeface.ITALIC)
            textView?.setTextColor(getColorAttribute(context, R.attr.colorOnSurface))
            tvTime?.visibility = View.GONE
            ivMessageStatus?.visibility = View.GONE
        } else {
            isClickable = true
            isLongClickable = true
            if (senderType == ChatMessage.ANOTHER_USER) {
                tvTime?.visibility = View.VISIBLE
            }
            textView?.let { TextViewCompat.setTextAppearance(it, getColorAttribute(context, R.attr.textAppearanceBody1)) }
            textView?.setTextColor(getColorAttribute(context, R.attr.colorOnBackground))

            if (!TextUtils.isEmpty(chatMessage.messageMainData.message)) {
                var message = chatMessage.messageMainData.message.orEmpty()

                // Turn each mention into a link showing the mentioned user's name
                chatMessage.messageMainData.mentions?.forEach { mention ->
                    message = message.replace("@" + mention.username, "<a href='#'>@" + (mention.name ?: mention.username) + "</a>")
                }

                val spannable: Spannable
                if (chatMessage.messageMainData.isSearchSelected){
                    spannable = toSpannableWithSelection(chatMessage, message)
                }else{
                    // Parse the html tags of the message into a spanned text
                    val spanned: Spanned = HtmlCompat.fromHtml(message.trim(), HtmlCompat.FROM_HTML_MODE_COMPACT)
                    // Replace the URLSpans of the parsed html with our SpannableHelper spans

                    spannable = spanned as Spannable

                    val spans = spannable.getSpans(0, spannable.length, URLSpan::class.java)

                    for (span in spans) {
                        val start = spannable.getSpanStart(span)
                        val end = spannable.getSpanEnd(span)
                        spannable.removeSpan(span)
                        val spanHelper = SpannableHelper(span.url)
                        spannable.setSpan(spanHelper, start, end, 0)
                    }
                }
                setText(chatMessage.hashCode(),textView,spannable)
            } else {
                setText(chatMessage.hashCode(),textView,SpannableStringBuilder(""))
            }
        }
    }

    private fun setText(hashCode : Int, textView: TextView?, text: Spanned){
        // Only modify the property if the message is the last one set on this view
        if(hashCode == lastMessageHash){
            textView?.text = text
        }
    }

    /**
     * Highlights the searched term inside the message text
     */
    private fun toSpannableWithSelection(chatMessage: ChatMessage, string: String): Spannable{
        val spannable : Spannable = SpannableString(string)
        val text: String? = chatMessage.messageMainData.message
        val textToSearch: String? = chatMessage.messageMainData.searchedTerm
        if (text != null && textToSearch != null) {
            val posStart: Int = string.lowercase(Locale.getDefault()).indexOf(textToSearch.lowercase(Locale.getDefault()))
            val posEnd = posStart + textToSearch.length
            if (posStart >= 0) spannable.setSpan(
                BackgroundColorSpan(ContextCompat.getColor(this.context, R.color.amber_500)),
                posStart,
                posEnd,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return  spannable
    }

    /**
     * Method that depending on the message sender type, modifies the background depending on the
     * main chat property
     * @param mainChat: Boolean
     * */
    fun isMainChat(mainChat: Boolean) {
        if (senderType == ChatMessage.ANOTHER_USER) {
            if (mainChat) {
                flChatReceptorContainer?.background = ResourcesCompat.getDrawable(resources, R.drawable.bubble_left_main, null)
            } else {
                flChatReceptorContainer?.background = ResourcesCompat.getDrawable(resources, R.drawable.bubble_left, null)
            }
        } else {
            if (mainChat) {
                flChatEmissorContainer?.background = ResourcesCompat.getDrawable(resources, R.drawable.bubble_right_main, null)
            } else {
                flChatEmissorContainer?.background = ResourcesCompat.getDrawable(resources, R.drawable.bubble_right, null)
            }
        }
    }

    /**
     * Method that depending on the message sender type, modifies the opacity and the color of the
     * background
     * */
    fun setSelected() {
        if (senderType == ChatMessage.ANOTHER_USER) {
            llMessageLeft?.alpha = (0.7f)
            llMessageLeft?.setBackgroundColor(
                getColorAttribute(context, R.attr.colorPrimaryVariant))
        } else {
            llMessageRight?.alpha = (0.7f)
            llMessageRight?.setBackgroundColor(
                    getColorAttribute(context, R.attr.colorPrimaryVariant))
        }
    }

    /**
     * Method that depending on the message sender type, modifies the opacity and the background of
     * the whole view
     * */
    fun setUnselected() {
        if (senderType == ChatMessage.ANOTHER_USER) {
            llMessageLeft?.alpha = (1f)
            llMessageLeft?.background = null
        } else {
            llMessageRight?.alpha = (1f)
            llMessageRight?.background = null
        }
    }

    /**
     * Method that depending on the message sender type, modifies the message of the normal message
     * view and sets it visible, the other(except the one we want to modify) is set to gone to
     * avoid view errors
     * @param chatMessage: ChatMessage
     * */
    fun setMessageText(chatMessage: ChatMessage) {
        lastMessageHash = chatMessage.hashCode()
        var textView: TextView?
        if (senderType == ChatMessage.ANOTHER_USER) {
            tvMessage?.visibility = View.GONE
            tvMessageLeft?.visibility = View.VISIBLE
            textView = tvMessageLeft
        } else {
            tvMessage?.visibility = View.VISIBLE
            tvMessageLeft?.visibility = View.GONE
            textView = tvMessage
        }
        prepareText(textView, chatMessage)
    }

    /**
     * Method that shows the forwarded label on the side of the message sender, and hides it for a
     * message that is not forwarded
     * @param isForwarded: Boolean
     * */
    fun setForward(isForwarded: Boolean) {
        if (isForwarded && senderType == ChatMessage.ANOTHER_USER) {
            leftForward?.visibility = View.VISIBLE
        } else if (isForwarded && senderType == ChatMessage.CURRENT_USER) {
            rightForward?.visibility = View.VISIBLE
        } else {
            leftForward?.visibility = View.GONE
            rightForward?.visibility = View.GONE
        }
    }

    /**
     * Method that shows the edited label on the side of the message sender
     * @param isEdited: Boolean
     * */
    fun setIsEdited(isEdited: Boolean) {
        if (isEdited && senderType == ChatMessage.ANOTHER_USER) {
            findViewById<View>(R.id.tv_message_edited_left)?.visibility = View.VISIBLE
            findViewById<View>(R.id.tv_message_edited_right)?.visibility = View.GONE
        } else if (isEdited && senderType == ChatMessage.CURRENT_USER) {
            findViewById<View>(R.id.tv_message_edited_left)?.visibility = View.GONE
            findViewById<View>(R.id.tv_message_edited_right)?.visibility = View.VISIBLE
        } else {
            findViewById<View>(R.id.tv_message_edited_left)?.visibility = View.GONE
            findViewById<View>(R.id.tv_message_edited_right)?.visibility = View.GONE
        }
    }

    /**
     * Method that sets the property [ivMessageStatus] status, only for the emitter sender type
     * @param messageStatus: Int
     * */
    fun setMessageStatus(messageStatus: Int) {
        if (senderType == ChatMessage.CURRENT_USER) {
            if (messageStatus == ChatMessage.TO_SEND ||
                messageStatus == ChatMessage.READ ||
                messageStatus == ChatMessage.SENT ||
                messageStatus == ChatMessage.RECEIVED) {
                setNormalMessageProperties(messageStatus)
            }
        }
    }

}

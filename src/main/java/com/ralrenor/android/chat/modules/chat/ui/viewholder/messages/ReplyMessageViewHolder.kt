/*
 * Binds a reply chat message into a RecyclerView row: a MessageView bubble, plus optional views
 * for the quoted message's author, text and image. bind stores the message and its neighbour
 * context (chat type, next message's date and sender id) in fields. setFields then runs a fixed
 * sequence of setters that read those fields. The quoted part's look is picked by replyType. Image
 * thumbnails are decoded from a Base64 string on an IO coroutine and applied on the main thread
 * only if the holder still shows the same message.
 */
package com.ralrenor.android.chat.modules.chat.ui.viewholder.messages

import android.graphics.BitmapFactory
import android.util.Base64
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.ralrenor.android.chat.R
import com.ralrenor.android.chat.base.ui.view.MessageView
import com.ralrenor.android.chat.domain.model.CallResponse
import com.ralrenor.android.chat.domain.model.ChatMessage
import com.ralrenor.android.chat.domain.model.ChatRoomListItem
import com.ralrenor.android.chat.modules.chat.ui.adapter.ChatMessagesAdapter
import com.ralrenor.android.chat.modules.chat.viewmodel.OnMessageItemClickListener
import com.ralrenor.android.chat.util.UtilsDate
import com.ralrenor.android.resources.getColorAttribute

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Link clicks and selection toggles are forwarded to handler; the holder itself never repaints
 * selection outside of bind.
 */
class ReplyMessageViewHolder(view: View, private val handler: OnMessageItemClickListener) :
    RecyclerView.ViewHolder(view) {

    private val mvText: MessageView = itemView.findViewById(R.id.mv_reply)
    /**
     * These three views are nullable and every use goes through ?., so a layout without these ids
     * still binds without error.
     */
    private val ivImage: ImageView? = itemView.findViewById(R.id.ivImage)
    private val tvUserName: TextView? = itemView.findViewById(R.id.tvUserName)
    private val tvText: TextView? = itemView.findViewById(R.id.tvText)
    /**
     * Read once at construction, before any setTextColor call, so reply types 0, 1 and 3 can
     * restore the layout's colour after a recycled holder showed colorPrimary for types 2, 4 or 5.
     */
    private val defaultTextColor = tvText?.textColors
    /**
     * Set only by bind and read by every setter below; setSelecting also mutates the selection
     * flag inside it.
     */
    private var message: ChatMessage.ReplyMessage? = null
    private var chatType: ChatRoomListItem.ChatRoomType? = null
    private var nextMessageDate: String? = null
    private var nextSenderId: String? = null

    /**
     * Call messages are stored as a description containing "call" and a JSON object. For example,
     * if CallResponse yields a non-empty uuid and message "end", the text becomes "Ended call".
     * Any other message value keeps the raw description.
     */
    private fun checkMessageType() {
        var msg = message?.reply?.description
        if (msg?.isNotEmpty() == true && msg.contains("call") && msg.contains(
                "{"
            )
        ) {
            // Drops everything before the first "{" so only the JSON part reaches CallResponse.
            val json = msg.substring(msg.indexOf("{"))
            val call = CallResponse(json)
            call.createResponse()
            if (call.uuid?.isNotEmpty() == true) {
                when (call.message) {
                    "answer" -> {
                        msg = "Answered call"
                    }
                    "new" -> {
                        msg = "Incoming call"
                    }
                    "end" -> {
                        msg = "Ended call"
                    }
                    "reject" -> {
                        msg = "Reject call"
                    }
                }
            }
        }

        // Codes 0 to 5 pick text, photo, video, file, audio and location styling. Any other value,
        // or a null reply, leaves the views as the previous binding set them.
        when (message?.reply?.replyType) {
            0 -> {
                defaultTextColor?.let { tvText?.setTextColor(it) }
                tvText?.text = msg
                ivImage?.visibility = View.GONE
            }
            1 -> {
                ivImage?.visibility = View.VISIBLE
                defaultTextColor?.let { tvText?.setTextColor(it) }
                tvText?.setText(R.string.def_lbl_photo)
                loadImagePreview()
            }
            2 -> {
                tvText?.setTextColor(getColorAttribute(itemView.context, R.attr.colorPrimary))
                tvText?.setText(R.string.def_lbl_video)
                ivImage?.visibility = View.GONE
                loadVideoPreview()
            }
            3 -> {
                ivImage?.visibility = View.VISIBLE
                defaultTextColor?.let { tvText?.setTextColor(it) }
                loadFile()
                tvText?.text = message?.file?.fileName
            }
            5 -> {
                tvText?.setTextColor(getColorAttribute(itemView.context, R.attr.colorPrimary))
                tvText?.setText(R.string.def_lbl_location)
                ivImage?.visibility = View.GONE
            }
            4 -> {
                ivImage?.visibility = View.GONE
                tvText?.setTextColor(getColorAttribute(itemView.context, R.attr.colorPrimary))
                tvText?.setText(R.string.def_lbl_audio)
            }
        }
        // Applied after the when, so file icons are fit-centred. The photo preview switches to
        // CENTER_CROP later, because its main-thread block runs only after this method returns.
        ivImage?.scaleType = ImageView.ScaleType.FIT_CENTER
    }

    /**
     * An author name that is an empty string still makes the view visible; only null hides it.
     */
    private fun checkSenderType() {
        message?.reply?.authorName?.let {
            tvUserName?.visibility = View.VISIBLE
            tvUserName?.text = it
        } ?: run {
            tvUserName?.visibility = View.GONE
        }
    }

    /**
     * Group chats show the sender name only on a message that starts a run. If the next message's
     * sender equals this one, isMainChat is false and the name is hidden.
     */
    private fun hasToShowUserName(): Boolean {
        return isMainChat() && chatType == ChatRoomListItem.ChatRoomType.GROUP
    }

    /**
     * A null nextSenderId counts as a different sender, so the last message in the list always
     * counts as a main message.
     */
    private fun isMainChat(): Boolean =
        (nextSenderId == null || nextSenderId != message?.messageMainData?.senderId)

    /**
     * file.type codes 3, 2, 7 and 6 pick dedicated icons. Any other value, including null, falls
     * back to the generic file icon.
     */
    private fun loadFile() {
        when (message?.file?.type) {
            3 -> {
                ivImage?.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        itemView.resources,
                        R.drawable.ic_document_doc,
                        null
                    )
                )
            }
            2 -> {
                ivImage?.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        itemView.resources,
                        R.drawable.ic_documet_pdf,
                        null
                    )
                )
            }
            7 -> {
                ivImage?.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        itemView.resources,
                        R.drawable.ic_document_ppt,
                        null
                    )
                )
            }
            6 -> {
                ivImage?.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        itemView.resources,
                        R.drawable.ic_document_xls,
                        null
                    )
                )
            }
            else -> {
                ivImage?.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        itemView.resources,
                        R.drawable.ic_document_file,
                        null
                    )
                )
            }
        }
    }

    /**
     * Load Image Preview.
     */
    private fun loadImagePreview() {
        // The message is captured before launching, so the result can be compared by identity once
        // decoding finishes.
        val current = message
        GlobalScope.launch(Dispatchers.IO) {
            val thumbNail = current?.file?.fileUrl
            thumbNail?.let { thumb ->
                if (thumb.isNotEmpty()) {
                    val bytes: ByteArray = Base64.decode(thumb, Base64.DEFAULT)
                    // decodeByteArray yields null for bytes that are not an image, and
                    // setImageBitmap(null) then leaves the image view empty.
                    val thumbBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                    withContext(Dispatchers.Main) {
                        // If the holder was rebound while decoding, the stale bitmap is dropped
                        // rather than shown on another message.
                        if (message !== current) return@withContext
                        ivImage?.visibility = View.VISIBLE
                        ivImage?.scaleType = ImageView.ScaleType.CENTER_CROP
                        ivImage?.setImageBitmap(thumbBitmap)
                    }
                }
            }
        }
    }

    private fun loadVideoPreview() {}

    /**
     * A null or empty date is treated as having no following message.
     */
    private fun noNextMessage(nextMessageDate: String?): Boolean =
        nextMessageDate.isNullOrEmpty()

    /**
     * Single chats always drop the avatar. In other chats only messages from another user get the
     * avatar shown or hidden, and messages of the current user are left untouched.
     */
    private fun setAvatar() {
        if (chatType == ChatRoomListItem.ChatRoomType.SINGLE) {
            mvText.removeAvatar()
        } else {
            message?.messageMainData?.let {
                if (it.messageSender == ChatMessage.ANOTHER_USER) {
                    if (isMainChat()) {
                        mvText.showAvatar(message?.messageMainData?.senderUsername ?: "")
                    } else {
                        mvText.hideAvatar()
                    }
                }
            }
        }
    }

    /**
     * The date header shows when there is no next message, or when the next message's timestamp,
     * parsed from its string, falls on a different day. For two timestamps on the same day,
     * hideDate runs.
     */
    private fun setDate(nextMessageDate: String?, actualMessageDate: Long?) {
        setTime(actualMessageDate)
        if (noNextMessage(nextMessageDate)) {
            setDate(actualMessageDate)
            mvText.showDate()
        } else if (nextMessageDate != null && actualMessageDate != null && !UtilsDate.isSameDayTs(
                actualMessageDate,
                nextMessageDate.toLong()
            )
        ) {
            setDate(actualMessageDate)
            mvText.showDate()
        } else {
            mvText.hideDate()
        }
    }

    /**
     * Runs in a fixed order and rewrites every part of the bubble from the current fields, because
     * recycled holders keep the previous message's view state.
     */
    private fun setFields() {
        mvText.isMainChat(isMainChat())
        val actualMessageDate = message?.messageMainData?.dateTimestamp
        setDate(nextMessageDate, actualMessageDate)
        checkSenderType()
        checkMessageType()
        setListeners()
        setSelected()
        setAvatar()
        setUsername()
        setMessage()
        setMessageStatus()
        mvText.setIsEdited(message?.messageMainData?.isEdited ?: false)
    }

    /**
     * Listeners are re-registered on every bind, replacing the ones set for the previous message.
     */
    private fun setListeners() {
        mvText.setOnClickListener {
            // Selection mode is read from adapter-wide state, so a tap either toggles selection or
            // opens the link, never both.
            if (ChatMessagesAdapter.isSelectingState()) {
                setSelecting()
            } else if (message?.messageMainData?.metaUrl != null) {
                handler.onLinkItemClick(message?.messageMainData?.metaUrl?.urlPage)
            }
        }
        // Always toggles selection and consumes the long click, so no plain click follows it.
        itemView.setOnLongClickListener {
            setSelecting()
            true
        }
        itemView.setOnClickListener {
            if (ChatMessagesAdapter.isSelectingState()) setSelecting()
        }
    }

    /**
     * When the text is null or empty, setMessageText is skipped and the bubble keeps whatever text
     * it already had.
     */
    private fun setMessage() {
        message?.let {
            val text = it.messageMainData.message
            if (!text.isNullOrEmpty()) {
                mvText.setMessageText(it)
            }
        }
    }

    /**
     * Status ticks apply only to the current user's messages, defaulting to SENT when the state is
     * null.
     */
    private fun setMessageStatus() {
        if (message?.messageMainData?.messageSender == ChatMessage.CURRENT_USER) {
            mvText.setMessageStatus(message?.messageMainData?.messageState ?: ChatMessage.SENT)
        }
    }

    private fun setSelected() {
        if (message?.messageMainData?.isSelected == true) {
            mvText.setSelected()
        } else {
            mvText.setUnselected()
        }
    }

    private fun setSelecting() {
        // Flips the flag on the model itself; setSelected reads it again on the next bind.
        message?.messageMainData?.isSelected = !(message?.messageMainData?.isSelected)!!
        message?.let { handler.onMessageSelectedClick(it) }
    }

    private fun setTime(actualMessageDate: Long?) {
        actualMessageDate?.let {
            mvText.setTime(UtilsDate.getMinuteHour(it))
        }
    }

    private fun setUsername() {
        if (hasToShowUserName()) {
            mvText.setSenderName(
                message?.messageMainData?.senderName ?: ""
            )
        } else {
            mvText.hideSenderName()
        }
    }

    /**
     * Overload that only writes the formatted day label; the two-argument setDate decides whether
     * the header is shown.
     */
    private fun setDate(actualMessageDate: Long?) {
        actualMessageDate?.let {
            mvText.setDate(UtilsDate.getFormatDateDayMonthYearShortTs(it, itemView.context))
        }
    }

    /**
     * Must run before any setter, since all of them read the fields assigned here; every field is
     * overwritten on each call.
     */
    fun bind(
        message: ChatMessage.ReplyMessage,
        chatType: ChatRoomListItem.ChatRoomType?,
        nextMessageDate: String?,
        nextSenderId: String?
    ) {
        this.message = message
        this.chatType = chatType
        this.nextMessageDate = nextMessageDate
        this.nextSenderId = nextSenderId

        setFields()
    }
}

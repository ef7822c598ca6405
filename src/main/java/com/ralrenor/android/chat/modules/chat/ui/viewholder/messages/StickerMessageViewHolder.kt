/*
 * Binds one sticker chat message into a RecyclerView row. bind stores the message, the room type,
 * the next message's timestamp string and the next sender id, and setFields then writes them into
 * the row's views. Every view is looked up as nullable, so a layout without one of them skips that
 * step. The neighbour data decide the grouping: the date header shows when there is no next
 * message or the next message falls on another day, and the avatar and sender name depend on
 * whether the next message has the same sender. A long click, or a click while the adapter is in
 * selecting state, toggles the message's isSelected flag and reports the message to the handler.
 */
package com.ralrenor.android.chat.modules.chat.ui.viewholder.messages

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.ralrenor.android.chat.R
import com.ralrenor.android.chat.domain.model.ChatMessage
import com.ralrenor.android.chat.domain.model.ChatRoomListItem
import com.ralrenor.android.chat.modules.chat.ui.adapter.ChatMessagesAdapter
import com.ralrenor.android.chat.modules.chat.viewmodel.OnMessageItemClickListener
import com.ralrenor.android.chat.util.UtilsAvatar
import com.ralrenor.android.chat.util.UtilsDate
import com.ralrenor.android.resources.getColorAttribute

class StickerMessageViewHolder(
    view: View,
    private val handler: OnMessageItemClickListener
) : RecyclerView.ViewHolder(view) {

    private val tvTime: TextView? = view.findViewById(R.id.tv_time)
    private val tvBoxDate: TextView? = view.findViewById(R.id.tv_box_date)
    private val ivSticker: ImageView? = view.findViewById(R.id.iv_sticker)
    private val ivStickerStatus: ImageView? = view.findViewById(R.id.iv_message_status)
    private val ivAvatar: ImageView? = view.findViewById(R.id.iv_avatar)
    private val tvUserName: TextView? = view.findViewById(R.id.tv_user_name)

    /**
     * These fields are read again by the click listeners when a click happens, so a click always
     * acts on the message most recently bound to this holder.
     */
    private var message: ChatMessage.StickerMessage? = null
    private var chatType: ChatRoomListItem.ChatRoomType? = null
    private var nextMessageDate: String? = null
    private var nextSenderId: String? = null

    fun bind(
        message: ChatMessage.StickerMessage,
        chatType: ChatRoomListItem.ChatRoomType?,
        nextMessageDate: String?,
        nextSenderId: String?
    ) {
        this.message = message
        this.chatType = chatType
        this.nextMessageDate = nextMessageDate
        this.nextSenderId = nextSenderId
        // Must run after the four assignments, because every helper reads the stored fields and
        // not bind's parameters.
        setFields()
    }

    private fun setAvatar() {
        if (chatType != ChatRoomListItem.ChatRoomType.SINGLE) {
            // Same sender on the same day as the next message: keep the space but hide the avatar
            if (message?.messageMainData?.senderId == nextSenderId) {
                // Reached only when the sender ids match, including when both are null. It needs a
                // non-null dateTimestamp and a non-null numeric nextMessageDate, otherwise the !!
                // or toLong throws.
                if (UtilsDate.isSameDayTs(
                        message?.messageMainData?.dateTimestamp!!,
                        nextMessageDate?.toLong()!!
                    )
                ) {
                    ivAvatar?.visibility = View.INVISIBLE
                    return
                }
            }
            ivAvatar?.visibility = View.VISIBLE
            ivAvatar?.let {
                val username = message?.messageMainData?.senderUsername
                // Throws if senderUsername is null.
                UtilsAvatar.showAvatar(username!!, ivAvatar)
            }
        } else {
            // In SINGLE rooms GONE removes the avatar and its space, unlike the INVISIBLE above.
            ivAvatar?.visibility = View.GONE
        }
    }

    /**
     * The time is always set first. Then, for example, nextMessageDate "" shows this message's
     * date box, a next timestamp on another day also shows it, and a next timestamp on the same
     * day hides it.
     */
    private fun setDate(nextMessageDate: String?, actualMessageDate: Long?) {
        setTime(actualMessageDate)
        when {
            noNextMessage(nextMessageDate) -> {
                setDate(actualMessageDate)
            }
            // nextMessageDate holds epoch-style digits as a String. A non-numeric value makes
            // toLong throw.
            nextMessageDate != null &&
                    actualMessageDate != null &&
                    !UtilsDate.isSameDayTs(actualMessageDate, nextMessageDate.toLong()) -> {
                setDate(actualMessageDate)
            }
            else -> tvBoxDate?.visibility = View.GONE
        }
    }

    /**
     * This runs on every bind, so a recycled row is restyled for the new message. setSticker sets
     * nothing when stickerIcon is null, and the image from the earlier bind then stays.
     */
    private fun setFields() {
        setSticker()
        val nextMessageDate = nextMessageDate
        val actualMessageDate = message?.messageMainData?.dateTimestamp
        setDate(nextMessageDate, actualMessageDate)
        setListeners()
        checkSelection()
        setMessageStatus()
        setUsername()
        setAvatar()
    }

    /**
     * A long click always selects and consumes the event. A plain click does something only while
     * the adapter reports selecting state.
     */
    private fun setListeners() {
        itemView.setOnLongClickListener {
            setSelecting()
            true
        }
        itemView.setOnClickListener {
            if (ChatMessagesAdapter.isSelectingState()) {
                setSelecting()
            }
        }
    }

    private fun setMessageStatus() {
        // Icons are set only for the current user's messages; a messageState other than TO_SEND,
        // READ, SENT or RECEIVED leaves the drawable from the previous bind.
        if (message?.messageMainData?.messageSender == ChatMessage.CURRENT_USER) {
            when (message?.messageMainData?.messageState) {
                ChatMessage.TO_SEND -> {
                    ivStickerStatus?.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            itemView.resources,
                            R.drawable.icon_check_wait_white,
                            null
                        )
                    )
                }
                ChatMessage.READ -> {
                    ivStickerStatus?.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            itemView.resources,
                            R.drawable.icon_check_double_white,
                            null
                        )
                    )
                }
                ChatMessage.SENT, ChatMessage.RECEIVED -> {
                    ivStickerStatus?.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            itemView.resources,
                            R.drawable.icon_check_little_white,
                            null
                        )
                    )
                }
            }
        }
    }

    /**
     * setUnselected reverses both changes by restoring alpha 1 and clearing the background.
     */
    private fun setSelected() {
        itemView.alpha = 0.7f
        itemView.context.getColorAttribute(R.attr.colorPrimaryVariant).let {
            itemView.setBackgroundColor(it)
        }
    }

    /**
     * Flips the flag: false becomes true, and any other value becomes false. The row is not
     * restyled here. checkSelection applies the flag on the next bind.
     */
    private fun setSelecting() {
        message?.messageMainData?.let {
            it.isSelected = message?.messageMainData?.isSelected == false
        }
        message?.let { handler.onMessageSelectedClick(it) }
    }

    private fun setSticker() {
        // stickerIcon is turned into an Int and used directly as a drawable resource id.
        message
            ?.sticker
            ?.stickerIcon
            ?.toInt()
            ?.let { ivSticker?.setImageResource(it) }
    }

    private fun setTime(actualMessageDate: Long?) {
        actualMessageDate?.let {
            tvTime?.text = UtilsDate.getMinuteHour(it)
        }
    }

    /**
     * A null or empty string both mean there is no following message.
     */
    private fun noNextMessage(nextMessageDate: String?) = nextMessageDate.isNullOrEmpty()

    private fun setDate(actualMessageDate: Long?) {
        // A null timestamp leaves the date box's text and visibility as they were.
        actualMessageDate?.let {
            tvBoxDate?.text =
                UtilsDate.getFormatDateDayMonthYearShortTs(it, itemView.context)
            tvBoxDate?.visibility = View.VISIBLE
        }
    }

    /**
     * True when the next sender is unknown or differs. For example, nextSenderId "a" with senderId
     * "a" gives false, which hides the sender name.
     */
    private fun isMainChat() =
        nextSenderId == null || nextSenderId != message?.messageMainData?.senderId

    private fun checkSelection() {
        if (message?.messageMainData?.isSelected != null && message?.messageMainData?.isSelected == true) {
            setSelected()
        } else {
            setUnselected()
        }
    }

    private fun setUnselected() {
        itemView.alpha = 1f
        itemView.background = null
    }

    private fun setUsername() {
        if (hasToShowUserName()) {
            tvUserName?.visibility = View.VISIBLE
            tvUserName?.text = message?.messageMainData?.senderName
        } else tvUserName?.visibility = View.GONE
    }

    /**
     * The sender name shows only in GROUP rooms, and only on the message that ends a run from one
     * sender.
     */
    private fun hasToShowUserName() =
        isMainChat() && chatType == ChatRoomListItem.ChatRoomType.GROUP
}

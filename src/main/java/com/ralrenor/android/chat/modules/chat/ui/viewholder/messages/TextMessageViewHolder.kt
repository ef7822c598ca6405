/*
 * Binds one text chat message into a RecyclerView row, and a single MessageView does all the
 * drawing. bind stores the message, the room type, the next message's timestamp string and the
 * next sender id. setFields then works out the grouping from them and passes the results to the
 * MessageView: main-message state, date, avatar, sender name, status, text and edited flag. While
 * the adapter is in selecting state a click toggles selection through the handler. Otherwise a
 * click opens the message's link preview URL.
 */
package com.ralrenor.android.chat.modules.chat.ui.viewholder.messages

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ralrenor.android.chat.R
import com.ralrenor.android.chat.base.ui.view.MessageView
import com.ralrenor.android.chat.domain.model.ChatMessage
import com.ralrenor.android.chat.domain.model.ChatRoomListItem
import com.ralrenor.android.chat.modules.chat.ui.adapter.ChatMessagesAdapter
import com.ralrenor.android.chat.modules.chat.viewmodel.OnMessageItemClickListener
import com.ralrenor.android.chat.util.UtilsDate

class TextMessageViewHolder(
    view: View,
    private val handler: OnMessageItemClickListener,
) : RecyclerView.ViewHolder(view) {

    private val mvText: MessageView = view.findViewById(R.id.mv_text)

    private var message: ChatMessage.TextMessage? = null
    private var chatType: ChatRoomListItem.ChatRoomType? = null
    private var nextMessageDate: String? = null
    private var nextSenderId: String? = null

    fun bind(
        message: ChatMessage.TextMessage,
        chatType: ChatRoomListItem.ChatRoomType?,
        nextMessageDate: String?,
        nextSenderId: String?,
    ) {
        this.message = message
        this.chatType = chatType
        this.nextMessageDate = nextMessageDate
        this.nextSenderId = nextSenderId
        setFields()
    }

    private fun setAvatar() {
        // Only ANOTHER_USER messages change the avatar in non-SINGLE rooms. For the current user's
        // messages, MessageView's avatar state is left as it is.
        if (chatType == ChatRoomListItem.ChatRoomType.SINGLE) {
            mvText.removeAvatar()
        } else {
            if (message != null &&
                message?.messageMainData?.messageSender == ChatMessage.ANOTHER_USER
            ) {
                if (isMainChat()) {
                    val user =
                        message?.messageMainData?.senderUsername.orEmpty()
                    mvText.showAvatar(user)
                } else {
                    mvText.hideAvatar()
                }
            }
        }
    }

    /**
     * In the different-day branch, isMainChat(true) overrides the value that setFields set, so a
     * day boundary starts a new run even when the sender is the same.
     */
    private fun setDate(nextMessageDate: String?, actualMessageDate: Long?) {
        setTime(actualMessageDate)
        when {
            noNextMessage(nextMessageDate) -> {
                setDate(actualMessageDate)
                mvText.showDate()
            }
            nextMessageDate != null &&
                    actualMessageDate != null &&
                    !UtilsDate.isSameDayTs(actualMessageDate, nextMessageDate.toLong()) -> {
                setDate(actualMessageDate)
                mvText.isMainChat(true)
            }
            else -> mvText.hideDate()
        }
    }

    private fun setFields() {
        // Must come before setDate, because setDate can override this value with true on a day
        // change.
        mvText.isMainChat(isMainChat())
        val nextMessageDate = nextMessageDate
        val actualMessageDate = message?.messageMainData?.dateTimestamp
        setDate(nextMessageDate, actualMessageDate)
        setListeners()
        setSelected()
        setAvatar()
        setUsername()
        setMessageStatus()
        setMessage()
        mvText.setIsEdited(message?.messageMainData?.isEdited ?: false)
    }

    private fun setListeners() {
        itemView.setOnLongClickListener {
            // Consultation request messages cannot be selected
            return@setOnLongClickListener if (message != null &&
                message?.messageMainData?.message?.contains("New consultation request") == true
            ) {
                false
            } else {
                setSelecting()
                true
            }
        }
        itemView.setOnClickListener {
            if (ChatMessagesAdapter.isSelectingState()) {
                setSelecting()
            } else {
                // urlPage can still be null here, and it is passed to the handler as it is.
                if (message?.messageMainData?.metaUrl != null) {
                    handler.onLinkItemClick(message?.messageMainData?.metaUrl?.urlPage)
                }
            }
        }
    }

    private fun setMessage() {
        message?.let {
            mvText.setMessageText(it)
        }
    }

    private fun setMessageStatus() {
        // The status is set only for the current user's messages. A null messageState is shown as
        // SENT.
        if (message?.messageMainData?.messageSender == ChatMessage.CURRENT_USER) {
            val status = message?.messageMainData?.messageState
                ?: ChatMessage.SENT
            mvText.setMessageStatus(status)
        }
    }

    private fun setSelected() {
        if (message?.messageMainData?.isSelected != null &&
            message?.messageMainData?.isSelected == true
        ) {
            mvText.setSelected()
        } else {
            mvText.setUnselected()
        }
    }

    /**
     * Flips isSelected so that false becomes true and any other value becomes false, then notifies
     * the handler. The MessageView is restyled only on the next bind.
     */
    private fun setSelecting() {
        message?.messageMainData?.let {
            it.isSelected = message
                ?.messageMainData
                ?.isSelected == false
        }
        message?.let { handler.onMessageSelectedClick(it) }
    }

    private fun setTime(actualMessageDate: Long?) {
        actualMessageDate?.let {
            mvText.setTime(UtilsDate.getMinuteHour(actualMessageDate))
        }
    }

    private fun setDate(actualMessageDate: Long?) {
        actualMessageDate?.let {
            mvText.setDate(
                UtilsDate.getFormatDateDayMonthYearShortTs(it, itemView.context)
            )
        }
    }

    private fun noNextMessage(nextMessageDate: String?) = nextMessageDate.isNullOrEmpty()

    /**
     * True when there is no next sender or the next sender is different. This marks the message
     * that ends a run from one sender.
     */
    private fun isMainChat() =
        nextSenderId == null || nextSenderId != message?.messageMainData?.senderId

    private fun setUsername() {
        if (hasToShowUserName()) {
            val user = message?.messageMainData?.senderName.orEmpty()
            mvText.setSenderName(user)
        } else mvText.hideSenderName()
    }

    /**
     * The sender name shows only in GROUP rooms, and only on the main message of a run. In every
     * other case it is hidden.
     */
    private fun hasToShowUserName() =
        isMainChat() && chatType == ChatRoomListItem.ChatRoomType.GROUP
}

/*
 * Binds one location chat message to a recycled list row. `bind` overwrites four mutable fields,
 * and `setFields` then pushes them in a fixed order into the `MessageView` and the optional map
 * image. `isMainChat` compares the next message's sender with this one to decide whether the row
 * starts a sender run, which drives the avatar, the sender name and main-chat styling. Clicks
 * either toggle selection or, outside the adapter's selecting state, forward a link or the message
 * to the handler.
 */
package com.ralrenor.android.chat.modules.chat.ui.viewholder.messages

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.ralrenor.android.chat.R
import com.ralrenor.android.chat.base.ui.view.MessageImageView
import com.ralrenor.android.chat.base.ui.view.MessageView
import com.ralrenor.android.chat.domain.model.ChatMessage
import com.ralrenor.android.chat.domain.model.ChatRoomListItem
import com.ralrenor.android.chat.modules.chat.ui.adapter.ChatMessagesAdapter
import com.ralrenor.android.chat.modules.chat.viewmodel.OnMessageItemClickListener
import com.ralrenor.android.chat.util.UtilsDate

@Suppress("SameParameterValue")
class LocationMessageViewHolder(
    view: View,
    private val handler: OnMessageItemClickListener
) : RecyclerView.ViewHolder(view) {

    private val mvText: MessageView = itemView.findViewById(R.id.mv_location)
    /**
     * Nullable because the layout may lack this id, so every use goes through a safe call.
     */
    private val mvImage: MessageImageView? =
        itemView.findViewById(R.id.miv_location)

    /**
     * All four fields stay null until the first `bind`, and are read by every setter below.
     */
    private var message: ChatMessage.LocationMessage? = null
    private var chatType: ChatRoomListItem.ChatRoomType? = null
    private var nextMessageDate: String? = null
    private var nextSenderId: String? = null // if the senderId equals the senderId from the next message
    // it is not a "mainChat message"

    private fun hasToShowUserName(): Boolean {
        // Example: in a GROUP chat, only the first message of a run by one sender gets the name;
        // SINGLE chats never do.
        return isMainChat() && chatType == ChatRoomListItem.ChatRoomType.GROUP
    }

    private fun isMainChat(): Boolean {
        // Example: nextSenderId "a" with senderId "a" gives false; a null nextSenderId gives true,
        // so a row with no following message counts as main.
        return nextSenderId?.let { it != message?.messageMainData?.senderId  } ?: true
    }

    private fun noNextMessage(nextMessageDate: String?): Boolean {
        // Both null and "" count as having no next message, which forces the date to show.
        return nextMessageDate.isNullOrEmpty()
    }

    private fun setAvatar() {
        // SINGLE chats remove the avatar; other chat types change it only for another user's
        // messages, leaving the current user's rows as they are.
        if (chatType == ChatRoomListItem.ChatRoomType.SINGLE) {
            mvText.removeAvatar()
        } else {
            message?.messageMainData?.let {
                if (it.messageSender == ChatMessage.ANOTHER_USER) {
                    if (isMainChat()) {
                        val userName = message?.messageMainData?.senderUsername ?: ""
                        mvText.showAvatar(userName)
                    } else {
                        mvText.hideAvatar()
                    }
                }
            }
        }
    }

    private fun setDate(nextMessageDate: String?, actualMessageDate: Long?) {
        // The time is set in every branch; only the date display depends on the next message.
        setTime(actualMessageDate)

        if (noNextMessage(nextMessageDate)) {
            setDate(actualMessageDate)
            mvText.showDate()
        } else if (nextMessageDate != null && actualMessageDate != null &&
                !UtilsDate.isSameDayTs(actualMessageDate, nextMessageDate.toLong())) {
            setDate(actualMessageDate)
            mvText.isMainChat(true)
        } else {
            mvText.hideDate()
        }
    }

    private fun setDate(actualMessageDate: Long?) {
        actualMessageDate?.let {
            val date = UtilsDate.getFormatDateDayMonthYearShortTs(it, itemView.context)
            mvText.setDate(date)
        }
    }

    private fun setFields() {
        // Must come before `setDate`, which can override this value with true.
        mvText.isMainChat(isMainChat())
        setDate(nextMessageDate, message?.messageMainData?.dateTimestamp)
        setImageMap()
        setListeners()
        setSelected()
        setAvatar()
        setUsername()
        setMessageStatus()
        setMessage()
        mvText.setIsEdited(message?.messageMainData?.isEdited ?: false)
    }

    private fun setImageMap () {
        val urlMap = message?.location?.urlMap
        message?.location?.let {
            mvImage?.loadImageUrl(it.urlMap)
        }
    }

    private fun setListeners() {
        // A long press always selects and consumes the event, even outside selecting state.
        itemView.setOnLongClickListener {
            setSelecting()
            return@setOnLongClickListener true
        }

        mvText.setOnClickListener {
            // Selecting state is read from the adapter class at click time, not captured at bind
            // time.
            if (ChatMessagesAdapter.isSelectingState()) {
                setSelecting()
            } else {
                message?.messageMainData?.metaUrl?.let {
                    handler.onLinkItemClick(it.urlPage)
                }
            }
        }

        mvImage?.setOnClickListener {
            if (ChatMessagesAdapter.isSelectingState()) {
                setSelecting()
            } else {
                // The lambda reads the `message` field when clicked, so it always targets the
                // currently bound message.
                message?.let { handler.onMessageMultimediaClicked(it) }
            }
        }
    }

    private fun setMessage() {
        message?.let { msg ->
            if ((msg.messageMainData.message?.length ?: 0) > 0) {
                mvText.setMessageText(msg)
            }
        }
    }

    private fun setMessageStatus() {
        message?.let { msg ->
            if (msg.messageMainData != null && msg.messageMainData.messageSender == ChatMessage.CURRENT_USER) {
                // The current user's messages fall back to SENT when no state is stored.
                mvText.setMessageStatus(this.message?.messageMainData?.messageState ?: ChatMessage.SENT)
            }
        }
    }

    private fun setSelected() {
        // Comparing with `== true` treats a missing `messageMainData` as unselected.
        if (message?.messageMainData?.isSelected == true) {
            mvText.setSelected()
        } else {
            mvText.setUnselected()
        }
    }

    private fun setSelecting() {
        message?.messageMainData?.let {
            // Flips the flag on the shared model object before notifying the handler, so the next
            // bind shows the new state.
            it.isSelected = !it.isSelected
        }
        message?.let { handler.onMessageSelectedClick(it) }
    }

    private fun setTime(actualMessageDate: Long?) {
        actualMessageDate?.let {
            // A null timestamp leaves the previous time in place.
            mvText.setTime(UtilsDate.getMinuteHour(it))
        }
    }

    private fun setUsername() {
        if (hasToShowUserName()) {
            mvText.setSenderName(message?.messageMainData?.senderName ?: "")
        } else {
            mvText.hideSenderName()
        }
    }

    fun bind(
        message: ChatMessage.LocationMessage,
        chatType: ChatRoomListItem.ChatRoomType?,
        nextMessageDate: String?,
        nextSenderId: String?
    ) {
        // The fields are assigned before `setFields` because every setter and the click listeners
        // read them.
        this.message = message
        this.chatType = chatType
        this.nextMessageDate = nextMessageDate
        this.nextSenderId = nextSenderId

        setFields()
    }
}

/*
 * Binds one chat message that carries a link preview to a recycled list row. `bind` stores the
 * message, the chat type and the next message's date and sender, then `setFields` fills the
 * `MessageView` with the preview card, date, selection, avatar, name, status and text in a fixed
 * order. Whether the row starts a run of messages from one sender (`isMainChat`) controls the
 * avatar, the sender name and main-chat styling. Only the preview container reacts to touches: it
 * toggles selection during the adapter's selecting state and otherwise passes the page URL to the
 * handler.
 */
package com.ralrenor.android.chat.modules.chat.ui.viewholder.messages

import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.ralrenor.android.chat.R
import com.ralrenor.android.chat.base.ui.view.MessageMetaUrlView
import com.ralrenor.android.chat.base.ui.view.MessageView
import com.ralrenor.android.chat.domain.model.ChatMessage
import com.ralrenor.android.chat.domain.model.ChatRoomListItem
import com.ralrenor.android.chat.modules.chat.ui.adapter.ChatMessagesAdapter
import com.ralrenor.android.chat.modules.chat.viewmodel.OnMessageItemClickListener
import com.ralrenor.android.chat.util.UtilsDate

@Suppress("SameParameterValue")
class MetaUrlMessageViewHolder(
    view: View,
    private val handler: OnMessageItemClickListener
) : RecyclerView.ViewHolder(view) {

    private val mvText: MessageView = itemView.findViewById(R.id.mv_meta_url)
    /**
     * Both preview views are nullable because the layout may lack these ids; every access uses a
     * safe call.
     */
    private val mvMetaUrl: MessageMetaUrlView? = itemView.findViewById(R.id.mmu_meta_url)
    private val metaContainer: LinearLayout? = itemView.findViewById(R.id.ll_link_meta)

    /**
     * Null until the first `bind`; each later bind overwrites them, since rows are reused.
     */
    private var message: ChatMessage.MetaUrlMessage? = null
    private var chatType: ChatRoomListItem.ChatRoomType? = null
    private var nextMessageDate: String? = null
    private var nextSenderId: String? = null // if the senderId equals the senderId from the next message
    // it is not a "mainChat message"

    private fun hasToShowUserName(): Boolean {
        // Example: in a GROUP chat, only the first message of a sender's run shows the name.
        return isMainChat() && chatType == ChatRoomListItem.ChatRoomType.GROUP
    }

    private fun isMainChat(): Boolean {
        // Example: nextSenderId "b" with senderId "b" gives false; a null nextSenderId gives true.
        return nextSenderId?.let { it != message?.messageMainData?.senderId  } ?: true
    }

    private fun noNextMessage(nextMessageDate: String?): Boolean {
        // An empty string is treated like null, so the date is shown.
        return nextMessageDate.isNullOrEmpty()
    }

    private fun setAvatar() {
        // SINGLE chats remove the avatar; other chat types show it only on main rows from another
        // user and hide it on follow-ups.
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
        // The time is set first, whatever the date branch.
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
        // Must precede `setDate`, which may force this to true on a day boundary.
        mvText.isMainChat(isMainChat())
        setFile()
        // The date and time come only from `dateTimestamp`; a null timestamp leaves both
        // untouched.
        setDate(nextMessageDate, message?.messageMainData?.dateTimestamp)
        setSelected()
        setAvatar()
        setUsername()
        setMessageStatus()
        setMessage()
        setListeners()
        mvText.setIsEdited(message?.messageMainData?.isEdited ?: false)
    }

    private fun setFile() {
        val metaUrl = message?.messageMainData?.metaUrl
        // With no metaUrl the preview is GONE, so the row takes no space for it.
        if (metaUrl != null) {
            mvMetaUrl?.visibility = View.VISIBLE
            mvMetaUrl?.setMetaData(
                    metaUrl.urlImage ?: "",
                    metaUrl.urlTitle ?: "",
                    metaUrl.urlDescription ?: "",
                    metaUrl.urlDomain ?: "")
        } else {
            mvMetaUrl?.visibility = View.GONE
        }
    }

    private fun setListeners() {
        // Long press on the preview always toggles selection and consumes the event.
        metaContainer?.setOnLongClickListener {
            setSelecting()
            return@setOnLongClickListener true
        }

        metaContainer?.setOnClickListener {
            if (ChatMessagesAdapter.isSelectingState()) {
                setSelecting()
            } else {
                // The page URL is read at click time and may be null; it is passed on to the
                // handler unchanged.
                val urlPage = message?.messageMainData?.metaUrl?.urlPage
                handler.onLinkItemClick(urlPage)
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
                // Only the current user's messages get a status, defaulting to SENT when none is
                // stored.
                mvText.setMessageStatus(this.message?.messageMainData?.messageState ?: ChatMessage.SENT)
            }
        }
    }

    private fun setSelected() {
        // A missing `messageMainData` counts as unselected.
        if (message?.messageMainData?.isSelected == true) {
            mvText.setSelected()
        } else {
            mvText.setUnselected()
        }
    }

    private fun setSelecting() {
        message?.messageMainData?.let {
            // Mutates the model's own flag, then reports the message to the handler.
            it.isSelected = !it.isSelected
        }
        message?.let { handler.onMessageSelectedClick(it) }
    }

    private fun setTime(actualMessageDate: Long?) {
        // A null timestamp leaves the time unchanged.
        actualMessageDate?.let {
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
        message: ChatMessage.MetaUrlMessage,
        chatType: ChatRoomListItem.ChatRoomType?,
        nextMessageDate: String?,
        nextSenderId: String?
    ) {
        // The fields must be set before `setFields`, which reads them all.
        this.message = message
        this.chatType = chatType
        this.nextMessageDate = nextMessageDate
        this.nextSenderId = nextSenderId

        setFields()
    }
}

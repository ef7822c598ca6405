/*
 * Shows a deleted message through a MessageView. bind stores the message, the chat type and the
 * next message's date and sender, then setFields pushes them into the view in one pass. Whether
 * the bubble counts as main depends on the next message's sender, and that drives the avatar,
 * sender-name and date decisions. The next date arrives as a string that holds a timestamp.
 */
package com.ralrenor.android.chat.modules.chat.ui.viewholder.messages

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ralrenor.android.chat.R
import com.ralrenor.android.chat.base.ui.view.MessageView
import com.ralrenor.android.chat.domain.model.ChatMessage
import com.ralrenor.android.chat.domain.model.ChatRoomListItem
import com.ralrenor.android.chat.util.UtilsDate

class DeletedMessageViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private var message: ChatMessage? = null
    private var chatType: ChatRoomListItem.ChatRoomType? = null
    private var nextMessageDate: String? = null
    private var nextSenderId: String? = null

    private val mvText: MessageView = itemView.findViewById(R.id.mv_text)

    /**
     * All four values are stored as fields before setFields runs, because the helpers read them
     * from the holder rather than from parameters.
     */
    fun bind(message: ChatMessage,chatType:ChatRoomListItem.ChatRoomType?,nextMessageDate: String?, nextSenderId: String?) {
        this.message = message
        this.chatType = chatType
        this.nextMessageDate = nextMessageDate
        this.nextSenderId = nextSenderId
        setFields()
    }

    private fun setFields() {
        // This must come before setDate, because setDate may override it with isMainChat(true)
        // when the next message is on another day.
        mvText.isMainChat(isMainChat())
        setDate(this.nextMessageDate, this.message?.messageMainData?.dateTimestamp)
        setAvatar()
        setUsername()
        setMessage()
        mvText.setIsEdited(this.message?.messageMainData?.isEdited ?: false)
    }

    private fun setMessage() {
        message?.let { mvText.setMessageText(it) }
    }

    private fun setUsername(){
        if (hasToShowUserName()){
            mvText.setSenderName(this.message?.messageMainData?.senderName?:"")
        }else{
            mvText.hideSenderName()
        }
    }

    /**
     * Example: in a GROUP chat the name shows only on a bubble whose next message is missing or
     * from a different sender; other chat types always hide it.
     */
    private fun hasToShowUserName(): Boolean = isMainChat() && chatType == ChatRoomListItem.ChatRoomType.GROUP


    private fun setAvatar() {
        // SINGLE chats always remove the avatar. Otherwise only ANOTHER_USER messages are changed,
        // showing the avatar on a main bubble and hiding it elsewhere; other senders keep the
        // avatar state from the previous bind.
        when {
            chatType == ChatRoomListItem.ChatRoomType.SINGLE -> {
                mvText.removeAvatar()
            }
            message?.messageMainData?.messageSender == ChatMessage.ANOTHER_USER -> {
                if (isMainChat()) {
                    mvText.showAvatar(this.message?.messageMainData?.senderUsername?:"")
                } else {
                    mvText.hideAvatar()
                }
            }
        }
    }

    private fun isMainChat(): Boolean {
        // A null next sender counts as main, as does any next sender whose id differs from this
        // message's sender.
        return nextSenderId == null || nextSenderId != this.message?.messageMainData?.senderId
    }

    private fun setTime(actualMessageDate: Long?) {
        if(actualMessageDate != null)
            mvText.setTime(UtilsDate.getMinuteHour(actualMessageDate))
    }

    /**
     * Time is set on every bind. The date shows when there is no next message. When the next
     * message is on another day, the date text is set, the bubble is marked main and the early
     * return skips hideDate; a null current timestamp falls through to hideDate.
     */
    private fun setDate(nextMessageDate: String?, actualMessageDate: Long?) {
        setTime(actualMessageDate)
        if (noNextMessage(nextMessageDate)){
            setDate(actualMessageDate)
            mvText.showDate()
        } else {
            if(nextMessageDate != null && actualMessageDate != null)
                // A non-numeric next date makes toLong throw NumberFormatException.
                if (!UtilsDate.isSameDayTs(actualMessageDate, nextMessageDate.toLong())) {
                    setDate(actualMessageDate)
                    mvText.isMainChat(true)
                    return
                }
            mvText.hideDate()
        }
    }

    /**
     * Overload that sets only the date text, doing nothing for a null timestamp; showing or hiding
     * is left to the caller.
     */
    private fun setDate(actualMessageDate: Long?){
        actualMessageDate?.let {
            mvText.setDate(UtilsDate.getFormatDateDayMonthYearShortTs(it,itemView.context))
        }
    }

    private fun noNextMessage(nextMessageDate: String?) = nextMessageDate.isNullOrEmpty()
}

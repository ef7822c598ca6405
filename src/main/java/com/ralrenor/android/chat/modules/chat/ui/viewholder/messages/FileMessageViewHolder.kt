/*
 * Binds one file message into a chat list row. It fills a MessageView with date, time, avatar,
 * sender name, status and text, and a MessageFileView with a type icon and a file name. bind
 * stores the message, the chat type and the next message's date and sender id, then setFields runs
 * the setters in a fixed order that reads those stored values. Whether this row differs from the
 * next message's sender decides the avatar and the name. The click handlers toggle selection while
 * the adapter is selecting; otherwise they open, download or follow a link through the handler.
 */
package com.ralrenor.android.chat.modules.chat.ui.viewholder.messages

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.ralrenor.android.chat.R
import com.ralrenor.android.chat.base.ui.view.MessageFileView
import com.ralrenor.android.chat.base.ui.view.MessageView
import com.ralrenor.android.chat.domain.model.ChatMessage
import com.ralrenor.android.chat.domain.model.ChatRoomListItem
import com.ralrenor.android.chat.modules.chat.ui.adapter.ChatMessagesAdapter
import com.ralrenor.android.chat.modules.chat.viewmodel.OnClickFileListener
import com.ralrenor.android.chat.modules.chat.viewmodel.OnMessageItemClickListener
import com.ralrenor.android.chat.util.FilePathHelper
import com.ralrenor.android.chat.util.UtilsDate

class FileMessageViewHolder(view: View, private val handler: OnMessageItemClickListener) : RecyclerView.ViewHolder(view) {

    /**
     * These are written only by bind and read later by the click lambdas, so a reused row acts on
     * the message it was last bound to.
     */
    private var chatType: ChatRoomListItem.ChatRoomType? = null
    private var message: ChatMessage.FileMessage? = null
    private var nextMessageDate: String? = null
    private var nextSenderId: String? = null

    private val mvText: MessageView = itemView.findViewById(R.id.mv_file)
    /**
     * This is nullable, and every call on it uses ?., so a row binds without errors even when the
     * layout has no mfv_file view.
     */
    private val mvFile: MessageFileView? = itemView.findViewById(R.id.mfv_file)

    /**
     * A sender name shows only in GROUP chats, and only on rows where isMainChat is true.
     */
    private fun hasToShowUserName(): Boolean = isMainChat() && chatType == ChatRoomListItem.ChatRoomType.GROUP

    /**
     * This is true when there is no next sender or the next sender differs. With nextSenderId "a"
     * and senderId "b" it is true; with "a" and "a" it is false.
     */
    private fun isMainChat(): Boolean =
        nextSenderId == null || nextSenderId != message?.messageMainData?.senderId

    private fun noNextMessage(nextMessageDate: String?) = nextMessageDate.isNullOrEmpty()

    private fun resetFields() {
        // This clears leftovers from an earlier bind of the reused row. hideSenderName runs before
        // setUsername, which may show the name again.
        mvFile?.alreadyDownload()
        mvFile?.setUsername(message?.messageMainData?.senderName)
        mvText.hideSenderName()
    }

    private fun setAvatar() {
        // Single chats always drop the avatar. In other chats, only messages from ANOTHER_USER
        // change it.
        if (chatType == ChatRoomListItem.ChatRoomType.SINGLE) {
            mvText.removeAvatar()
        } else if (message?.messageMainData?.messageSender == ChatMessage.ANOTHER_USER) {
            // Sender 1: message received from another user
            if (isMainChat()) {
                mvText.showAvatar(message?.messageMainData?.senderUsername ?: "")
            } else {
                mvText.hideAvatar()
            }
        }
    }

    /**
     * The time is set whenever the timestamp is present. The date is set when there is no next
     * message (null or empty), or when the next message's timestamp, parsed with toLong, falls on
     * another day.
     */
    private fun setDate(nextMessageDate: String?, actualMessageDate: Long?) {
        setTime(actualMessageDate)
        if (noNextMessage(nextMessageDate)) {
            setDate(actualMessageDate)
            mvText.showDate()
        } else {
            if (nextMessageDate != null && actualMessageDate != null
                && !UtilsDate.isSameDayTs(actualMessageDate, nextMessageDate.toLong())
            ) {
                setDate(actualMessageDate)
                mvText.isMainChat(true)
            } else {
                mvText.hideDate()
            }
        }
    }

    private fun setFields() {
        // This runs before the other setters, so the view knows the row's main-chat state first.
        mvText.isMainChat(isMainChat())
        resetFields()
        setFile()
        setDate(nextMessageDate, message?.messageMainData?.dateTimestamp)
        setListeners()
        setSelected()
        setAvatar()
        setUsername()
        setMessageStatus()
        setMessage()
        mvText.setIsEdited(message?.messageMainData?.isEdited ?: false)
    }

    private fun setFile() {

        // File type codes mapped to their document icons
        val fileType = message?.file?.type
        // A null or unknown type falls through to the generic document icon.
        when {
            fileType == ChatMessage.FILE_DOC_TYPE -> mvFile?.setFileIcon(R.drawable.ic_document_doc)
            fileType == ChatMessage.FILE_XLS_TYPE -> mvFile?.setFileIcon(R.drawable.ic_document_xls)
            fileType == ChatMessage.FILE_PDF_TYPE -> mvFile?.setFileIcon(R.drawable.ic_documet_pdf)
            fileType == ChatMessage.FILE_PPT_TYPE -> mvFile?.setFileIcon(R.drawable.ic_document_ppt)
            else -> mvFile?.setFileIcon(R.drawable.ic_document_file)
        }
        // A stored fileName wins. Otherwise the name is derived from fileUrl.
        mvFile?.setFileName(message?.file?.fileName ?: FilePathHelper.getFileName(message?.file?.fileUrl))
    }

    private fun setListeners() {
        // Outside selecting mode, a tap opens a page only when the message carries metaUrl data.
        mvText.setOnClickListener {
            if (ChatMessagesAdapter.isSelectingState()) {
                setSelecting()
            } else {
                if (message?.messageMainData?.metaUrl != null) {
                    handler.onLinkItemClick(message?.messageMainData?.metaUrl?.urlPage)
                }
            }
        }

        mvFile?.setOnClickFileListener(object : OnClickFileListener {
            override fun onClick() {
                if (ChatMessagesAdapter.isSelectingState()) {
                    setSelecting()
                } else if (message?.file?.isDownloaded == true) {
                    message?.let { handler.onMessageMultimediaClicked(it) }
                } else {
                    handler.onDownload(message?.messageMainData?.id)
                }
            }

            // A long click toggles selection whether or not the adapter is already selecting.
            override fun onLongClick() {
                setSelecting()
            }
        })
    }

    private fun setMessage() {
        message?.let {
            // Text is set only when the message body is non-empty.
            if (it.messageMainData.message?.isNotEmpty() == true) {
                mvText.setMessageText(it)
            }
        }
    }

    private fun setMessageStatus() {
        // Sender 0: message sent by the current user; state defaults to 3
        if (message?.messageMainData?.messageSender == ChatMessage.CURRENT_USER) {
            mvText.setMessageStatus(message?.messageMainData?.messageState
                ?: ChatMessage.SENT)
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
        message?.messageMainData?.let {
            // This flips the flag on the shared model before the handler is told, so the handler
            // sees the new value. The highlight itself comes from setSelected on the next bind.
            it.isSelected = message?.messageMainData?.isSelected != true
        }
        message?.let { handler.onMessageSelectedClick(it) }
    }

    private fun setTime(actualMessageDate: Long?) {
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
        message: ChatMessage.FileMessage,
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

    private fun setDate(actualMessageDate: Long?) {
        // The date is formatted as day, month and year using the row's context.
        actualMessageDate?.let { mvText.setDate(UtilsDate.getFormatDateDayMonthYearShortTs(it, itemView.context)) }
    }
}

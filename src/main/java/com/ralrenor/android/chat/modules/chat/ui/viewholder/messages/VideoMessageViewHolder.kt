package com.ralrenor.android.chat.modules.chat.ui.viewholder.messages

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ralrenor.android.chat.R
import com.ralrenor.android.chat.base.ui.view.MessageVideoView
import com.ralrenor.android.chat.base.ui.view.MessageView
import com.ralrenor.android.chat.domain.model.ChatMessage
import com.ralrenor.android.chat.domain.model.ChatRoomListItem.ChatRoomType
import com.ralrenor.android.chat.domain.repository.room.entity.MessageEntity
import com.ralrenor.android.chat.modules.chat.ui.adapter.ChatMessagesAdapter
import com.ralrenor.android.chat.modules.chat.viewmodel.OnClickErrorListener
import com.ralrenor.android.chat.modules.chat.viewmodel.OnClickFileListener
import com.ralrenor.android.chat.modules.chat.viewmodel.OnMessageItemClickListener
import com.ralrenor.android.chat.util.UtilsDate

/**
 * Holds one video chat row; bind must run before any click, because every helper and listener
 * reads the fields it stores, and a recycled holder shows whatever the last bind left in them.
 */
class VideoMessageViewHolder(
    view: View,
    private val handler: OnMessageItemClickListener
) : RecyclerView.ViewHolder(view) {

    private val mvText: MessageView = itemView.findViewById(R.id.mv_video)
    private val mvVideo: MessageVideoView = itemView.findViewById(R.id.mvv_video)
    /**
     * Null until the first bind; helpers read it through safe calls, so before then they do
     * nothing or fall back to defaults.
     */
    private var message: ChatMessage.VideoMessage? = null
    private var chatType: ChatRoomType? = null
    /**
     * Timestamp of the next message as a string, or null or empty when there is none; setDate
     * parses it with toLong.
     */
    private var nextMessageDate: String? = null
    private var nextSenderId: String? = null

    /**
     * A sender name is shown only in GROUP chats, and only on the row that isMainChat picks.
     */
    private fun hasToShowUserName(): Boolean =
        isMainChat() && chatType == ChatRoomType.GROUP

    /**
     * True when there is no next sender, or the next sender differs from this message's sender.
     * Example: the next message is from the same sender, so this gives false and the name and
     * avatar are left off this row.
     */
    private fun isMainChat(): Boolean =
        nextSenderId?.let { it != message?.messageMainData?.senderId }
            ?: true

    private fun noNextMessage(nextMessageDate: String?) =
        nextMessageDate.isNullOrEmpty()

    /**
     * Sets the video view's base state after bind called showLoading: a TO_SEND message keeps the
     * spinner, any other state switches to the downloaded look.
     */
    private fun resetFields() {
        if (message?.messageMainData?.messageState == ChatMessage.TO_SEND) {
            mvVideo.showLoading()
        } else {
            mvVideo.alreadyDownload()
        }
    }

    /**
     * SINGLE chats never show an avatar. In other chats only messages from ANOTHER_USER are
     * handled, and for those the avatar follows isMainChat.
     */
    private fun setAvatar() {
        if (chatType == ChatRoomType.SINGLE)
            mvText.removeAvatar()
        else {
            if (message?.messageMainData?.messageSender == ChatMessage.ANOTHER_USER) {
                if (isMainChat())
                    mvText.showAvatar(
                        message?.messageMainData?.senderUsername ?: ""
                    )
                else
                    mvText.hideAvatar()
            }
        }
    }

    /**
     * Time is always set. The date is shown for the last message (no next date) and when the next
     * message falls on another calendar day; otherwise it is hidden.
     */
    private fun setDate(
        nextMessageDate: String?,
        actualMessageDate: Long?
    ) {
        setTime(actualMessageDate)
        if (noNextMessage(nextMessageDate)) {
            setDate(actualMessageDate)
            mvText.showDate()
        } else {
            if (nextMessageDate != null && actualMessageDate != null &&
                !UtilsDate.isSameDayTs(actualMessageDate, nextMessageDate.toLong())
            ) {
                setDate(actualMessageDate)
                mvText.isMainChat(true)
            } else
                mvText.hideDate()
        }
    }

    /**
     * The order matters: resetFields must run before setFile, so a downloaded file's image and
     * error state are applied on top of the loading state.
     */
    private fun setFields() {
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
        val isEdited = message?.messageMainData?.isEdited ?: false
        mvText.setIsEdited(isEdited)
    }

    /**
     * The error is cleared first so a recycled row doesn't keep a previous message's error.
     */
    private fun setFile() {
        mvVideo.hideError()
        message?.file?.let {
            if (it.isDownloaded) {
                // An empty path is used when filePath is null.
                mvVideo.loadImageFile(java.io.File(message?.file?.filePath ?: ""))
                if (message?.messageMainData?.messageState == ChatMessage.FAIL) {
                    mvVideo.showError()
                }
                // A downloaded file skips the download-progress handling below.
                return
            }
        }
        // A file that is not downloaded and has no URL leaves the progress view as it was.
        message?.file?.fileUrl?.let {
            if (message?.file?.fileStatus == MessageEntity.File.DOWNLOADING) {
                mvVideo.getProgressDownload()?.visibility = View.VISIBLE
                // A file marked DOWNLOADING asks the handler to download it again each time the
                // row is bound.
                handler.onDownload(message?.messageMainData?.id)
            } else {
                mvVideo.getProgressDownload()?.visibility = View.GONE
            }
        }
    }

    /**
     * The listeners are set again on every bind and read the message field when clicked, so they
     * act on the message bound at that moment.
     */
    private fun setListeners() {
        mvText.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (ChatMessagesAdapter.isSelectingState())
                    setSelecting()
                else {
                    if (message?.messageMainData?.metaUrl != null)
                        handler.onLinkItemClick(message?.messageMainData?.metaUrl?.urlPage)
                }
            }

        })

        mvVideo.setOnClickErrorListener(object : OnClickErrorListener {
            override fun onClickError() {
                handler.onDownload(message?.messageMainData?.id)
            }
        })
        mvVideo.setOnClickImageListener(object : OnClickFileListener {
            override fun onClick() {
                if (ChatMessagesAdapter.isSelectingState())
                    setSelecting()
                else {
                    // Opening needs a downloaded file; if the file is missing or not downloaded,
                    // the click asks for a download instead.
                    if (message?.file !=null && message?.file?.isDownloaded != null && message?.file!!.isDownloaded) {
                        message?.let {
                            handler.onMessageMultimediaClicked(it)
                        }
                        return
                    }
                    handler.onDownload(message?.messageMainData?.id)
                }
            }

            override fun onLongClick() {
                setSelecting()
            }
        })
    }

    private fun setMessage() {
        // Text is set only when it is non-empty, so a video without a caption leaves the text view
        // untouched.
        if (message !=null && message?.messageMainData?.message != null && message?.messageMainData?.message!!.isNotEmpty())
            message?.let { mvText.setMessageText(it) }
    }

    private fun setMessageStatus() {
        if (message !=null && message?.messageMainData?.messageSender == ChatMessage.CURRENT_USER) {
            // Only the current user's messages get a status, and SENT is used when the state is
            // null.
            mvText.setMessageStatus(message?.messageMainData?.messageState ?: ChatMessage.SENT)
        }
    }

    private fun setSelected() {
        if (message?.messageMainData?.isSelected == true) {
            mvText.setSelected()
        } else
            mvText.setUnselected()
    }

    private fun setSelecting() {
        // Flips the flag: false becomes true and true becomes false. A null flag counts as not
        // false, so it becomes false.
        message?.messageMainData?.isSelected = (message?.messageMainData?.isSelected == false)
        if (message !=null) {
            message?.let {
                handler.onMessageSelectedClick(it)
            }
        }
    }

    private fun setTime(actualMessageDate: Long?) {
        actualMessageDate?.let { date ->
            val formatDate = UtilsDate.getMinuteHour(date)
            mvText.setTime(formatDate)
        }
    }

    /**
     * This overload only formats and sets the date; the two-argument setDate decides whether it is
     * shown.
     */
    private fun setDate(actualMessageDate: Long?) {
        actualMessageDate?.let { date ->
            val context = itemView.context
            val formatDate = UtilsDate.getFormatDateDayMonthYearShortTs(date, context)
            mvText.setDate(formatDate)
        }
    }

    private fun setUsername() {
        if (hasToShowUserName()) {
            val userName = message?.messageMainData?.senderName ?: ""
            mvText.setSenderName(userName)
        } else
            mvText.hideSenderName()
    }

    fun bind(
        message: ChatMessage.VideoMessage,
        chatType: ChatRoomType?,
        nextMessageDate: String?,
        nextSenderId: String?
    ) {
        this.message = message
        this.chatType = chatType
        this.nextMessageDate = nextMessageDate
        this.nextSenderId = nextSenderId
        mvVideo.showLoading()
        setFields()
    }

}

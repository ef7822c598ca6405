/*
 * Binds an image chat message into a RecyclerView row. The bubble (MessageView) gets the time,
 * date divider, avatar, sender name, status and caption. The image view (MessageImageView) gets
 * either the local file or a thumbnail with download progress. bind stores the message, the next
 * message's date and the next message's sender id, then setFields reads those fields in a fixed
 * order, so bind must run before any click listener fires. Taps either toggle selection, while the
 * adapter is in selecting state, or pass link, download and open requests to the handler.
 */
package com.ralrenor.android.chat.modules.chat.ui.viewholder.messages

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ralrenor.android.chat.R
import com.ralrenor.android.chat.base.ui.view.MessageImageView
import com.ralrenor.android.chat.base.ui.view.MessageView
import com.ralrenor.android.chat.domain.model.ChatMessage
import com.ralrenor.android.chat.domain.model.ChatRoomListItem
import com.ralrenor.android.chat.domain.repository.room.entity.MessageEntity
import com.ralrenor.android.chat.modules.chat.ui.adapter.ChatMessagesAdapter
import com.ralrenor.android.chat.modules.chat.viewmodel.OnClickErrorListener
import com.ralrenor.android.chat.modules.chat.viewmodel.OnClickFileListener
import com.ralrenor.android.chat.modules.chat.viewmodel.OnMessageItemClickListener
import com.ralrenor.android.chat.util.UtilsDate

class ImageMessageViewHolder(view: View, private val handler: OnMessageItemClickListener) :
    RecyclerView.ViewHolder(view) {

    /**
     * These fields keep the values from the last bind; the click listeners read them when a tap
     * happens, so they act on the message the row currently shows.
     */
    private var message: ChatMessage.ImageMessage? = null
    private var nextMessageDate: String? = null
    private var nextSenderId: String? = null
    private var chatType: ChatRoomListItem.ChatRoomType? = null
    private val mvText: MessageView = itemView.findViewById(R.id.mv_image)
    /**
     * Nullable because the layout may lack this view; every use goes through a safe call.
     */
    private val mvImage: MessageImageView? = itemView.findViewById(R.id.miv_image)

    fun bind(
        message: ChatMessage.ImageMessage,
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

    private fun setFields() {
        // Runs before setDate, because setDate may override it with true when the next message
        // falls on another day.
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

    /**
     * The time is always set. The date is shown when there is no next message. When the next
     * message is on a different day, the date text is set and the main-chat look is forced instead
     * of calling showDate. Example: this message on day 1 and the next on day 2 gives a date plus
     * isMainChat(true).
     */
    private fun setDate(nextMessageDate: String?, actualMessageDate: Long?) {
        setTime(actualMessageDate)
        if (noNextMessage(nextMessageDate)) {
            setDate(actualMessageDate)
            mvText.showDate()
        } else {
            // nextMessageDate must hold a numeric timestamp string, since toLong throws on
            // anything else.
            if (nextMessageDate != null && actualMessageDate != null &&
                !UtilsDate.isSameDayTs(actualMessageDate, nextMessageDate.toLong())
            ) {
                setDate(actualMessageDate)
                mvText.isMainChat(true)
            } else {
                mvText.hideDate()
            }
        }
    }

    private fun setTime(actualMessageDate: Long?) {
        if (actualMessageDate != null) {
            val timeFormatted = UtilsDate.getMinuteHour(actualMessageDate)
            mvText.setTime(timeFormatted)
        }
    }

    private fun setDate(actualMessageDate: Long?) {
        if (actualMessageDate != null) {
            val context = itemView.context
            val textDate = UtilsDate.getFormatDateDayMonthYearShortTs(actualMessageDate, context)
            mvText.setDate(textDate)
        }
    }

    /**
     * An empty string counts the same as null, meaning this message has no next one.
     */
    private fun noNextMessage(nextMessageDate: String?): Boolean {
        return nextMessageDate.isNullOrEmpty()
    }

    private fun resetFields() {
        // A message still waiting to be sent shows a loading state; any other state is treated as
        // already downloaded.
        if (message?.messageMainData?.messageState == ChatMessage.TO_SEND) {
            mvImage?.showLoading()
        } else {
            mvImage?.alreadyDownload()
        }
    }

    private fun setFile() {
        mvImage?.hideError()
        // A downloaded image is loaded from its path, with a null path becoming an empty one. A
        // FAIL state then adds the error overlay on top of the loaded image.
        if (message?.file?.isDownloaded == true) {
            mvImage?.getProgressDownload()?.visibility = View.GONE
            val filePath = message?.file?.filePath.orEmpty()
            val file = java.io.File(filePath)
            mvImage?.loadImageFile(file)
            if (message?.messageMainData?.messageState == ChatMessage.FAIL) {
                mvImage?.showError()
            }
        } else {
            mvImage?.loadImageThumbnail(message?.file?.imagePreview)
            // The progress bar shows only while the file status is DOWNLOADING; in every other
            // not-downloaded status it is hidden.
            if (message?.file?.fileStatus == MessageEntity.File.DOWNLOADING) {
                mvImage?.hideDownloadIcon()
                mvImage?.getProgressDownload()?.visibility = View.VISIBLE
            } else {
                mvImage?.getProgressDownload()?.visibility = View.GONE
            }
        }
    }

    private fun setSelected() {
        if (message?.messageMainData?.isSelected == true) {
            mvText.setSelected()
        } else {
            mvText.setUnselected()
        }
    }

    private fun setAvatar() {
        // One-to-one chats never show avatars. In other chat types, only messages from another
        // user get the avatar, and only when the message is the last of its sender's run. The
        // sender's username is passed as the avatar value.
        if (chatType == ChatRoomListItem.ChatRoomType.SINGLE) {
            mvText.removeAvatar()
        } else {
            if (message?.messageMainData?.messageSender == ChatMessage.ANOTHER_USER) {
                if (isMainChat()) {
                    val url = message?.messageMainData?.senderUsername.orEmpty()
                    mvText.showAvatar(url)
                } else {
                    mvText.hideAvatar()
                }
            }
        }
    }

    private fun setUsername() {
        if (hasToShowUserName()) {
            val username = message?.messageMainData?.senderName.orEmpty()
            mvText.setSenderName(username)
        } else {
            mvText.hideSenderName()
        }
    }

    /**
     * The name shows only in group chats, on the last message of a run by the same sender.
     */
    private fun hasToShowUserName() =
        isMainChat() && chatType == ChatRoomListItem.ChatRoomType.GROUP

    // True when there is no next message or it comes from another sender
    private fun isMainChat() =
        nextSenderId == null || nextSenderId != message?.messageMainData?.senderId

    private fun setMessageStatus() {
        if (message?.messageMainData?.messageSender == ChatMessage.CURRENT_USER) {
            // The status defaults to SENT when the message has no state; status is set only for
            // the current user's own messages.
            val state = message?.messageMainData?.messageState ?: ChatMessage.SENT
            mvText.setMessageStatus(state)
        }
    }

    private fun setListeners() {
        mvText.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Selecting state takes precedence, so in that state a tap never opens the link.
                if (ChatMessagesAdapter.isSelectingState()) {
                    setSelecting()
                } else if (message?.messageMainData?.metaUrl != null) {
                    handler.onLinkItemClick(message?.messageMainData?.metaUrl?.urlPage)
                }
            }
        })
        mvImage?.setOnClickErrorListener(object : OnClickErrorListener {
            override fun onClickError() {
                handler.onDownload(message?.messageMainData?.id)
            }
        })
        mvImage?.setOnClickImageListener(object : OnClickFileListener {
            override fun onClick() {
                if (ChatMessagesAdapter.isSelectingState()) {
                    setSelecting()
                } else {
                    // The local copy gives a stable non-null value to pass to the handler after
                    // the downloaded check.
                    val messageAux = message
                    if (messageAux?.file?.isDownloaded == true) {
                        handler.onMessageMultimediaClicked(messageAux)
                    } else {
                        handler.onDownload(message?.messageMainData?.id)
                    }
                }
            }

            override fun onLongClick() {
                setSelecting()
            }
        })
    }

    private fun setSelecting() {
        // Flips the selection flag on the shared model object, then reports the message to the
        // handler so it can react to the change.
        message?.messageMainData?.let { message?.messageMainData?.isSelected = !it.isSelected }
        message?.let {
            handler.onMessageSelectedClick(it)
        }
    }

    private fun setMessage() {
        // The !! cannot fail, because a null message gives length 0 and skips this branch.
        if ((message?.messageMainData?.message?.length ?: 0) > 0) {
            mvText.setMessageText(message!!)
        }
    }
}

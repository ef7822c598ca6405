/*
 * Renders one audio chat message in a RecyclerView row and wires its click handling. bind stores
 * the message, chat type, next message's date and next sender in fields. setFields then reads
 * those fields to choose the bubble, date header, audio source, selection look, avatar, username
 * and delivery state. A message counts as main when the following message comes from a different
 * sender, and that choice drives the bubble shape, the avatar and the group username. Taps either
 * toggle selection through the shared handler or ask it for a download, and the listeners read
 * whichever message was bound last.
 */
package com.ralrenor.android.chat.modules.chat.ui.viewholder.messages

import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.ralrenor.android.chat.R
import com.ralrenor.android.chat.base.ui.view.MessageAudioView
import com.ralrenor.android.chat.domain.model.ChatMessage
import com.ralrenor.android.chat.domain.model.ChatRoomListItem
import com.ralrenor.android.chat.modules.chat.ui.adapter.ChatMessagesAdapter
import com.ralrenor.android.chat.modules.chat.viewmodel.OnMessageItemClickListener
import com.ralrenor.android.chat.util.UtilsAvatar
import com.ralrenor.android.chat.util.UtilsDate
import com.ralrenor.android.resources.getColorAttribute

class AudioMessageViewHolder(itemView: View, private val handler: OnMessageItemClickListener) :
    RecyclerView.ViewHolder(itemView) {
    /**
     * These fields are overwritten on each bind because the holder is reused for different rows.
     * The helper methods read the fields rather than taking parameters, so bind must set all of
     * them before setFields runs.
     */
    private var message: ChatMessage.AudioMessage? = null
    private var chatType: ChatRoomListItem.ChatRoomType? = null
    /**
     * Zero means there is no following message, which is what noNextMessage tests for.
     */
    private var nextMessageDate: Long = 0L
    private var nextSenderId: String? = null
    private val mvAudio: MessageAudioView? = itemView.findViewById(R.id.mav_audio)
    private val container :View = itemView.findViewById(R.id.fl_container)

    private val username: TextView? = itemView.findViewById(R.id.tv_username)
    private val avatar: ImageView? = itemView.findViewById(R.id.iv_avatar)
    private val boxDate: TextView = itemView.findViewById(R.id.tv_box_date)
    private val llMessage: LinearLayout = itemView.findViewById(R.id.ll_message_audio)

    fun bind(message: ChatMessage.AudioMessage, chatType: ChatRoomListItem.ChatRoomType?, nextMessageDate: Long, nextSenderId: String) {
        this.message = message
        this.chatType = chatType
        this.nextMessageDate = nextMessageDate
        this.nextSenderId = nextSenderId

        setFields()
    }
    private fun setFields(){
        val isMainChat = isMainChat()
        // The current user's messages select the right-hand bubbles here and in the date-change
        // branch.
        val isSender = message?.messageMainData?.messageSender == ChatMessage.CURRENT_USER

        val background = when {
            isMainChat && isSender ->{
                ResourcesCompat.getDrawable(
                    itemView.resources,
                    R.drawable.bubble_right_main,
                    null
                )
            }

            isMainChat && !isSender ->{
                ResourcesCompat.getDrawable(
                    itemView.resources,
                    R.drawable.bubble_left_main,
                    null
                )
            }

            !isMainChat && isSender ->{
                ResourcesCompat.getDrawable(
                    itemView.resources,
                    R.drawable.bubble_right,
                    null
                )
            }

            !isMainChat && !isSender ->{
                ResourcesCompat.getDrawable(
                    itemView.resources,
                    R.drawable.bubble_left,
                    null
                )
            }

            else -> null
        }
        // setDate runs after this line and may replace the background when the next message falls
        // on another day. This assignment must therefore come first, or the day-change bubble
        // would be overwritten.
        container.background = background

        setListeners()
        setDate(nextMessageDate, message?.messageMainData?.dateTimestamp)
        // A file that is not yet downloaded plays from its remote URL. Otherwise, including when
        // there is no file at all, the local path is turned into a file URI, and an empty path is
        // used when none is set.
        if(message?.file != null && !message?.file?.isDownloaded!!){
            mvAudio?.setAudioFile(message?.file?.fileUrl, message?.file?.audioDuration)
        }else{
            val path = message?.file?.filePath ?: ""
            mvAudio?.setAudioFile(Uri.fromFile(java.io.File(path)).toString(), message?.file?.audioDuration)
        }
        // Only an explicit false gives the unselected look; true or a null flag gives the selected
        // look.
        if(message?.messageMainData?.isSelected == false){
            setUnselected()
        }
        else{
            setSelected()
        }
        setAvatar()
        setUsername()
        setMessageStatus()
    }
    /**
     * The time is always set. The date header is shown for the last message (no next date) or when
     * the next message is on another day. It is hidden when both messages share a day, so a
     * recycled row does not keep an old header.
     */
    private fun setDate(nextMessageDate: Long, actualMessageDate: Long?) {
        setTime(actualMessageDate)
        if (noNextMessage(nextMessageDate)) {
            setDate(actualMessageDate)
        } else if (!UtilsDate.isSameDayTs(
                actualMessageDate ?: 0L,
                nextMessageDate
            )
        ) {
            // A day change also forces the main bubble shape, left or right by sender, whatever
            // isMainChat returned.
            setDate(actualMessageDate)
            container.background =
            if(message?.messageMainData?.messageSender == ChatMessage.CURRENT_USER){
                ResourcesCompat.getDrawable(
                    itemView.resources,
                    R.drawable.bubble_right_main,
                    null
                )
            }else{
                ResourcesCompat.getDrawable(
                    itemView.resources,
                    R.drawable.bubble_left_main,
                    null
                )
            }
        } else {
            boxDate.visibility = View.GONE
        }
    }

    private fun setDate(actualMessageDate: Long?) {
        actualMessageDate?.let {
            boxDate.text =
                UtilsDate.getFormatDateDayMonthYearShortTs(it, itemView.context)
            boxDate.visibility = View.VISIBLE
        }
    }

    private fun noNextMessage(nextMessageDate: Long): Boolean {
        return nextMessageDate == 0L
    }
    private fun setTime(actualMessageDate: Long?){
        mvAudio?.setTime(UtilsDate.getMinuteHour(actualMessageDate))
    }

    private fun setSelecting(){
        // Flips the flag: false becomes true, while true or null becomes false. The handler is
        // then given the message.
        message?.messageMainData?.isSelected = message?.messageMainData?.isSelected == false
        message?.let { handler.onMessageSelectedClick(it) }
    }

    private fun setSelected(){
        // Dims the row and tints it with the theme's colorPrimaryVariant. setUnselected undoes
        // both and clears the audio view's selected state.
        llMessage.alpha =0.7f
        llMessage.setBackgroundColor(itemView.context.getColorAttribute(R.attr.colorPrimaryVariant))
        mvAudio?.isSelected = true
    }

    private fun setUnselected(){
        llMessage.alpha =1f
        llMessage.setBackgroundColor(ContextCompat.getColor(itemView.context, android.R.color.transparent))
        mvAudio?.isSelected = false
    }

    private fun isMainChat(): Boolean {
        // True when nextSenderId is null or differs from this message's senderId. For example, a
        // next sender "a" after this sender "b" gives true, but "a" after "a" gives false, so only
        // the last message in a run from one sender is main.
        return nextSenderId?.let { it != message?.messageMainData?.senderId } != false
    }

    private fun setMessageStatus() {
        mvAudio?.setMessageStatus(message?.messageMainData?.messageState)
    }

    private fun hasToShowUserName():Boolean{
        // In group chats the sender's name appears only on main messages; every other case hides
        // the label.
        return isMainChat() && chatType == ChatRoomListItem.ChatRoomType.GROUP
    }

    private fun setAvatar(){
        // Single chats remove the avatar and its layout space entirely.
        if(chatType == ChatRoomListItem.ChatRoomType.SINGLE){
            avatar?.visibility = View.GONE
        }else{
            // For the current user's messages the avatar is always left INVISIBLE, which keeps its
            // layout space. Other senders show it on a main message and keep the space otherwise.
            if (message?.messageMainData?.messageSender != ChatMessage.CURRENT_USER) {
                val currentAvatarView = avatar
                if (isMainChat()) {
                    if (currentAvatarView != null) {
                        val currentSenderUsername = message?.messageMainData?.senderUsername ?: ""
                        UtilsAvatar.showAvatar(currentSenderUsername, currentAvatarView)
                    }
                    avatar?.visibility = View.VISIBLE
                } else {
                    avatar?.visibility = View.INVISIBLE
                }
            } else {
                avatar?.visibility = View.INVISIBLE
            }
        }
    }
    private fun setUsername() {
        if (hasToShowUserName()) {
            username?.let {
                it.text = message?.messageMainData?.senderName
                it.visibility = View.VISIBLE
            }
        } else {
            username?.visibility = View.GONE
        }
    }

    private fun setListeners() {
        // A long press always toggles selection and returns true to consume the event, so the
        // click listener does not also fire.
        itemView.setOnLongClickListener {
            setSelecting()
            true
        }
        itemView.setOnClickListener {
            // While the adapter is in selecting state, a tap toggles selection as well. Otherwise
            // the tap asks the handler to download, passing the message id, which may be null.
            if (ChatMessagesAdapter.isSelectingState()) {
                setSelecting()
            } else {
                handler.onDownload(message?.messageMainData?.id)
            }
        }
    }
}

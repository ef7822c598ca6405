/*
 * Shows a paged list of chat messages in a RecyclerView, picking a layout and view holder for each
 * message subtype and side: messages from the current user go on the right, everyone else's on the
 * left. getItemViewType encodes that choice as the ordinal of a MessageType. onCreateViewHolder
 * turns the ordinal back into an inflated layout and holder. onBindViewHolder then casts the
 * message to the subtype the holder expects and passes it the timestamp and sender id of the next
 * message in the list. A flag in the companion holds a selection mode shared by every instance,
 * and searchTerm returns the positions of messages whose text contains a term.
 */
package com.ralrenor.android.chat.modules.chat.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.ralrenor.android.chat.R
import com.ralrenor.android.chat.databinding.ItemConsultationMessageBinding
import com.ralrenor.android.chat.databinding.ItemEventChatMessageBinding
import com.ralrenor.android.chat.domain.model.ChatMessage
import com.ralrenor.android.chat.domain.model.ChatRoomListItem
import com.ralrenor.android.chat.modules.chat.ui.viewholder.messages.AudioMessageViewHolder
import com.ralrenor.android.chat.modules.chat.ui.viewholder.messages.CallMessageViewHolder
import com.ralrenor.android.chat.modules.chat.ui.viewholder.messages.ConsultationMessageViewHolder
import com.ralrenor.android.chat.modules.chat.ui.viewholder.messages.ContactMessageViewHolder
import com.ralrenor.android.chat.modules.chat.ui.viewholder.messages.DeletedMessageViewHolder
import com.ralrenor.android.chat.modules.chat.ui.viewholder.messages.EventChatMessageViewHolder
import com.ralrenor.android.chat.modules.chat.ui.viewholder.messages.FileMessageViewHolder
import com.ralrenor.android.chat.modules.chat.ui.viewholder.messages.ImageMessageViewHolder
import com.ralrenor.android.chat.modules.chat.ui.viewholder.messages.LocationMessageViewHolder
import com.ralrenor.android.chat.modules.chat.ui.viewholder.messages.MetaUrlMessageViewHolder
import com.ralrenor.android.chat.modules.chat.ui.viewholder.messages.ReplyMessageViewHolder
import com.ralrenor.android.chat.modules.chat.ui.viewholder.messages.StickerMessageViewHolder
import com.ralrenor.android.chat.modules.chat.ui.viewholder.messages.TextMessageViewHolder
import com.ralrenor.android.chat.modules.chat.ui.viewholder.messages.VideoMessageViewHolder
import com.ralrenor.android.chat.modules.chat.viewmodel.OnMessageItemClickListener

/**
 * handler is passed to most view holders for click callbacks; contact, deleted and event holders
 * are built without it. chatType goes to most bind calls, and roomName only to call messages.
 */
class ChatMessagesAdapter(
    private val handler: OnMessageItemClickListener,
    private val chatType: ChatRoomListItem.ChatRoomType,
    private val roomName: String
) :
    PagedListAdapter<ChatMessage, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        /**
         * Diffing needs two stages: matching ids mark the same message, and only then are contents
         * compared to decide whether the row is rebound.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ChatMessage>() {
            override fun areItemsTheSame(oldMessage: ChatMessage, newMessage: ChatMessage): Boolean {
                // Two entries count as the same message when their ids match, even if the subtype
                // changed. A text message replaced by a deletion marker with the same id is
                // therefore treated as an update of one row, not as a removal plus an insertion.
                return oldMessage.messageMainData.id == newMessage.messageMainData.id
            }

            override fun areContentsTheSame(
                oldItem: ChatMessage,
                newItem: ChatMessage
            ): Boolean {
                // Relies on ChatMessage's equals, so any field that takes part in equality and
                // changes triggers a rebind of that row.
                return oldItem == newItem
            }
        }

        /**
         * This lives in the companion object, so one value is shared by every ChatMessagesAdapter
         * in the process. It also outlasts any single adapter instance.
         */
        private var selectingState = false

        fun isSelectingState() = selectingState

        fun setSelectingState(selecting: Boolean) {
            selectingState = selecting
        }
    }

    /**
     * Reads the sender of the item one position after the given one. With 10 items, position 3
     * reads item 4, while position 9 has no next item and returns an empty string.
     */
    private fun getNextSenderId(position: Int): String {
        if (position >= 0 && position < itemCount - 1) {
            val nextItem = getItem(position + 1)
            // getItem can return null for a placeholder that is not yet loaded; that case also
            // falls through to the empty string.
            if (nextItem != null) {
                return nextItem.messageMainData.senderId
            }
        }
        return ""
    }

    /**
     * Guards against RecyclerView.NO_POSITION (-1), which a holder reports when it is detached or
     * being removed, and against an empty list. Any other out-of-range position still goes
     * straight to getItem.
     */
    fun getItemAtPosition(position: Int): ChatMessage? =
        if (itemCount > 0 && position != RecyclerView.NO_POSITION) {
            getItem(position)
        } else {
            null
        }

    /**
     * indexOf uses equals, so it finds the first entry equal to chatMessage and not necessarily
     * the same instance. The result is -1 both when the message is absent and when no list has
     * been submitted yet.
     */
    fun getItemPosition(chatMessage: ChatMessage): Int = currentList?.indexOf(chatMessage) ?: -1

    // A message from the current user is shown on the right side
    override fun getItemViewType(position: Int): Int {
        // Null means a placeholder row with no data yet; it skips the when block and returns -1 at
        // the end.
        val chatMessage = getItem(position)
        chatMessage?.let { it ->
            return when (it) {
                is ChatMessage.RemoveAllMessage ->
                    if (it.messageMainData.messageSender == ChatMessage.CURRENT_USER) {
                        // Every branch compares messageSender with CURRENT_USER to choose between
                        // the RIGHT_ and LEFT_ variant of the same kind.
                        MessageType.RIGHT_DELETE.ordinal
                    } else {
                        MessageType.LEFT_DELETE.ordinal
                    }

                is ChatMessage.RemoveMeMessage ->
                    if (it.messageMainData.messageSender == ChatMessage.CURRENT_USER) {
                        // The deleted-for-me and deleted-for-all cases share the RIGHT_DELETE type
                        // when the current user sent them.
                        MessageType.RIGHT_DELETE.ordinal
                    } else {
                        // This return leaves getItemViewType directly with -1, the same value
                        // onCreateViewHolder handles through its fallback branch.
                        return -1
                    }

                is ChatMessage.ContactMessage ->
                    if (it.messageMainData.messageSender == ChatMessage.CURRENT_USER) {
                        MessageType.RIGHT_CONTACT.ordinal
                    } else {
                        MessageType.LEFT_CONTACT.ordinal
                    }

                is ChatMessage.CallMessage ->
                    if (it.messageMainData.messageSender == ChatMessage.CURRENT_USER) {
                        MessageType.RIGHT_CALL.ordinal
                    } else {
                        MessageType.LEFT_CALL.ordinal
                    }

                is ChatMessage.AudioMessage ->
                    if (it.messageMainData.messageSender == ChatMessage.CURRENT_USER) {
                        MessageType.RIGHT_AUDIO.ordinal
                    } else {
                        MessageType.LEFT_AUDIO.ordinal
                    }

                is ChatMessage.TextMessage ->
                    if (it.messageMainData.messageSender == ChatMessage.CURRENT_USER) {
                        MessageType.RIGHT_TEXT.ordinal
                    } else {
                        MessageType.LEFT_TEXT.ordinal
                    }

                is ChatMessage.EventMessage ->
                    MessageType.EVENT_INFO.ordinal

                is ChatMessage.LocationMessage ->
                    if (it.messageMainData.messageSender == ChatMessage.CURRENT_USER) {
                        MessageType.RIGHT_GEO.ordinal
                    } else {
                        MessageType.LEFT_GEO.ordinal
                    }

                is ChatMessage.FileMessage ->
                    if (it.messageMainData.messageSender == ChatMessage.CURRENT_USER) {
                        MessageType.RIGHT_FILE.ordinal
                    } else {
                        MessageType.LEFT_FILE.ordinal
                    }

                is ChatMessage.ImageMessage ->
                    if (it.messageMainData.messageSender == ChatMessage.CURRENT_USER) {
                        MessageType.RIGHT_IMAGE.ordinal
                    } else {
                        MessageType.LEFT_IMAGE.ordinal
                    }

                is ChatMessage.VideoMessage ->
                    if (it.messageMainData.messageSender == ChatMessage.CURRENT_USER) {
                        MessageType.RIGHT_VIDEO.ordinal
                    } else {
                        MessageType.LEFT_VIDEO.ordinal
                    }

                is ChatMessage.ReplyMessage ->
                    if (it.messageMainData.messageSender == ChatMessage.CURRENT_USER) {
                        MessageType.RIGHT_REPLY.ordinal
                    } else {
                        MessageType.LEFT_REPLY.ordinal
                    }

                is ChatMessage.StickerMessage ->
                    if (it.messageMainData.messageSender == ChatMessage.CURRENT_USER) {
                        MessageType.RIGHT_STICKER.ordinal
                    } else {
                        MessageType.LEFT_STICKER.ordinal
                    }

                is ChatMessage.MetaUrlMessage ->
                    if (it.messageMainData.messageSender == ChatMessage.CURRENT_USER) {
                        MessageType.RIGHT_LINK.ordinal
                    } else {
                        MessageType.LEFT_LINK.ordinal
                    }

                else -> -1
            }
        }
        // Reached only when the item at this position is null.
        return -1
    }

    /**
     * Turns the type code from getItemViewType into a holder; each pair of LEFT_/RIGHT_ cases
     * differs only in the layout inflated.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // A view type of -1 skips the enum lookup, which would otherwise throw
        // ArrayIndexOutOfBoundsException, and gets a right-side text holder.
        if (viewType != -1) {
            // values()[viewType] is the inverse of .ordinal in getItemViewType; the round trip
            // stays consistent as long as both sides use this same enum.
            val messageType = MessageType.values()[viewType]
            return when (messageType) {
                MessageType.LEFT_TEXT -> {
                    val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_text_message_left, parent, false)
                    TextMessageViewHolder(view, handler)
                }

                MessageType.RIGHT_TEXT -> {
                    val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_text_message_right, parent, false)
                    TextMessageViewHolder(view, handler)
                }

                MessageType.RIGHT_GEO -> {
                    val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_location_message_right, parent, false)
                    LocationMessageViewHolder(view, handler)
                }

                MessageType.LEFT_GEO -> {
                    val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_location_message_left, parent, false)
                    LocationMessageViewHolder(view, handler)
                }

                MessageType.RIGHT_FILE -> {
                    val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_file_message_right, parent, false)
                    FileMessageViewHolder(view, handler)
                }

                MessageType.LEFT_FILE -> {
                    val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_file_message_left, parent, false)
                    FileMessageViewHolder(view, handler)
                }

                MessageType.RIGHT_IMAGE -> {
                    val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_image_message_right, parent, false)
                    ImageMessageViewHolder(view, handler)
                }

                MessageType.LEFT_IMAGE -> {
                    val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_image_message_left, parent, false)
                    ImageMessageViewHolder(view, handler)
                }

                MessageType.RIGHT_VIDEO -> {
                    val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_video_message_right, parent, false)
                    VideoMessageViewHolder(view, handler)
                }

                MessageType.LEFT_VIDEO -> {
                    val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_video_message_left, parent, false)
                    VideoMessageViewHolder(view, handler)
                }

                MessageType.RIGHT_AUDIO -> {
                    val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_audio_message_right, parent, false)
                    AudioMessageViewHolder(view, handler)
                }

                MessageType.LEFT_AUDIO -> {
                    val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_audio_message_left, parent, false)
                    AudioMessageViewHolder(view, handler)
                }

                MessageType.LEFT_STICKER -> {
                    val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_sticker_message_left, parent, false)
                    StickerMessageViewHolder(view, handler)
                }

                MessageType.RIGHT_STICKER -> {
                    val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_sticker_message_right, parent, false)
                    StickerMessageViewHolder(view, handler)
                }

                MessageType.EVENT_INFO -> {
                    // Event rows are inflated through view binding instead of a layout id, and use
                    // one layout because they have no side.
                    val itemEventChatMessageBinding = ItemEventChatMessageBinding
                        .inflate(LayoutInflater.from(parent.context), parent, false)
                    EventChatMessageViewHolder(itemEventChatMessageBinding)
                }
                MessageType.RIGHT_CONTACT -> {
                    val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_contact_message_right, parent, false)
                    // Contact holders take only the view, with no click handler.
                    ContactMessageViewHolder(view)
                }
                MessageType.LEFT_CONTACT -> {
                    val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_contact_message_left, parent, false)
                    ContactMessageViewHolder(view)
                }
                MessageType.RIGHT_CALL -> {
                    val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_call_message_right, parent, false)
                    CallMessageViewHolder(view, handler)
                }
                MessageType.LEFT_CALL -> {
                    val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_call_message_left, parent, false)
                    CallMessageViewHolder(view, handler)
                }
                MessageType.RIGHT_LINK -> {
                    val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_meta_url_message_right, parent, false)
                    // Link previews get their own layouts per side and a holder that receives the
                    // click handler.
                    MetaUrlMessageViewHolder(view, handler)
                }

                MessageType.LEFT_LINK -> {
                    val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_meta_url_message_left, parent, false)
                    MetaUrlMessageViewHolder(view, handler)
                }

                MessageType.RIGHT_REPLY -> {
                    val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_reply_message_right, parent, false)
                    ReplyMessageViewHolder(view, handler)
                }

                MessageType.LEFT_REPLY -> {
                    val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_reply_message_left, parent, false)
                    ReplyMessageViewHolder(view, handler)
                }
                // Deleted messages reuse the ordinary text layouts but are bound by
                // DeletedMessageViewHolder instead of TextMessageViewHolder.
                MessageType.LEFT_DELETE -> {
                    val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_text_message_left, parent, false)
                    DeletedMessageViewHolder(view)
                }
                MessageType.RIGHT_DELETE -> {
                    val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_text_message_right, parent, false)
                    DeletedMessageViewHolder(view)
                }
                MessageType.CONSULTATION_REQUEST -> {
                    // CONSULTATION_REQUEST uses view binding like EVENT_INFO, but its holder also
                    // gets the click handler.
                    val binding = ItemConsultationMessageBinding
                        .inflate(LayoutInflater.from(parent.context), parent, false)
                    ConsultationMessageViewHolder(binding, handler)
                }
                else -> {
                    // Enum entries without a branch above, such as ENCRYPTION_INFO and
                    // NO_MESSAGES_YET, end up here with a right-side text holder.
                    val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_text_message_right, parent, false)
                    TextMessageViewHolder(view, handler)
                }
            }
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_text_message_right, parent, false)
            return TextMessageViewHolder(view, handler)
        }
    }

    /**
     * Gathers context from the next position before binding: its timestamp, as both a Long and a
     * String, and its sender id. Each holder then receives the subset its bind method takes.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val chatMessage: ChatMessage? = getItem(position)
        var pendingDate = ""
        // Same bounds as getNextSenderId: the last position, or a null placeholder after it,
        // leaves the next message as null.
        val pendingMessageDataMessage = if (position >= 0 && position < itemCount - 1) {
            getItem(position + 1)
        } else {
            null
        }
        // Contact and call holders take this raw Long, where 0 means no next message. The other
        // holders take pendingDate, its string form.
        var pendingMessageDate: Long = 0
        pendingMessageDataMessage?.let { safeMessageDataMessage ->
            pendingMessageDate = safeMessageDataMessage.messageMainData.dateTimestamp
            // Only a positive timestamp is turned into text. A next message with timestamp
            // 1700000000000 gives "1700000000000", while 0 or a negative value leaves pendingDate
            // as an empty string.
            if (pendingMessageDate > 0) {
                pendingDate = pendingMessageDate.toString()
            }
        }
        val nextDifferentSenderId = getNextSenderId(position)

        // When the item is a placeholder, nothing is bound and the holder keeps whatever it showed
        // last.
        chatMessage?.let { safeChatMessage ->
            when (viewHolder) {
                is DeletedMessageViewHolder -> {
                    viewHolder.bind(safeChatMessage, chatType, pendingDate, nextDifferentSenderId)
                }

                is ContactMessageViewHolder -> {
                    // Each cast assumes getItemViewType paired this holder with that subtype. A
                    // mismatch between the two throws ClassCastException here.
                    viewHolder.bind(
                        safeChatMessage as ChatMessage.ContactMessage,
                        pendingMessageDate
                    )
                }
                is CallMessageViewHolder -> {
                    // The call holder is the only one that receives roomName.
                    viewHolder.bind(
                        safeChatMessage as ChatMessage.CallMessage,
                        roomName,
                        pendingMessageDate
                    )
                }

                is AudioMessageViewHolder -> {
                    // Audio takes the Long timestamp, unlike the other media holders, which take
                    // the string form.
                    viewHolder.bind(
                        safeChatMessage as ChatMessage.AudioMessage,
                        chatType,
                        pendingMessageDate,
                        nextDifferentSenderId
                    )
                }

                is EventChatMessageViewHolder -> {
                    viewHolder.bind(
                        safeChatMessage as ChatMessage.EventMessage,
                        chatType,
                        pendingDate,
                        nextDifferentSenderId
                    )
                }

                is ConsultationMessageViewHolder -> {
                    // A consultation holder needs a TextMessage and gets only the date string,
                    // without chatType or the next sender id.
                    viewHolder.bind(
                        safeChatMessage as ChatMessage.TextMessage,
                        pendingDate
                    )
                }

                is TextMessageViewHolder -> {
                    // Text, file, image, video, sticker, reply, location and link holders all
                    // share the signature (message, chatType, pendingDate, nextDifferentSenderId).
                    viewHolder.bind(
                        safeChatMessage as ChatMessage.TextMessage,
                        chatType,
                        pendingDate,
                        nextDifferentSenderId
                    )
                }

                is FileMessageViewHolder -> {
                    viewHolder.bind(
                        safeChatMessage as ChatMessage.FileMessage,
                        chatType,
                        pendingDate,
                        nextDifferentSenderId
                    )
                }

                is ImageMessageViewHolder -> {
                    viewHolder.bind(
                        safeChatMessage as ChatMessage.ImageMessage,
                        chatType,
                        pendingDate,
                        nextDifferentSenderId
                    )
                }

                is VideoMessageViewHolder -> {
                    viewHolder.bind(
                        safeChatMessage as ChatMessage.VideoMessage,
                        chatType,
                        pendingDate,
                        nextDifferentSenderId
                    )
                }

                is StickerMessageViewHolder -> {
                    viewHolder.bind(
                        safeChatMessage as ChatMessage.StickerMessage,
                        chatType,
                        pendingDate,
                        nextDifferentSenderId
                    )
                }

                is ReplyMessageViewHolder -> {
                    viewHolder.bind(
                        safeChatMessage as ChatMessage.ReplyMessage,
                        chatType,
                        pendingDate,
                        nextDifferentSenderId
                    )
                }

                is LocationMessageViewHolder -> {
                    viewHolder.bind(
                        safeChatMessage as ChatMessage.LocationMessage,
                        chatType,
                        pendingDate,
                        nextDifferentSenderId
                    )
                }

                is MetaUrlMessageViewHolder -> {
                    viewHolder.bind(
                        safeChatMessage as ChatMessage.MetaUrlMessage,
                        chatType,
                        pendingDate,
                        nextDifferentSenderId
                    )
                }
            }
        }
    }

    /**
     * The ordinal of each entry is the RecyclerView view type. Inserting or reordering entries
     * changes those numbers, though both ends of the round trip still agree within one build.
     */
    enum class MessageType {
        RIGHT_TEXT, LEFT_TEXT,
        RIGHT_GEO, LEFT_GEO,
        RIGHT_FILE, LEFT_FILE,
        RIGHT_AUDIO, LEFT_AUDIO,
        LEFT_STICKER, RIGHT_STICKER,
        ENCRYPTION_INFO, EVENT_INFO,
        NO_MESSAGES_YET, RIGHT_IMAGE,
        LEFT_IMAGE, RIGHT_VIDEO,
        LEFT_VIDEO, RIGHT_LINK, LEFT_LINK,
        RIGHT_REPLY, LEFT_REPLY,
        RIGHT_CONTACT, LEFT_CONTACT,
        CONSULTATION_REQUEST,
        RIGHT_CALL, LEFT_CALL,
        RIGHT_DELETE, LEFT_DELETE;
    }

    /**
     * Returns, in list order, the indices of messages whose text contains term, ignoring case. For
     * messages ["hi there", null, "HIGH"] and the term "Hi", the result is [0, 2]. An empty term
     * matches every message whose text is not null.
     */
    fun searchTerm(term: String): ArrayList<Int> {
        // The indices refer to currentList, which matches adapter positions for a PagedList. The
        // result is empty when no list has been submitted.
        val indexList = ArrayList<Int>()
        // Messages with null text are skipped before the type checks, through the safe calls.
        currentList?.forEachIndexed { index, chatMessage ->
            (chatMessage.messageMainData.message)?.lowercase()
                ?.contains(term.lowercase())
                ?.let {
                    // Event and deleted messages are excluded even when their text matches, so
                    // they never appear among the search hits.
                    if (it &&
                        chatMessage !is ChatMessage.EventMessage &&
                        chatMessage !is ChatMessage.RemoveMeMessage &&
                        chatMessage !is ChatMessage.RemoveAllMessage
                    )
                        indexList.add(index)
                }
        }
        // A new list is built on every call; nothing is cached between searches.
        return indexList
    }
}

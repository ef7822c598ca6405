package com.ralrenor.android.chat.modules.chat.ui.viewholder.messages

import androidx.recyclerview.widget.RecyclerView

import com.ralrenor.android.chat.R
import com.ralrenor.android.chat.databinding.ItemEventChatMessageBinding
import com.ralrenor.android.chat.domain.model.ChatMessage
import com.ralrenor.android.chat.domain.model.ChatRoomListItem

/**
 * Renders a single system event line (membership, room settings, role changes) as a formatted
 * label.
 */
class EventChatMessageViewHolder(private val itemEventChatMessageBinding: ItemEventChatMessageBinding) : RecyclerView.ViewHolder(itemEventChatMessageBinding.root) {

  /* -------------------------------------------------- Used Resources ------------------------------------------------- */

  private var message: ChatMessage.EventMessage? = null
  private var chatType: ChatRoomListItem.ChatRoomType? = null
  private var nextMessageDate: String? = null
  private var nextSenderId: String? = null

  /* ------------------------------------------- Initializing Methods -------------------------------------------- */

  /**
   * Main Method for binding Event Message
   *
   * @param message         Chat Message with type Event message
   * @param chatType        A chatType instance
   * @param nextMessageDate Next message date in chat list
   * @param nextSenderId    Next sender id in chat list
   */

  fun bind(
    message: ChatMessage.EventMessage,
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
    val groupEvent = message?.event?.groupEvent
    val groupPrivacy = message?.event?.groupPrivacy

    // These locals shadow the bound message field, so the field is reached only through
    // this.message below.
    var message = ""
    var level = ""
    var privacy = ""
    when (groupEvent) {
      1 -> message = itemView.context.getString(R.string.chat_lbl_no_messages_yet)
      2 -> message = itemView.context.getString(R.string.chat_event_added_user)
      3 -> message = itemView.context.getString(R.string.chat_event_removed_user)
      4 -> message = itemView.context.getString(R.string.chat_event_user_left)
      5 -> message = itemView.context.getString(R.string.chat_event_user_join_channel)
      6 -> message = itemView.context.getString(R.string.chat_event_room_name_changed)
      7 -> message = itemView.context.getString(R.string.chat_event_room_topic_changed)
      8 -> message = itemView.context.getString(R.string.chat_event_room_announcement_changed)
      9 -> message = itemView.context.getString(R.string.chat_event_room_description_changed)
      10 -> {
        message = itemView.context.getString(R.string.chat_event_room_privacy_changed)
        privacy = getGroupPrivacy(groupPrivacy)
      }
      11 -> {
        message = itemView.context.getString(R.string.chat_event_role_added)
        level = getGroupRole(this.message?.event?.groupRole)
      }
      12 -> {
        message = itemView.context.getString(R.string.chat_event_role_removed)
        level = getGroupRole(this.message?.event?.groupRole)
      }
      0 -> {
        message = itemView.context.getString(R.string.chat_event_unknown)
      }
      else -> {
        // Unlisted codes, including a null groupEvent, produce an empty label.
        message = ""
      }
    }

    // Only events with placeholders are formatted; codes 0 and 1 keep their resource text
    // unchanged. Extra format arguments are ignored by String.format, so a template with fewer
    // placeholders still works.
    if (groupEvent == 2 || groupEvent == 3 || groupEvent == 4 || groupEvent == 5 ||
      groupEvent == 6 || groupEvent == 7 || groupEvent == 8 || groupEvent == 9
    ) {

      message = String.format(
        message,
        this.message?.messageMainData?.message,
        this.message?.messageMainData?.senderName
      )

    } else if (groupEvent == 11 || groupEvent == 12) {
      // Role events pass message text, role label, then sender name. A missing value prints as the
      // text "null".
      message = String.format(
        message,
        this.message?.messageMainData?.message.toString(),
        level.toString(),
        this.message?.messageMainData?.senderName.toString()
      )

    } else if (groupEvent == 10) {
      message = String.format(
        message,
        privacy,
        this.message?.messageMainData?.senderName
      )
    }

    // Text is always assigned, even when empty, so a recycled holder never shows the previous
    // item's label.
    this.itemEventChatMessageBinding.tvLabelEvent.text = message

  }

  private fun getGroupPrivacy(groupPrivacy: Int?): String {
    // An unknown or null privacy gives an empty string, which leaves a blank where the privacy
    // label goes in the template.
    return when (groupPrivacy) {
      0 -> itemView.context.getString(R.string.chat_privacy_public)
      1 -> itemView.context.getString(R.string.chat_privacy_private)
      else -> ""
    }

  }

  private fun getGroupRole(groupRole: Int?): String {
    return when (groupRole) {
      // Role codes 0 and 3 both show the admin label.
      0, 3 -> itemView.context.getString(R.string.def_role_admin)
      1 -> itemView.context.getString(R.string.chat_role_moderator)
      2 -> itemView.context.getString(R.string.chat_role_leader)
      4 -> itemView.context.getString(R.string.chat_role_user)
      5 -> itemView.context.getString(R.string.chat_role_bot)
      6 -> itemView.context.getString(R.string.chat_role_guest)
      else -> ""
    }
  }
}

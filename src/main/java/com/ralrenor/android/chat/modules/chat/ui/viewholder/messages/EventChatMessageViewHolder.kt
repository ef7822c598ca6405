/*
 * Renders one chat event as a single localized line of text in a list row. bind stores the event
 * message and its neighbour data in fields, then calls setFields. setFields picks a string
 * resource by the event code, fills its placeholders with the message text, the sender name and a
 * role or privacy label, and writes the result to the event label. The two label helpers turn
 * numeric codes into localized words, or into an empty string for codes they don't know.
 */
package com.ralrenor.android.chat.modules.chat.ui.viewholder.messages

import androidx.recyclerview.widget.RecyclerView

import com.ralrenor.android.chat.R
import com.ralrenor.android.chat.databinding.ItemEventChatMessageBinding
import com.ralrenor.android.chat.domain.model.ChatMessage
import com.ralrenor.android.chat.domain.model.ChatRoomListItem

/**
 * The holder is reused across rows, so each bind overwrites all four fields and the label text.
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
    // setFields reads the fields assigned just above, so they must be set before this call.
    setFields()

  }

  private fun setFields() {
    // If the message or its event is null, groupEvent is null and falls to the else branch, so the
    // label is cleared to empty text.
    val groupEvent = message?.event?.groupEvent
    val groupPrivacy = message?.event?.groupPrivacy

    // This local shadows the field, so in this method message is the display text and this.message
    // is the chat message.
    var message = ""
    var level = ""
    var privacy = ""
    when (groupEvent) {
      ChatMessage.NO_MESSAGES_YET -> message = itemView.context.getString(R.string.chat_lbl_no_messages_yet)
      ChatMessage.USER_ADDED -> message = itemView.context.getString(R.string.chat_event_added_user)
      ChatMessage.USER_REMOVED -> message = itemView.context.getString(R.string.chat_event_removed_user)
      ChatMessage.USER_LEFT -> message = itemView.context.getString(R.string.chat_event_user_left)
      ChatMessage.USER_JOIN_CHANNEL -> message = itemView.context.getString(R.string.chat_event_user_join_channel)
      ChatMessage.ROOM_NAME_CHANGED -> message = itemView.context.getString(R.string.chat_event_room_name_changed)
      ChatMessage.ROOM_TOPIC_CHANGED -> message = itemView.context.getString(R.string.chat_event_room_topic_changed)
      ChatMessage.ROOM_ANNOUNCEMENT_CHANGED -> message = itemView.context.getString(R.string.chat_event_room_announcement_changed)
      ChatMessage.ROOM_DESCRIPTION_CHANGED -> message = itemView.context.getString(R.string.chat_event_room_description_changed)
      ChatMessage.ROOM_PRIVACY_CHANGED -> {
        message = itemView.context.getString(R.string.chat_event_room_privacy_changed)
        privacy = getGroupPrivacy(groupPrivacy)
      }
      ChatMessage.ROLE_ADDED -> {
        message = itemView.context.getString(R.string.chat_event_role_added)
        level = getGroupRole(this.message?.event?.groupRole)
      }
      ChatMessage.ROLE_REMOVED -> {
        message = itemView.context.getString(R.string.chat_event_role_removed)
        level = getGroupRole(this.message?.event?.groupRole)
      }
      // The UNKNOWN and NO_MESSAGES_YET strings match none of the format branches below, so they
      // are shown as they are.
      ChatMessage.UNKNOWN -> {
        message = itemView.context.getString(R.string.chat_event_unknown)
      }
      else -> {
        message = ""
      }
    }

    if (groupEvent == ChatMessage.USER_ADDED || groupEvent == ChatMessage.USER_REMOVED || groupEvent == ChatMessage.USER_LEFT || groupEvent == ChatMessage.USER_JOIN_CHANNEL ||
      groupEvent == ChatMessage.ROOM_NAME_CHANGED || groupEvent == ChatMessage.ROOM_TOPIC_CHANGED || groupEvent == ChatMessage.ROOM_ANNOUNCEMENT_CHANGED || groupEvent == ChatMessage.ROOM_DESCRIPTION_CHANGED
    ) {

      // Arguments are passed as message text first and sender name second. The resource's
      // placeholders decide which are used, since String.format ignores extra arguments. A null
      // argument prints as "null" under %s.
      message = String.format(
        message,
        this.message?.messageMainData?.message,
        this.message?.messageMainData?.senderName
      )

    } else if (groupEvent == ChatMessage.ROLE_ADDED || groupEvent == ChatMessage.ROLE_REMOVED) {
      // Calling toString on a null value gives the text "null". The order is message text, role
      // label, then sender name, so a role event reads with its role word in the middle.
      message = String.format(
        message,
        this.message?.messageMainData?.message.toString(),
        level.toString(),
        this.message?.messageMainData?.senderName.toString()
      )

    } else if (groupEvent == ChatMessage.ROOM_PRIVACY_CHANGED) {
      // The privacy label goes first and is empty when the privacy code is not recognised.
      message = String.format(
        message,
        privacy,
        this.message?.messageMainData?.senderName
      )
    }

    // Text is set on every bind, so a recycled row never keeps the previous event's text.
    this.itemEventChatMessageBinding.tvLabelEvent.text = message

  }

  /**
   * CHANNEL maps to the public label and PRIVATE_GROUP to the private label. Any other code, or
   * null, gives an empty string.
   */
  private fun getGroupPrivacy(groupPrivacy: Int?): String {
    return when (groupPrivacy) {
      ChatMessage.CHANNEL -> itemView.context.getString(R.string.chat_privacy_public)
      ChatMessage.PRIVATE_GROUP -> itemView.context.getString(R.string.chat_privacy_private)
      else -> ""
    }

  }

  /**
   * A null or unlisted role gives an empty string, so the role placeholder is filled with empty
   * text.
   */
  private fun getGroupRole(groupRole: Int?): String {
    return when (groupRole) {
      // The admin and owner roles both show the admin label.
      ChatMessage.ADMIN, ChatMessage.OWNER -> itemView.context.getString(R.string.def_role_admin)
      ChatMessage.MODERATOR -> itemView.context.getString(R.string.chat_role_moderator)
      ChatMessage.LEADER -> itemView.context.getString(R.string.chat_role_leader)
      ChatMessage.USER -> itemView.context.getString(R.string.chat_role_user)
      ChatMessage.BOT -> itemView.context.getString(R.string.chat_role_bot)
      ChatMessage.GUEST -> itemView.context.getString(R.string.chat_role_guest)
      else -> ""
    }
  }
}

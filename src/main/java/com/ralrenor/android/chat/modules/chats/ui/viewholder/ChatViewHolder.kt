/*
 * Binds one ChatRoomListItem to its row views and routes taps to ChatItemClickListener. bindItem
 * sets each view in both its shown and its hidden case, because RecyclerView reuses holders and a
 * view left untouched would keep the previous room's state. The admin badge reads the space admins
 * from SharedPreferencesPrivateSpaces and the current user id from ManagerChat.provider.
 */
package com.ralrenor.android.chat.modules.chats.ui.viewholder

import android.text.format.DateUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ralrenor.android.chat.R
import com.ralrenor.android.chat.databinding.ItemChatRoomBinding
import com.ralrenor.android.chat.di.ManagerChat
import com.ralrenor.android.chat.domain.model.ChatRoomListItem
import com.ralrenor.android.chat.domain.model.UserItem
import com.ralrenor.android.chat.modules.chats.viewmodel.ChatItemClickListener
import com.ralrenor.android.chat.util.UtilsAvatar
import com.ralrenor.android.chat.util.UtilsDate
import com.ralrenor.android.privatespaces.domain.repository.preferences.SharedPreferencesPrivateSpaces
import com.ralrenor.android.resources.getColorAttribute

/**
 * One row of the chat list: avatar and presence dot, name, last message, its date, the unread
 * count and the favourite mark.
 */
class ChatViewHolder(
    private val binding: ItemChatRoomBinding,
    private val handler: ChatItemClickListener
) : RecyclerView.ViewHolder(binding.root) {

    fun bindItem(item: ChatRoomListItem) {
        // GROUP shows the group icon, keys the avatar by room id and rules out the admin badge.
        val isGroup = item.roomType == ChatRoomListItem.ChatRoomType.GROUP

        // fullRoomName is preferred, and roomName is used only when it is null.
        binding.tvLblRoomName.text = item.fullRoomName ?: item.roomName
        binding.tvRoomSubtitle.text = item.lastMessageText ?: ""
        // A timestamp of 0 or below means no last message and leaves the date blank; today's
        // messages show only the time, and older ones a short day-month-year date.
        binding.tvRoomDate.text = if (item.lastMessageTimestamp <= 0L) ""
        else if (DateUtils.isToday(item.lastMessageTimestamp)) UtilsDate.getMinuteHour(item.lastMessageTimestamp)
        else UtilsDate.getFormatDateDayMonthYearShortTs(item.lastMessageTimestamp, itemView.context)

        // The badge appears only for a positive count; 0 hides it.
        if (item.unreadMessages > 0) {
            binding.tvUnreadMessages.text = item.unreadMessages.toString()
            binding.tvUnreadMessages.visibility = View.VISIBLE
        } else {
            binding.tvUnreadMessages.visibility = View.GONE
        }
        binding.ivFavorite.visibility = if (item.isFavorite) View.VISIBLE else View.GONE
        binding.ivGroupIcon.visibility = if (isGroup) View.VISIBLE else View.GONE

        // A direct room with a space admin other than the current user is marked as such.
        val isAdminRoom = !isGroup && SharedPreferencesPrivateSpaces.getSpaceAdmins().any { admin ->
            item.roomId?.contains(admin) == true && admin != ManagerChat.provider?.userId
        }
        binding.tvRoomAdmin.setText(R.string.admin_private_space_user)
        // The admin test is a substring match: an admin id found anywhere in a direct room's id
        // shows the badge, unless it is the current user's id, and a null roomId never matches.
        binding.tvRoomAdmin.visibility = if (isAdminRoom) View.VISIBLE else View.GONE

        // Only SINGLE rooms that are not announcement rooms get a presence dot; every other room
        // hides it.
        if (item.roomType == ChatRoomListItem.ChatRoomType.SINGLE && !item.isAnnouncementRoom) {
            binding.vUserStatusIcon.visibility = View.VISIBLE
            binding.vUserStatusIcon.setBackgroundResource(
                when (item.userStatus) {
                    UserItem.Status.AVAILABLE -> R.drawable.round_circle_state_green
                    UserItem.Status.NOT_AVAILABLE_FOR_PATIENT -> R.drawable.round_circle_state_yellow
                    UserItem.Status.NOT_AVAILABLE -> R.drawable.round_circle_state_red
                    UserItem.Status.OFFLINE -> R.drawable.round_circle_state_gray
                }
            )
        } else {
            binding.vUserStatusIcon.visibility = View.GONE
        }

        // Group avatars are keyed by room id and direct chats by the other user's name.
        UtilsAvatar.showAvatar(
            (if (isGroup) item.roomId else item.roomName) ?: "",
            item.roomImage,
            item.isAnnouncementRoom,
            binding.ivRoomImage,
            false,
            isGroup
        )

        // Selected rows take the theme's colorSurface; other rows lose their background, so a
        // recycled row does not keep the highlight.
        if (item.isSelected) {
            itemView.setBackgroundColor(getColorAttribute(itemView.context, R.attr.colorSurface))
        } else {
            itemView.background = null
        }

        // Listeners are set again on each bind, so they capture the current item rather than one
        // bound earlier to this holder.
        itemView.setOnClickListener { handler.onChatClicked(item) }
        // The image has its own listener, so a tap on it goes to onChatImageClicked instead of
        // onChatClicked.
        binding.ivRoomImage.setOnClickListener { handler.onChatImageClicked(item) }
        // Returning true consumes the long press, so no click follows it.
        itemView.setOnLongClickListener {
            handler.onChatLongClick(item)
            true
        }
    }
}

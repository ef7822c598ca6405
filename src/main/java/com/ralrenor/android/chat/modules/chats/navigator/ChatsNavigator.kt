/*
 * Opens the chat screen or the group profile screen from the host activity by building explicit
 * intents and filling in their string-keyed extras. The new-chat and share screens are opened
 * through ManagerChat.provider. Each method builds a fresh Intent and starts it at once. Two of
 * them use startActivityForResult, so their results return to the host activity's result callback.
 */
package com.ralrenor.android.chat.modules.chats.navigator

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.ralrenor.android.chat.di.ManagerChat
import com.ralrenor.android.chat.domain.model.ChatRoomListItem
import com.ralrenor.android.chat.domain.model.Constants
import com.ralrenor.android.chat.modules.chat.ui.activity.ChatActivity
import com.ralrenor.android.chat.modules.groupprofile.ui.activity.GroupProfileActivity
import com.ralrenor.android.chat.util.StringUtils
import com.ralrenor.android.chat.util.StringUtils.Companion.removeNumbers

class ChatsNavigator(val activity: FragmentActivity) {
    fun goToChatActivity(chatRoom: ChatRoomListItem) {
        val intent = Intent(activity, ChatActivity::class.java)
        // When fullRoomName is null or empty, the title falls back to roomName with removeNumbers
        // applied. If roomName is also null, the title extra is null.
        if (chatRoom.fullRoomName.isNullOrEmpty()) {
            intent.putExtra("title", chatRoom.roomName?.let { it.removeNumbers() })
        } else
            intent.putExtra("title", chatRoom.fullRoomName)

        intent.putExtra("come_from", 0)
        intent.putExtra("room_id", chatRoom.roomId)
        intent.putExtra("room_name", chatRoom.roomName)

        // A null roomId is looked up as an empty string. A non-empty request result replaces the
        // room's own type with REQUEST, while a null provider or an empty result keeps
        // chatRoom.roomType.
        val request = ManagerChat.provider?.getRequestFromRoom(chatRoom.roomId ?: "")
        if (request != null && request.isNotEmpty())
            intent.putExtra("chat", ChatRoomListItem.ChatRoomType.REQUEST)
        else
            intent.putExtra("chat", chatRoom.roomType)
        intent.putExtra("announcements_room_key", chatRoom.isAnnouncementRoom)
        activity.startActivity(intent)
    }

    fun goToChatFromGroupCreating(roomName: String?, roomId: String?) {
        val intent = Intent(activity, ChatActivity::class.java)
        intent.putExtra("title", roomName)
        intent.putExtra("room_id", roomId)
        intent.putExtra("come_from", 0)
        // Screens opened this way are always marked GROUP, whatever the room turns out to be.
        intent.putExtra("chat", ChatRoomListItem.ChatRoomType.GROUP)
        // The result is delivered to the host activity under OPEN_CHAT_INTENT_CODE.
        activity.startActivityForResult(
            intent,
            Constants.OPEN_CHAT_INTENT_CODE
        )
    }

    fun goToGroupProfile(roomName: String?, groupId: String?, isAnnouncement: Boolean) {
        val intent = Intent(activity, GroupProfileActivity::class.java)
        intent.putExtra("group", roomName)
        intent.putExtra("group_id", groupId)
        intent.putExtra("announcements_room_key", isAnnouncement)
        // The result returns under request code 4, so the host's result handling must check for
        // that same number.
        activity.startActivityForResult(
            intent,
            4
        )
    }

    /**
     * If ManagerChat.provider is null, nothing happens.
     */
    fun goToNewChatActivity() {
        ManagerChat.provider?.goToNewChatActivity(activity)
    }

    fun goToShareActivity() {
        ManagerChat.provider?.goToShareActivity(activity)
    }

}

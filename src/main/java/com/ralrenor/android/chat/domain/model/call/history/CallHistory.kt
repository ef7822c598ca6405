/*
 * Holds one call-history entry: a user, the call's outcome and direction, its date, duration and
 * video flag, and optional room details.
 */
package com.ralrenor.android.chat.domain.model.call.history

import com.ralrenor.android.chat.domain.model.ChatRoomListItem
import java.util.Date

/**
 * The room fields are all nullable, so an entry can carry no room; duration is a plain Long with
 * no unit fixed here.
 */
data class CallHistory(
    val userId: String,
    val userName: String,
    val userAvatarUrl: String,
    val action: CallHistoryAction, // accepted, missed, rejected
    val direction: CallHistoryDirection,
    val date: Date,
    val duration: Long,
    val hasVideo: Boolean,
    val roomId: String?,
    val roomFullName: String?,
    val roomName: String?,
    val roomType: ChatRoomListItem.ChatRoomType?,
)

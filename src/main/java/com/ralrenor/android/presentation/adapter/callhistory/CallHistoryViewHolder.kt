/*
 * Binds one CallHistory to a call history row view. The views are looked up once in the
 * constructor. Each bind sets every field again, because recycled holders keep whatever an earlier
 * row left in them. The call type icon depends on hasVideo. The state icon depends on both action
 * and direction. The duration appears only for positive values. The avatar is resolved from the
 * room name after the private space id is removed from it.
 */
package com.ralrenor.android.presentation.adapter.callhistory

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ralrenor.android.R
import com.ralrenor.android.chat.domain.model.call.history.CallHistory
import com.ralrenor.android.chat.domain.model.call.history.CallHistoryAction
import com.ralrenor.android.chat.domain.model.call.history.CallHistoryDirection
import com.ralrenor.android.chat.util.UtilsAvatar
import com.ralrenor.android.presentation.utils.UtilsDate
import com.ralrenor.android.privatespaces.domain.repository.preferences.SharedPreferencesPrivateSpaces

class CallHistoryViewHolder(item: View) : RecyclerView.ViewHolder(item) {
    /**
     * Public so the adapter can pass its current drawable to the click listener.
     */
    val userAvatar: ImageView = item.findViewById(R.id.call_history_avatar)
    private val userName = item.findViewById<TextView>(R.id.call_history_user_name)
    private val callState = item.findViewById<ImageView>(R.id.call_history_call_state)
    private val callDate = item.findViewById<TextView>(R.id.call_history_call_date)
    private val callDuration = item.findViewById<TextView>(R.id.call_history_call_duration)
    private val callType = item.findViewById<ImageView>(R.id.call_history_call_type)

    fun bind(item: CallHistory) {
        userName.text = item.userName

        callType.setImageDrawable(ContextCompat.getDrawable(itemView.context, if (item.hasVideo) {
            R.drawable.ic_video_call_blue
        } else {
            R.drawable.ic_call_blue
        }))

        // The when covers MISSED, REJECTED and ACCEPTED, so MISSED or REJECTED incoming shows
        // ic_incoming_call_lost, and ACCEPTED outgoing shows ic_outgoing_call.
        callState.setImageDrawable(ContextCompat.getDrawable(itemView.context, when (item.action) {
            CallHistoryAction.MISSED, CallHistoryAction.REJECTED -> {
                if (item.direction == CallHistoryDirection.INCOMING) {
                    R.drawable.ic_incoming_call_lost
                } else {
                    R.drawable.ic_outgoing_call_lost
                }
            }
            CallHistoryAction.ACCEPTED -> {
                if (item.direction == CallHistoryDirection.INCOMING) {
                    R.drawable.ic_incoming_call
                } else {
                    R.drawable.ic_outgoing_call
                }
            }
        }))

        // A zero duration, such as a missed call, hides the text but keeps its space, so the row
        // layout does not shift.
        if (item.duration > 0) {
            callDuration.text = UtilsDate.getHourMinuteSecond(item.duration)
            callDuration.visibility = View.VISIBLE
        } else {
            // Setting visibility in both branches matters, since a recycled holder may still be
            // VISIBLE from an earlier row with a duration.
            callDuration.visibility = View.INVISIBLE
        }

        callDate.text = UtilsDate.getFullDate(item.date.time, itemView.context)

        // Strip the private space prefix from the room name before resolving the avatar
        var roomName = item.roomName ?: ""
        // replace removes every occurrence of the space id, so a room name made of the id followed
        // by "abc" becomes "abc", and a null room name reaches showAvatar as an empty string.
        if (roomName.contains(SharedPreferencesPrivateSpaces.spaceId)) {
            roomName = roomName.replace(SharedPreferencesPrivateSpaces.spaceId, "")
        }
        UtilsAvatar.showAvatar(roomName, userAvatar)
    }
}

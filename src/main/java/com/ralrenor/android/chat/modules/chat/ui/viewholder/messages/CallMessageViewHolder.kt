/*
 * Renders one call-event message as a chat bubble in either a missed-call or an ended-call layout.
 * bind picks the bubble side from whether the current user sent the message and delegates to
 * bindMissedItem or bindEndedCallItem. It then sets the bubble time from the call's end date and
 * finally decides whether the day header is shown. Only the missed layout shows an action button,
 * and that button passes the message back through the handler.
 */
package com.ralrenor.android.chat.modules.chat.ui.viewholder.messages

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ralrenor.android.chat.R
import com.ralrenor.android.chat.domain.model.ChatMessage
import com.ralrenor.android.chat.domain.model.call.CallEntity
import com.ralrenor.android.chat.modules.chat.viewmodel.OnMessageItemClickListener
import com.ralrenor.android.chat.util.UtilsDate

class CallMessageViewHolder(item: View, private val handler: OnMessageItemClickListener) : RecyclerView.ViewHolder(item) {

    private val callStateImage: ImageView = item.findViewById(R.id.callStateImage)
    private val callTitle: TextView = item.findViewById(R.id.callTitle)
    private val callTime: TextView = item.findViewById(R.id.callTime)
    private val callLength: TextView = item.findViewById(R.id.callLength)
    private val callActionButton: Button = item.findViewById(R.id.callActionButton)
    private val callMessageTime: TextView = item.findViewById(R.id.callMessageTime)
    private val callItemLayout: ConstraintLayout = item.findViewById(R.id.callItemLayout)
    private val currentChatDate: TextView = item.findViewById(R.id.tv_call_date)

    fun bind(
        message: ChatMessage.CallMessage,
        roomName: String,
        nextMessageDate: Long
    ) {
        val callEntity = message.callEntity
        val backgroundId =
            if (message.messageMainData.messageSender == ChatMessage.CURRENT_USER) com.ralrenor.android.chat.R.drawable.bubble_right else com.ralrenor.android.chat.R.drawable.bubble_left
        callItemLayout.setBackgroundResource(backgroundId)

        // A null call entity goes to the ended-call layout, not the missed one.
        if (callEntity != null && callEntity.isMissed) {
            bindMissedItem(callEntity, roomName, message)
        } else {
            bindEndedCallItem(callEntity)
        }
        // The bubble's time comes from the call's end date, while the detail lines use newDate.
        callMessageTime.text = UtilsDate.getMinuteHour(callEntity?.endDate)

        bindMessageDate(nextMessageDate, message)
    }

    private fun bindMissedItem(
        callEntity: CallEntity,
        roomName: String,
        message: ChatMessage.CallMessage
    ) {
        callStateImage.setImageResource(com.ralrenor.android.chat.R.drawable.ic_missed_call)
        // Each branch sets the visibility of callLength and the action button itself, because a
        // recycled row may still carry the other layout's state.
        callLength.visibility = View.GONE
        callTitle.text = itemView.context.getString(com.ralrenor.android.chat.R.string.missed_call)
        val callTimeString = UtilsDate.getMinuteHour(callEntity.newDate)
        // When the current user sent the message it reads as an outgoing missed call. The room
        // name and the formatted time fill the string's two format arguments.
        if (message.messageMainData.messageSender == ChatMessage.CURRENT_USER) {
            callTime.text = itemView.context.getString(
                com.ralrenor.android.chat.R.string.missed_outgoing_call, roomName, callTimeString
            )
            callActionButton.text =
                itemView.context.getString(com.ralrenor.android.chat.R.string.outgoing_call_button)
        } else {
            callTime.text = itemView.context.getString(
                com.ralrenor.android.chat.R.string.missed_incoming_call, roomName, callTimeString
            )
            callActionButton.text =
                itemView.context.getString(com.ralrenor.android.chat.R.string.incoming_call_button)
        }
        callActionButton.visibility = View.VISIBLE
        callActionButton.setOnClickListener { handler.onCallItemClick(message) }
    }

    private fun bindEndedCallItem(callEntity: CallEntity?) {
        callStateImage.setImageResource(com.ralrenor.android.chat.R.drawable.ic_ended_call)
        callActionButton.visibility = View.GONE
        callTitle.text = itemView.context.getString(com.ralrenor.android.chat.R.string.ended_call)
        callTime.text = itemView.context.getString(
            com.ralrenor.android.chat.R.string.ended_call_time, UtilsDate.getMinuteHour(
                callEntity?.newDate
            )
        )
        // A missing length falls back to 0L, so it is shown as a zero duration.
        callLength.text = itemView.context.getString(
            com.ralrenor.android.chat.R.string.ended_call_length, UtilsDate.getMinuteSecond(
                callEntity?.callLength ?: 0L
            )
        )
        callLength.visibility = View.VISIBLE
    }
    /**
     * A zero nextMessageDate marks the last message, so the date header is shown. It is also shown
     * when the next message is on another day, and hidden when both messages share a day.
     */
    private fun bindMessageDate(nextMessageDate: Long, message: ChatMessage.CallMessage) {
        if (nextMessageDate == 0L) {
            val date = UtilsDate.getFormatDateDayMonthYearShortTs(message.messageMainData.dateTimestamp!!, itemView.context)
            currentChatDate.visibility = View.VISIBLE
            currentChatDate.text = date
        } else if (!UtilsDate.isSameDayTs(nextMessageDate, message.messageMainData.dateTimestamp!!)) {
            val date = UtilsDate.getFormatDateDayMonthYearShortTs(message.messageMainData.dateTimestamp!!, itemView.context)
            currentChatDate.visibility = View.VISIBLE
            currentChatDate.text = date
        } else {
            currentChatDate.visibility = View.GONE
        }
    }
}

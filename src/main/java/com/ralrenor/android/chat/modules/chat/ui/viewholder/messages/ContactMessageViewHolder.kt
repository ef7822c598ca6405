/*
 * Binds a shared-contact message: avatar, name, role and a verified badge come from the contact's
 * user data, and a day header depends on the next message's timestamp. Here the next message date
 * is a Long, and 0 means there is no next message.
 */
package com.ralrenor.android.chat.modules.chat.ui.viewholder.messages

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralrenor.android.chat.R
import com.ralrenor.android.chat.domain.model.ChatMessage
import com.ralrenor.android.chat.util.UtilsAvatar
import com.ralrenor.android.chat.util.UtilsDate

class ContactMessageViewHolder(item: View) : RecyclerView.ViewHolder(item) {
    private val contactAvatar = item.findViewById<ImageView>(R.id.iv_contact_avatar)
    private val contactName = item.findViewById<TextView>(R.id.tv_contact_name)
    private val contactRole = item.findViewById<TextView>(R.id.tv_contact_role)

    private val contactVerified = item.findViewById<ImageView>(R.id.iv_contact_role)
    private val currentChatDate = item.findViewById<TextView>(R.id.tv_call_date)

    fun bind(message: ChatMessage.ContactMessage, nextMessageDate: Long) {
        val sharedContact = message.sharedContact
        // A missing contact or username gives an empty string for the avatar, while the name and
        // role text may be set to null.
        val senderUserName = sharedContact?.userData?.username ?: ""
        UtilsAvatar.showAvatar(senderUserName, contactAvatar)
        contactName.text = sharedContact?.userData?.name
        contactRole.text = sharedContact?.userData?.userRole?.name

        // Comparing with true makes a null contact or null flag hide the badge.
        if (sharedContact?.userData?.isRoleVerified == true) {
            contactVerified.setImageResource(R.drawable.ic_verified_blue)
            contactVerified.visibility = View.VISIBLE
        } else {
            contactVerified.visibility = View.GONE
        }

        bindMessageDate(nextMessageDate, message)
    }

    private fun bindMessageDate(nextMessageDate: Long, currentMessage: ChatMessage.ContactMessage) {
        val dateTimestamp = currentMessage.messageMainData.dateTimestamp
        var dateString = ""
        // Example: 0L shows the header, a next message on the same day hides it, and a different
        // day shows it; both visible branches set the same formatted text.
        if (nextMessageDate == 0L) {
            dateString = UtilsDate.getFormatDateDayMonthYearShortTs(dateTimestamp, itemView.context)
            currentChatDate.visibility = View.VISIBLE
            currentChatDate.text = dateString
        } else if (!UtilsDate.isSameDayTs(nextMessageDate, dateTimestamp)) {
            dateString = UtilsDate.getFormatDateDayMonthYearShortTs(dateTimestamp, itemView.context)
            currentChatDate.visibility = View.VISIBLE
            currentChatDate.text = dateString
        } else
            currentChatDate.visibility = View.GONE
    }
}

/*
 * Renders a consultation-request chat message. bind stores the message, asks the ManagerChat
 * provider for the request JSON by message id and parses it through RequestResponse. It then fills
 * the title, customer, age, description, date and time fields. The request status chooses the
 * status label and which of the accept, cancel and continue buttons are visible, and a day header
 * appears only when the next message is missing or falls on another day. setOnClickListener sends
 * button clicks to the handler with the id of the most recently bound message, so clicks before
 * any bind do nothing.
 */
package com.ralrenor.android.chat.modules.chat.ui.viewholder.messages

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ralrenor.android.chat.R
import com.ralrenor.android.chat.databinding.ItemConsultationMessageBinding
import com.ralrenor.android.chat.di.ManagerChat
import com.ralrenor.android.chat.domain.model.ChatMessage
import com.ralrenor.android.chat.domain.model.RequestButtonType
import com.ralrenor.android.chat.domain.model.RequestResponse
import com.ralrenor.android.chat.modules.chat.viewmodel.OnMessageItemClickListener
import com.ralrenor.android.chat.util.UtilsAvatar
import com.ralrenor.android.chat.util.UtilsDate
import java.util.Locale

class ConsultationMessageViewHolder(
    private val itemConsultationMessageBinding: ItemConsultationMessageBinding,
    private val handler: OnMessageItemClickListener
) : RecyclerView.ViewHolder(itemConsultationMessageBinding.root) {

    /**
     * Last bound message. The click listeners read it at click time, so a recycled holder reports
     * the id of the message it currently shows, not the one present when the listeners were set.
     */
    private var message: ChatMessage.TextMessage? = null

    private fun setTextRequestStatus(reqStatus: String) {
        // The status is lowercased with the default locale before matching. For example, "Pending"
        // becomes "pending", which shows accept and cancel, resets the accept text and hides
        // continue. An unrecognized status gives an empty label and leaves the button visibility
        // from the previous bind unchanged.
        val responseStatusValue = when (reqStatus.lowercase(Locale.getDefault())) {
            "rejected" -> {
                //consultation request has been rejected
                itemView.context.getString(R.string.request_status_rejected).also {
                    itemConsultationMessageBinding.acceptButton.visibility = View.GONE
                    itemConsultationMessageBinding.cancelButton.visibility = View.GONE
                    itemConsultationMessageBinding.continueButton.visibility = View.GONE
                }
            }

            "pending" -> {
                //consultation request is pending
                itemView.context.getString(R.string.request_status_pending).also {
                    itemConsultationMessageBinding.acceptButton.text = itemView.context.getString(R.string.def_lbl_accept)
                    itemConsultationMessageBinding.acceptButton.visibility = View.VISIBLE
                    itemConsultationMessageBinding.cancelButton.visibility = View.VISIBLE
                    itemConsultationMessageBinding.continueButton.visibility = View.GONE

                }
            }

            "accepted" -> {
                //Consultation has accepted and must appear a continue button
                itemView.context.getString(R.string.request_status_accepted).also {
                    itemConsultationMessageBinding.continueButton.visibility = View.VISIBLE
                    itemConsultationMessageBinding.acceptButton.visibility = View.GONE
                    itemConsultationMessageBinding.cancelButton.visibility = View.GONE
                }
            }

            "closed" -> {
                //consultation request has been closed
                itemView.context.getString(R.string.request_status_closed).also {
                    itemConsultationMessageBinding.acceptButton.visibility = View.GONE
                    itemConsultationMessageBinding.cancelButton.visibility = View.GONE
                    itemConsultationMessageBinding.continueButton.visibility = View.GONE
                }
            }

            else -> {
                ""
            }
        }
        // The chosen label, possibly empty, is inserted into the consultation_request format
        // string.
        itemConsultationMessageBinding.requestStatus.text = itemView.context.getString(R.string.consultation_request, responseStatusValue)
    }


    fun bind(message: ChatMessage.TextMessage, nextMessageDate: String?) {
        this.message = message
        val jsonRequest = ManagerChat.provider?.getJsonRequest(message.messageMainData.id)
        // A null provider or a missing request both fall back to an empty string, so
        // RequestResponse always receives a non-null value.
        val data = jsonRequest ?: ""
        val requestResponse = RequestResponse(data)
        requestResponse.createResponse()
        // Inside apply, this is requestResponse, while message still refers to the bind parameter;
        // the avatar gets an empty username when the sender has none.
        requestResponse.apply {
            val username = message.messageMainData.senderUsername ?: ""
            UtilsAvatar.showAvatar(username, itemConsultationMessageBinding.senderAvatar)
            itemConsultationMessageBinding.requestTitle.text = this.fieldTitle
            itemConsultationMessageBinding.customerName.text = "${this.fieldCustomerName} ${this.fieldCustomerLastName}"
            // The timestamp is converted to a string and formatted twice: once as the date field
            // and once as the time text.
            itemConsultationMessageBinding.date.text = UtilsDate.getDateFromTimeStamp(message.messageMainData.dateTimestamp.toString())
            itemConsultationMessageBinding.age.text = itemView.context.getString(R.string.years, this.fieldAge)
            itemConsultationMessageBinding.description.text = this.fieldDescription
            itemConsultationMessageBinding.timeText.text = UtilsDate.getFormatDateTimeTs(message.messageMainData.dateTimestamp.toString())
            // A null status becomes empty and falls into the else branch, so the label is empty.
            setTextRequestStatus(this.status ?: "")
        }

        // The day header is recomputed on every bind, so a recycled holder never keeps a header
        // that was shown for an earlier message.
        setNextMessageDate(message, nextMessageDate)
    }

    private fun setNextMessageDate(
        message: ChatMessage.TextMessage,
        nextMessageDate: String?
    ) {
        // isSameDayTs is reached only for a non-empty next date, which is parsed with toLong; a
        // non-numeric string would throw NumberFormatException here.
        val isNextSameDayTs =
            if (nextMessageDate.isNullOrEmpty()) false else UtilsDate.isSameDayTs(
                nextMessageDate.toLong(),
                message.messageMainData.dateTimestamp
            )
        // Example: a null or "" next date shows the header, a next message on the same day hides
        // it, and one on a different day shows it.
        if (nextMessageDate.isNullOrEmpty() || !isNextSameDayTs) {
            UtilsDate.getFormatDateDayMonthYearShortTs(message.messageMainData.dateTimestamp, itemView.context).apply {
                itemConsultationMessageBinding.tvConsultationDate.visibility = View.VISIBLE
                itemConsultationMessageBinding.tvConsultationDate.text = this
            }
        } else
            itemConsultationMessageBinding.tvConsultationDate.visibility = View.GONE
    }

    /**
     * Each listener resolves the message id when clicked, not when set, so this can be called once
     * before any bind; a null message or id sends nothing.
     */
    fun setOnClickListener() {
        itemConsultationMessageBinding.acceptButton.setOnClickListener {
            message?.messageMainData?.id?.let {
                handler.onRequestItemClick(RequestButtonType.ACCEPT, it)
            }
        }
        itemConsultationMessageBinding.cancelButton.setOnClickListener {
            message?.messageMainData?.id?.let {
                handler.onRequestItemClick(RequestButtonType.REJECT, it)
            }
        }

        itemConsultationMessageBinding.continueButton.setOnClickListener {
            message?.messageMainData?.id?.let {
                handler.onRequestItemClick(RequestButtonType.CONTINUE, it)
            }
        }
    }
}

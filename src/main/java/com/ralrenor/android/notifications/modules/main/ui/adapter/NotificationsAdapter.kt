/*
 * Binds a list of Notification items to rows of a RecyclerView. A row shows a date header when its
 * calendar day differs from the row before it. It also shows the title and message with the
 * author's name in bold, an optional image and text taken from the payload's extra map, and a
 * highlighted background while the item is unread. Every view is set to visible or gone on each
 * bind, because recycled holders keep whatever state they had before. Clicks and reaching the last
 * row are reported through the listener, which the owner must set.
 */
package com.ralrenor.android.notifications.modules.main.ui.adapter

import android.content.Context
import android.net.Uri
import android.text.format.DateUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.ralrenor.android.notifications.R
import com.ralrenor.android.notifications.domain.repository.room.entity.Notification
import com.ralrenor.android.notifications.util.ImgHelper
import com.ralrenor.android.resources.getColorAttribute
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

class NotificationsAdapter(
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var onNotificationAdapterListener: OnNotificationAdapterListener? = null
    /**
     * Assigning a new list replaces the old one and redraws all rows. The list is not compared
     * with the old one.
     */
    var notifications: List<Notification> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int {
        return notifications.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = notifications[position]
        val currentItem = holder as NotificationItemViewHolder
        // The first row always gets a header. Later rows get one only when their calendar day
        // differs from the previous row's. For example, 23:50 on one day followed by 00:10 on the
        // next day adds a header, while two items an hour apart on the same day do not.
        if (position == 0) {
            currentItem.dateHeaderNotification.visibility = View.VISIBLE
            currentItem.dividerDateHeaderNotification.visibility = View.VISIBLE
            currentItem.dateHeaderNotification.text = buildDate(currentItem.itemView.context, item.createdAt)
        } else if (isDifferentDay(notifications[position - 1].createdAt, item.createdAt)) {
            currentItem.dateHeaderNotification.visibility = View.VISIBLE
            currentItem.dividerDateHeaderNotification.visibility = View.VISIBLE
            currentItem.dateHeaderNotification.text = buildDate(currentItem.itemView.context, item.createdAt)
        } else {
            currentItem.dateHeaderNotification.visibility = View.GONE
            currentItem.dividerDateHeaderNotification.visibility = View.GONE
        }
        showAvatarImage(currentItem.avatarUserNotification, item)
        val authorName = item.payload?.data?.extra?.get("authorName")

        // A null title, or one that is only whitespace, hides the view.
        if (item.title?.trim().isNullOrEmpty()) {
            currentItem.titleNotification.visibility = View.GONE
        } else {
            // Every occurrence of authorName is wrapped in bold tags before the text is parsed as
            // HTML. For example, "X replied" with author "X" becomes "<b>X</b> replied". Any
            // markup already in the title is rendered as well.
            val titleText = (item.title ?: "")
                    .let { if (authorName != null) it.replace(authorName, "<b>$authorName</b>") else it }
            currentItem.titleNotification.text = HtmlCompat.fromHtml(titleText, HtmlCompat.FROM_HTML_MODE_LEGACY)
            currentItem.titleNotification.visibility = View.VISIBLE
        }

        if (item.message?.trim().isNullOrEmpty()) {
            currentItem.descriptionNotification.visibility = View.GONE
        } else {
            val descriptionText = (item.message ?: "")
                    .let { if (authorName != null) it.replace(authorName, "<b>$authorName</b>") else it }
            currentItem.descriptionNotification.text = HtmlCompat.fromHtml(descriptionText, HtmlCompat.FROM_HTML_MODE_LEGACY)
            currentItem.descriptionNotification.visibility = View.VISIBLE
        }

        // An empty image string is treated the same as a missing one, and both hide the image
        // view.
        val imageExtra = item.payload?.data?.extra?.get("image")
        if (imageExtra != null) {
            if (imageExtra.length > 0) {
                ImgHelper.showImage(currentItem.imageExtraNotification, imageExtra)
                currentItem.imageExtraNotification.visibility = View.VISIBLE
            } else {
                currentItem.imageExtraNotification.visibility = View.GONE
            }
        } else {
            currentItem.imageExtraNotification.visibility = View.GONE
        }

        val textExtra = item.payload?.data?.extra?.get("text")
        if (textExtra != null) {
            if (textExtra.length > 0) {
                currentItem.textExtraNotification.text = textExtra
                currentItem.textExtraNotification.visibility = View.VISIBLE
            } else {
                currentItem.textExtraNotification.visibility = View.GONE
            }
        } else {
            currentItem.textExtraNotification.visibility = View.GONE
        }

        // A viewedAt greater than zero counts as read. Clearing the background on read rows
        // removes any highlight left over from an earlier, unread item in the same holder.
        if (item.viewedAt > 0) {
            currentItem.itemView.background = null
        } else {
            currentItem.itemView.setBackgroundColor(currentItem.itemView.context.getColorAttribute(R.attr.colorPrimaryVariant))
        }
        // The click listener reads the item from the tag, so it always gets the item currently
        // bound rather than one captured by an earlier bind.
        currentItem.itemView.tag = item
        currentItem.itemView.setOnClickListener { view ->
            onNotificationAdapterListener?.onNotificationClick(view.tag as Notification)
        }
        // This fires every time the last row is bound, including rebinds after a data change. The
        // listener must therefore handle repeated calls, and its return value is ignored.
        if (position == itemCount - 1) {
            onNotificationAdapterListener?.startLoadingNextPage()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(parent.context)
                .inflate(
                        R.layout.item_notification,
                        parent,
                        false
                )
        return NotificationItemViewHolder(view)
    }

    /**
     * The avatar URL gets a format=jpeg query parameter before it is loaded, with the placeholder
     * also passed to the loader. Without an avatar only the placeholder is shown. Any exception is
     * logged and swallowed, so the view keeps its previous image.
     */
    private fun showAvatarImage(avatarUserNotification: AppCompatImageView, item: Notification) {
        try {
            val avatar = item.payload?.data?.avatar
            if (avatar != null) {
                val uri = Uri.parse(avatar)
                        .buildUpon()
                        .appendQueryParameter("format", "jpeg")
                        .build()
                ImgHelper.showCircleBitmap(avatarUserNotification, uri.toString(), R.drawable.ic_placeholder_notification)
            } else {
                avatarUserNotification.setImageResource(R.drawable.ic_placeholder_notification)
            }
        } catch (exception: Exception) {
            Log.e("NOTIFICATIONS", "Error loading avatar")
        }
    }

    /**
     * The child views are looked up once per inflated row and reused on every bind.
     */
    private class NotificationItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val dateHeaderNotification: AppCompatTextView = view.findViewById(R.id.dateHeaderNotification)
        val dividerDateHeaderNotification: View = view.findViewById(R.id.dividerDateHeaderNotification)
        val avatarUserNotification: AppCompatImageView = view.findViewById(R.id.avatarUserNotification)
        val titleNotification: AppCompatTextView = view.findViewById(R.id.titleNotification)
        val descriptionNotification: AppCompatTextView = view.findViewById(R.id.descriptionNotification)
        val imageExtraNotification: AppCompatImageView = view.findViewById(R.id.imageExtraNotification)
        val textExtraNotification: AppCompatTextView = view.findViewById(R.id.textExtraNotification)

    }

    companion object {
        /**
         * One shared formatter for all rows prints day, abbreviated month and four-digit year
         * using root-locale month names.
         */
        var dateFormat: SimpleDateFormat = SimpleDateFormat("dd MMM yyyy", Locale.ROOT)

        /**
         * Compares the timestamp's day, month and year, in the default time zone, with the current
         * time minus one day. Subtracting a day rolls over month and year, so on the first of a
         * month, the last day of the previous month counts as yesterday.
         */
        fun isYesterday(current: Long): Boolean {
            val calendar = GregorianCalendar()
            calendar.timeInMillis = current
            val currentDay = calendar[Calendar.DAY_OF_MONTH]
            val currentMonth = calendar[Calendar.MONTH]
            val currentYear = calendar[Calendar.YEAR]
            val yesterday = GregorianCalendar()
            yesterday.add(Calendar.DAY_OF_YEAR, -1)
            return currentDay == yesterday[Calendar.DAY_OF_MONTH] && currentMonth == yesterday[Calendar.MONTH] && currentYear == yesterday[Calendar.YEAR]
        }

        /**
         * A single calendar is reused: the previous time's fields are read first, then it is reset
         * to the current time for the comparison. The check uses calendar days in the default time
         * zone, not a 24-hour gap.
         */
        fun isDifferentDay(previous: Long, current: Long): Boolean {
            val calendar = GregorianCalendar()
            calendar.timeInMillis = previous
            val previousDay = calendar[Calendar.DAY_OF_MONTH]
            val previousMonth = calendar[Calendar.MONTH]
            val previousYear = calendar[Calendar.YEAR]

            calendar.timeInMillis = current
            return !(
                previousDay == calendar[Calendar.DAY_OF_MONTH]
                && previousMonth == calendar[Calendar.MONTH]
                && previousYear == calendar[Calendar.YEAR]
                )
        }

        /**
         * The checks run in order, so today wins over yesterday, and anything older falls back to
         * the shared date format.
         */
        fun buildDate(context: Context, publishDate: Long): String {
            return when {
                DateUtils.isToday(publishDate) -> context.getString(R.string.notification_today)
                isYesterday(publishDate) -> context.getString(R.string.notification_yesterday)
                else -> dateFormat.format(Date(publishDate))
            }
        }
    }

    /**
     * The adapter calls onNotificationClick with the row's item when it is tapped. It calls
     * startLoadingNextPage whenever the last row is bound.
     */
    interface OnNotificationAdapterListener {
        fun onNotificationClick(notificationItem: Notification)
        fun startLoadingNextPage(): Boolean
    }
}

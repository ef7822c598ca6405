/*
 * Converts a notification item into a Room row for the "notifications" table, turning UTC
 * timestamp strings into epoch milliseconds and copying the text fields as they are.
 * Notification.valueOf drives the conversion and passes the nested payload to Payload.valueOf,
 * which calls PayloadData.valueOf; each level returns null for null input. All timestamp parsing
 * goes through one formatter kept in the companion object.
 */
package com.ralrenor.android.notifications.domain.repository.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.ralrenor.android.notifications.domain.model.NotificationItem
import com.ralrenor.android.notifications.domain.model.PayloadDataItem
import com.ralrenor.android.notifications.domain.model.PayloadItem

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * With the default id of 0, Room assigns the key on insert, so the server's id is kept apart in
 * idNotification.
 */
@Entity(tableName = "notifications")
data class Notification(
        @PrimaryKey(autoGenerate = true)
        var id: Long = 0,
        var idNotification: String? = null,
        var createdAt: Long = 0,
        var updatedAt: Long = 0,
        var sendAt: Long = 0,
        var sentAt: Long = 0,
        var viewedAt: Long = 0,
        var title: String? = null,
        var message: String? = null,
        var payload: Payload? = null,
        var transport: String? = null,
        var username: String? = null) {

    data class Payload(
            var data: PayloadData? = null
    ) {

        companion object {

            fun valueOf(payload: PayloadItem?): Payload? {
                // A missing payload stays null instead of becoming an empty Payload.
                if (payload == null)
                    return null

                return Payload(data = PayloadData.valueOf(payload.data))
            }
        }

    }

    data class PayloadData(
            var eventType: String? = null,
            var itemType: String? = null,
            var itemId: String? = null,
            var avatar: String? = null,
            var extra: HashMap<String, String>? = null
    ) {

        companion object {

            /**
             * The safe call with run yields null for a null item; otherwise each field is copied
             * under the same name.
             */
            fun valueOf(data: PayloadDataItem?): PayloadData? = data?.run {
                PayloadData(
                        eventType = eventType,
                        itemType = itemType,
                        itemId = itemId,
                        avatar = avatar,
                        extra = extra
                )
            }
        }
    }

    companion object {
        /**
         * 'Z' is matched as literal text, not read as an offset, so the GMT zone decides the
         * instant: "2020-01-01T00:00:00.000Z" becomes 1577836800000.
         */
        private val dateFormatter: SimpleDateFormat =
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply {
                timeZone = TimeZone.getTimeZone("GMT")
            }

        /**
         * An absent timestamp becomes 0, but malformed text makes parse throw a ParseException
         * instead of falling back to 0.
         */
        fun valueOf(notificationItem: NotificationItem) = Notification(
                idNotification = notificationItem.id,
                createdAt = notificationItem.createdAt?.let { dateFormatter.parse(it)?.time } ?: 0,
                updatedAt = notificationItem.updatedAt?.let { dateFormatter.parse(it)?.time } ?: 0,
                sendAt = notificationItem.sendAt?.let { dateFormatter.parse(it)?.time } ?: 0,
                sentAt = notificationItem.sentAt?.let { dateFormatter.parse(it)?.time } ?: 0,
                viewedAt = notificationItem.viewedAt?.let { dateFormatter.parse(it)?.time } ?: 0,
                title = notificationItem.title,
                message = notificationItem.message,
                transport = notificationItem.transport,
                username = notificationItem.username,
                payload = Payload.valueOf(notificationItem.payload)
        )
    }
}

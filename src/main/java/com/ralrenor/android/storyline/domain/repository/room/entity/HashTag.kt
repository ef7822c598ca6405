/*
 * Converts a HashTagItem into a mutable HashTag record. Its text timestamps become epoch
 * milliseconds, and a missing or empty timestamp becomes 0.
 */
package com.ralrenor.android.storyline.domain.repository.room.entity

import com.ralrenor.android.storyline.domain.model.HashTagItem
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

data class HashTag(
    var id: Long = 0,
    var idHashTag: String? = null,
    var content: String? = null,
    var createdAt: Long = 0,
    var updatedAt: Long = 0,
    var weight: Int = 0
) {
    companion object {
        /**
         * The 'Z' is a quoted literal and the zone is GMT, so a string such as
         * "1970-01-01T00:00:01.000Z" parses as UTC to 1000 ms.
         */
        private val dateFormatter =
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
                .apply {
                    timeZone = TimeZone.getTimeZone("GMT")
                }

        fun valueOf(hashTagItem: HashTagItem): HashTag {
            return HashTag().apply {
                idHashTag = hashTagItem.id
                content = hashTagItem.content
                // A null string gives 0 through the outer elvis, and an empty one gives 0 without
                // parsing. A non-empty string the pattern cannot read makes parse throw
                // ParseException.
                createdAt = (hashTagItem.createdAt?.run {
                    if (isEmpty()) 0 else dateFormatter.parse(this)?.time ?: 0
                }) ?: 0
                updatedAt = (hashTagItem.updatedAt?.run {
                    if (isEmpty()) 0 else dateFormatter.parse(this)?.time ?: 0
                }) ?: 0
                weight = hashTagItem.weight
            }
        }
    }
}

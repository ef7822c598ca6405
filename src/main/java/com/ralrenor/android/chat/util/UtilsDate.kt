/*
 * Turns epoch timestamps, ISO-like date strings and durations into display strings for the chat
 * UI: calendar dates, 24-hour times, today/yesterday labels and m:ss durations. Each call creates
 * its own Calendar or SimpleDateFormat, so no state is shared between calls. Most methods work in
 * the device's default time zone and locale, while the two string parsers read their input as GMT.
 * Private helpers compare days and years and format hour:minute for the public timestamp
 * functions.
 */
package com.ralrenor.android.chat.util

import android.content.Context
import android.text.format.DateFormat
import android.text.format.DateUtils
import com.ralrenor.android.chat.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import com.ralrenor.android.chat.util.StringUtils.Companion.toCapitalize

class UtilsDate {
    companion object {
        /**
         * Two epoch-millisecond values count as the same day when day of month, month and year all
         * match in the default time zone; 23:59 and 00:01 of the next day are different days.
         */
        fun isSameDayTs(date1: Long, date2: Long): Boolean {
            val firstCalendar = Calendar.getInstance()
            firstCalendar.timeInMillis = date1
            val secondCalendar = Calendar.getInstance()
            secondCalendar.timeInMillis = date2
            return isSameDay(firstCalendar, secondCalendar)
        }

        fun getDateFromTimeStamp(dateString: String): String{
            // The input must be epoch millis as text, or toLong throws NumberFormatException.
            val sdf = SimpleDateFormat("dd/MM/yyyy HH:mm")
            // The instant is formatted in the device's default time zone as day/month/year and
            // 24-hour hour:minute.
            val netDate = Date(dateString.toLong())
            return sdf.format(netDate)
        }

        /**
         * Input shaped like yyyy-MM-dd'T'HH:mm is read as GMT and printed in the default time zone
         * with the full month name; a null or unparseable input returns "".
         */
        fun getDateStringFromDateType(dateType: String?): String {
            val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm")
            inputFormat.timeZone = TimeZone.getTimeZone("GMT")
            val outputFormat = SimpleDateFormat("dd MMMM yyyy HH:mm")
            try {
                val date: Date? = dateType?.let { inputFormat.parse(it) }
                if (date != null) {
                    return outputFormat.format(date)
                }
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            return ""
        }
        /**
         * Parsing matches the method above, but the output is only a numeric day/month/year; a GMT
         * time near midnight can fall on a different local day.
         */
        fun getDateStringFromDateTypeDDMMyyyy(dateType: String?): String {
            val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm")
            inputFormat.timeZone = TimeZone.getTimeZone("GMT")
            val outputFormat = SimpleDateFormat("dd/MM/yyyy")
            try {
                val date: Date? = dateType?.let { inputFormat.parse(it) }
                if (date != null) {
                    return outputFormat.format(date)
                }
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            return ""
        }
        fun getDateStringFromTimestamp(timestamp: Long): String {
            val calendar = Calendar.getInstance(Locale.getDefault())
            calendar.timeInMillis = timestamp
            return DateFormat.format("dd/MM/yyyy", calendar).toString()
        }

        fun getDateDayMonth(timestamp: Long): String {
            // Gives the two-digit day and the locale's abbreviated month, in the default time
            // zone.
            return DateFormat.format("dd MMM", timestamp).toString()
        }

        fun getMinuteHour(timestamp: Long?): String {
            val calendar = Calendar.getInstance()
            // A null timestamp is treated as epoch 0, so the result is the default zone's local
            // time at the epoch, e.g. "0:00" in UTC.
            calendar.timeInMillis = if(timestamp == null)0 else timestamp
            return getMinuteHour(calendar)
        }

        fun getMinuteSecond(timestamp: Long): String {
            // For example, 125000 ms gives 2 minutes and 5 seconds, so "2:05"; anything under 1000
            // ms takes the else branch and gives "0:00".
            val minutes = timestamp / 60000
            val seconds = timestamp % 60000 / 1000
            return if (minutes > 0 || seconds > 0){
                val secondsText: String = if(seconds < 10){
                    "0$seconds"
                }else{
                    seconds.toString()
                }
                "" + minutes + ":" +  secondsText
            }else{
                "0:00"
            }
        }

        // The value is a duration in milliseconds
        fun getFormatTimeSeconds(milliseconds: Int): String {
            val minutes: Int =
                 milliseconds / MINUTES_IN_MILIS
            // Seconds wrap at 60, but minutes are never folded into hours, e.g. 3725000 ms gives
            // 62 minutes and 5 seconds, so "62:05".
            val remainingSeconds: Int = (milliseconds / SECONDS_IN_MILIS) % 60
            return String.format(Locale.getDefault(), "%d:%02d", minutes, remainingSeconds)
        }

        fun getFormatDateDayMonthYearLongTs(timestamp: Long?): String {
            val calendar = Calendar.getInstance()
            // A null argument throws NullPointerException. The output holds the day of month, the
            // full month name and the year, separated by single spaces.
            calendar.timeInMillis = timestamp!!
            // Only the day-and-month text passes through toCapitalize; the year is appended
            // afterwards.
            val date = "" + calendar.get(Calendar.DAY_OF_MONTH) + " " +
                    calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault())
            return date.toCapitalize() + " " + calendar.get(Calendar.YEAR)
        }

        fun getFormatDateDayMonthYearShortTs(date: Long, context: Context): String {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = date
            var formattedDate: String
            // The today and yesterday branches return from the function directly, so only the else
            // value reaches the year check below.
            formattedDate = when {
                DateUtils.isToday(date) -> {
                    return context.resources.getString(R.string.today)
                }

                // Adding one day and asking whether the result is today detects yesterday.
                DateUtils.isToday(date + DateUtils.DAY_IN_MILLIS) -> {
                    return context.resources.getString(R.string.yesterday)
                }

                else -> {
                    "" + calendar.get(Calendar.DAY_OF_MONTH) + ' ' +
                            calendar.getDisplayName(
                                Calendar.MONTH, Calendar.SHORT, Locale.getDefault()
                            )?.let { it.toCapitalize() }?.replace(".", "")
                }
            }
            // The year is appended only when it differs from the current year.
            if(!isThisYear(calendar)){
                formattedDate += " " + calendar.get(Calendar.YEAR)
            }
            return formattedDate
        }

        /**
         * The string must hold epoch milliseconds; the result is just the hour:minute of that
         * instant.
         */
        fun getFormatDateTimeTs(stringDate: String): String? {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = stringDate.toLong()
            return getMinuteHour(calendar)
        }

        private fun isSameDay(cal1: Calendar, cal2: Calendar): Boolean {
            // Fields are read in each calendar's own time zone, which is the default zone for
            // every caller here.
            return cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH)
                    && cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH)
                    && cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)
        }

        private fun isThisYear(calendar: Calendar): Boolean {
            return Calendar.getInstance().get(Calendar.YEAR) == calendar.get(Calendar.YEAR)
        }

        /**
         * The hour is unpadded and the minute is padded to two digits, e.g. 9:05 stays "9:05" and
         * 14:30 gives "14:30".
         */
        private fun getMinuteHour(calendar: Calendar): String {
            val minutes: Int = calendar.get(Calendar.MINUTE)
            val textMinute: String = if (minutes < 10) {
                "0$minutes"
            } else {
                minutes.toString()
            }
            return calendar.get(
                Calendar.HOUR_OF_DAY
            ).toString() + ":" + textMinute
        }

        /**
         * Milliseconds in a second and in a minute, used only by getFormatTimeSeconds.
         */
        private const val SECONDS_IN_MILIS = 1000
        private const val MINUTES_IN_MILIS = SECONDS_IN_MILIS * 60
    }
}

/*
 * Formats and compares dates for display from two kinds of input: strings in DEFAULT_TIME_FORMAT,
 * parsed in the device's default time zone, and epoch-millisecond timestamps taken as numbers or
 * decimal strings (the Ts methods, getFullDate and getMinuteHour(long)). The public formatters
 * load the instant into a Calendar and pass it to the private helpers getMinuteHour and
 * getDayMonthYear. They switch to time-only output or the today/yesterday string resources when
 * the day matches. Each call builds its own SimpleDateFormat and Calendar, so no state is shared
 * between calls. String parsers catch ParseException and return "", null, false or true depending
 * on the method, while Long parsing in the Ts methods lets NumberFormatException reach the caller.
 */
package com.ralrenor.android.presentation.utils;

import android.content.Context;
import android.util.Log;

import com.ralrenor.android.R;
import com.ralrenor.android.chat.util.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class UtilsDate {

    /**
     * Used by getFullDate for days other than today or yesterday; day and month are zero-padded,
     * so day 5 of the third month prints "05/03/" followed by the year.
     */
    private static final String DAY_MONTH_YEAR_FORMAT = "dd/MM/yyyy";
    /**
     * The pattern has no zone, so strings are read and written in the default zone; parse(String)
     * stops once the pattern is matched, so trailing text after the seconds is ignored rather than
     * rejected.
     */
    public static final String DEFAULT_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";
    /**
     * Milliseconds per minute; together with SECONDS_IN_MILIS it splits millisecond durations into
     * minutes and seconds.
     */
    private static final int MINUTES_IN_MILIS = 60000;
    private static final int SECONDS_IN_MILIS = 1000;

    /**
     * Pads a number below 10 with one leading zero: 7 gives "07", 12 stays "12".
     */
    private static String convertToStringWithFormat(long dateNumber) {
        String dateString;

        if (dateNumber < 10) {
            dateString = "0" + dateNumber;
        } else {
            dateString = String.valueOf(dateNumber);
        }

        return dateString;
    }

    /**
     * Works on the absolute value, puts the sign back at the end and drops whole hours: -3725
     * gives seconds 5 and minutes (3725 % 3600) / 60 = 2, so "-02:05".
     */
    public static String formatDurationAudio(long durationInSeconds) {
        long absoluteDurationInSeconds = Math.abs(durationInSeconds);

        long seconds = absoluteDurationInSeconds % 60;
        long minutes = (absoluteDurationInSeconds % 3600) / 60;

        String timeString = String.format("%02d:%02d", minutes, seconds);

        return durationInSeconds < 0 ? "-" + timeString : timeString;
    }

    /**
     * Current local time in the same pattern the string parsers here accept.
     */
    public static String getCurrentDate() {
        SimpleDateFormat sdf = new SimpleDateFormat(DEFAULT_TIME_FORMAT);
        return sdf.format(new Date());
    }

    /**
     * Epoch milliseconds as a decimal string, the form the Ts methods read back with Long.valueOf.
     */
    public static String getCurrentTimeMillis() {
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * MONTH is zero-based, hence the +1; nothing is padded, so day 5 of the third month gives
     * "5/3/" followed by the year.
     */
    private static String getDayMonthYear(Calendar calendarDate) {
        return calendarDate.get(Calendar.DAY_OF_MONTH) + "/" + (calendarDate.get(Calendar.MONTH) + 1) + "/" + calendarDate.get(Calendar.YEAR);
    }

    /**
     * A time on the current day gives only "H:mm", such as "9:05"; any other day gives "d/M/yyyy,
     * H:mm". An unparseable string gives "".
     */
    public static String getFormatDateCompleteMessage(String date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(DEFAULT_TIME_FORMAT, Locale.getDefault());

        try {
            Date receiveDate = dateFormat.parse(date);
            Calendar dateCalendar = Calendar.getInstance();
            dateCalendar.setTime(receiveDate);

            if (android.text.format.DateUtils.isToday(receiveDate.getTime())) {
                return getMinuteHour(dateCalendar);
            } else {
                return getDayMonthYear(dateCalendar) + ", " + getMinuteHour(dateCalendar);
            }
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Same output as getFormatDateCompleteMessage, but from an epoch-millisecond string; a
     * non-numeric value throws NumberFormatException, which nothing here catches.
     */
    public static String getFormatDateCompleteMessageTs(String timestamp) {
        Calendar dateCalendar = Calendar.getInstance();
        dateCalendar.setTimeInMillis(Long.valueOf(timestamp));

        if (android.text.format.DateUtils.isToday(Long.valueOf(timestamp))) {
            return getMinuteHour(dateCalendar);
        } else {
            return getDayMonthYear(dateCalendar) + ", " + getMinuteHour(dateCalendar);
        }
    }

    /**
     * Gives the localized today or yesterday string, otherwise the day and short month name.
     * Unlike the other string parsers here, it returns null rather than "" when parsing fails.
     */
    public static String getFormatDateDayMonthYear(String date, Context context) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(DEFAULT_TIME_FORMAT, Locale.getDefault());

        try {
            Date receiveDate = dateFormat.parse(date);
            Calendar dateCalendar = Calendar.getInstance();
            dateCalendar.setTime(receiveDate);

            if (isToday(dateCalendar)) {
                return context.getResources().getString(R.string.today);
            } else if (isYesterday(dateCalendar)) {
                return context.getResources().getString(R.string.yesterday);
            } else {
                String day = String.valueOf(dateCalendar.get(Calendar.DAY_OF_MONTH)).concat(" ");
                // The year is added only when it differs from the current one, so a date this year
                // reads like "5 Mar" in an English locale.
                String monthShortString = dateCalendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault()).concat(isThisYear(dateCalendar) ? "" : " " + dateCalendar.get(Calendar.YEAR));
                return day + monthShortString;
            }

        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Day, full month name and year in the default locale; a parse failure is logged at debug
     * level and gives "".
     */
    public static String getFormatDateDayMonthYearLong(String date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(DEFAULT_TIME_FORMAT, Locale.getDefault());

        try {
            Date receiveDate = dateFormat.parse(date);
            Calendar dateCalendar = Calendar.getInstance();
            dateCalendar.setTime(receiveDate);

            return dateCalendar.get(Calendar.DAY_OF_MONTH) + " " + dateCalendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault()) + " " + dateCalendar.get(Calendar.YEAR);
        } catch (ParseException e) {
            Log.d(UtilsDate.class.toString(), "unparseable date: " + date);
            return "";
        }
    }

    /**
     * Same layout as getFormatDateDayMonthYearLong, from epoch milliseconds, with the month name
     * passed through StringUtils.toCapitalize.
     */
    public static String getFormatDateDayMonthYearLongTs(Long timestamp, Context context) {
        Calendar dateCalendar = Calendar.getInstance();
        dateCalendar.setTimeInMillis(timestamp);

        String day = String.valueOf(dateCalendar.get(Calendar.DAY_OF_MONTH)).concat(" ");

        return day + StringUtils.Companion.toCapitalize(dateCalendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault())) + " " + dateCalendar.get(Calendar.YEAR);
    }

    /**
     * The today and yesterday checks use the Calendar overloads. Otherwise every "." is stripped
     * from the short month name after toCapitalize, and the year is added only for other years.
     */
    public static String getFormatDateDayMonthYearShortTs(long timestamp, Context context) {
        Calendar dateCalendar = Calendar.getInstance();
        dateCalendar.setTimeInMillis(timestamp);

        if (isToday(dateCalendar)) {
            return context.getResources().getString(R.string.today);
        } else if (isYesterday(dateCalendar)) {
            return context.getResources().getString(R.string.yesterday);
        } else {
            String day = String.valueOf(dateCalendar.get(Calendar.DAY_OF_MONTH)).concat(" ");
            String monthShortString = StringUtils.Companion.toCapitalize(dateCalendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault())).replace(".", "")
                    .concat(isThisYear(dateCalendar) ? "" : " " + dateCalendar.get(Calendar.YEAR));
            return day + monthShortString;
        }
    }

    /**
     * Long.parseLong throws NumberFormatException for non-numeric input, and it is not caught
     * here.
     */
    public static String getFormatDateDayMonthYearShortTs(String timestamp, Context context) {
        return getFormatDateDayMonthYearShortTs(Long.parseLong(timestamp), context);
    }

    /**
     * Only the "H:mm" time of the parsed value, without the date; a parse failure gives "".
     */
    public static String getFormatDateTime(String date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(DEFAULT_TIME_FORMAT, Locale.getDefault());
        try {
            Date receiveDate = dateFormat.parse(date);
            Calendar dateCalendar = Calendar.getInstance();
            dateCalendar.setTime(receiveDate);

            return getMinuteHour(dateCalendar);

        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Same as getFormatDateTime but from an epoch-millisecond string.
     */
    public static String getFormatDateTimeTs(String timestamp) {
        Calendar dateCalendar = Calendar.getInstance();
        dateCalendar.setTimeInMillis(Long.valueOf(timestamp));

        return getMinuteHour(dateCalendar);
    }

    /**
     * Input is in milliseconds; minutes are neither padded nor wrapped at an hour, so 125000 gives
     * "2:05" and 3725000 gives "62:05".
     */
    public static String getFormatTimeSeconds(int millis) {
        int minutes = millis / MINUTES_IN_MILIS;
        int seconds = (millis / SECONDS_IN_MILIS) % 60;

        return String.format(Locale.getDefault(), "%d:%02d", minutes, seconds);
    }

    /**
     * Builds the local date as yyyy-MM-dd with zero-padded month and day, so it can be compared as
     * text with the "yyyy-MM-dd" formatter output in getFormattedDateTimeOrDayMonthShortTs.
     */
    private static String getFormattedCurrentDate() {
        Calendar today = Calendar.getInstance();
        String month = String.valueOf(today.get(Calendar.MONTH) + 1),
                day = String.valueOf(today.get(Calendar.DATE)),
                year = String.valueOf(today.get(Calendar.YEAR));

        day = day.length() == 1 ? "0" + day : day;
        month = month.length() == 1 ? "0" + month : month;

        return year + "-" + month + "-" + day;
    }

    /**
     * Returns only the current local time as "H:mm", with the minute padded and the hour not, such
     * as "9:05" or "14:30".
     */
    public static String getFormattedDateTimeOrDayMonthCurrent() {
        Calendar today = Calendar.getInstance();
        String hour = String.valueOf(today.get(Calendar.HOUR_OF_DAY)),
                minute = String.valueOf(today.get(Calendar.MINUTE));

        minute = minute.length() == 1 ? "0" + minute : minute;

        return hour + ":" + minute;
    }

    /**
     * Format a UTC timestamp to Day Month, or to Hour:Minute when it falls on the current day
     */
    public static String getFormattedDateTimeOrDayMonthShortTs(String timestamp) {
        // The input is read as GMT, while the output formatters below use the default zone, so the
        // date and hour shown are local.
        SimpleDateFormat sdfUTC = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.getDefault());
        sdfUTC.setTimeZone(TimeZone.getTimeZone("GMT"));

        SimpleDateFormat monthDateFormat = new SimpleDateFormat("d MMM", Locale.getDefault());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        SimpleDateFormat hourFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

        String strResult = "";

        try {
            // Only "yyyy-MM-dd'T'HH:mm" is matched, so any trailing seconds in the input are
            // ignored.
            Date myDate = sdfUTC.parse(timestamp);
            String formattedDate = sdf.format(myDate);

            // "d MMM" is the default result; it is replaced by the hour only when the local date
            // equals today's.
            strResult = monthDateFormat.format(myDate);

            if (formattedDate.equals(getFormattedCurrentDate())) {
                strResult = hourFormat.format(myDate);
            }

        } catch (Exception e) {
            // Any exception, including a parse failure or a null timestamp, leaves the result as
            // "".
            e.printStackTrace();
        }

        return strResult;
    }

    /**
     * Gives the today or yesterday resource string, otherwise dd/MM/yyyy, then ", " and an "H:mm"
     * time.
     */
    public static String getFullDate(long timestamp, Context context) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);

        String dateComplete;

        if (android.text.format.DateUtils.isToday(timestamp)) {
            dateComplete = context.getString(R.string.today);

        } else if (isYesterday(timestamp)) {
            dateComplete = context.getString(R.string.yesterday);

        } else {
            dateComplete = getDayMonthYear(calendar, DAY_MONTH_YEAR_FORMAT);
        }

        return dateComplete + ", " + getMinuteHour(timestamp);
    }

    /**
     * The duration is in seconds, which is what formatElapsedTime takes; up to 60 it prints plain
     * seconds, so 60 gives "60s", while 61 goes to the platform's elapsed-time format.
     */
    public static String getHourMinuteSecond(long duration) {

        if (duration > 60) {//aprox 1m
            return android.text.format.DateUtils.formatElapsedTime(duration);
        }

        return duration + "s";
    }

    /**
     * The minute is padded and the hour is not, so 9:05 prints "9:05".
     */
    private static String getMinuteHour(Calendar calendarDate) {
        String minute;
        int minuteParam = calendarDate.get(Calendar.MINUTE);

        if (minuteParam < 10) {
            minute = "0" + minuteParam;
        } else {
            minute = String.valueOf(minuteParam);
        }

        return calendarDate.get(Calendar.HOUR_OF_DAY) + ":" + minute;
    }

    /**
     * Same result as the Calendar overload, computed from epoch milliseconds in the default zone.
     */
    public static String getMinuteHour(long timestamp) {
        Calendar calendarDate = Calendar.getInstance();
        calendarDate.setTimeInMillis(timestamp);
        String minute;

        int minuteParam = calendarDate.get(Calendar.MINUTE);

        if (minuteParam < 10) {
            minute = "0" + minuteParam;
        } else {
            minute = String.valueOf(minuteParam);
        }

        return calendarDate.get(Calendar.HOUR_OF_DAY) + ":" + minute;
    }

    /**
     * Devuelve el tiempo en minutos y segundos
     *
     * @return la duracion en minutos y segundos transformada
     */
    public static String getMinuteSecond(long duration) {
        // The duration is in milliseconds: 65000 gives 1 minute and 5 seconds, so "1:05". Under
        // one second both parts are 0, and negative input makes both parts non-positive, so either
        // case falls through to "0:00".
        long minutes = (duration / MINUTES_IN_MILIS);//in minutes
        long seconds = ((duration % MINUTES_IN_MILIS) / SECONDS_IN_MILIS);//in seconds

        if (seconds > 0 || minutes > 0) {

            String mSeconds = String.valueOf(seconds);
            mSeconds = seconds < 10 ? "0" + mSeconds : mSeconds;

            return minutes + ":" + mSeconds;
        }

        return "0:00";
    }

    /**
     * Compares calendar day, month and year after parsing both strings in the default zone, so
     * 23:59 and 00:00 on the next day count as different days. If either string fails to parse,
     * the result is false.
     */
    public static boolean isSameDay(String firstDate, String secondDate) {
        boolean isSameDay;
        SimpleDateFormat dateFormat = new SimpleDateFormat(DEFAULT_TIME_FORMAT, Locale.getDefault());

        try {
            Date auxDate1 = dateFormat.parse(firstDate);
            Calendar previousCalendar = Calendar.getInstance();
            previousCalendar.setTime(auxDate1);

            Date auxDate2 = dateFormat.parse(secondDate);
            Calendar currentCalendar = Calendar.getInstance();
            currentCalendar.setTime(auxDate2);

            isSameDay = previousCalendar.get(Calendar.DAY_OF_MONTH) == currentCalendar.get(Calendar.DAY_OF_MONTH) &&
                    previousCalendar.get(Calendar.MONTH) == currentCalendar.get(Calendar.MONTH) &&
                    previousCalendar.get(Calendar.YEAR) == currentCalendar.get(Calendar.YEAR);

        } catch (ParseException e) {
            isSameDay = false;
        }

        return isSameDay;
    }

    /**
     * Each calendar's fields are read in its own time zone.
     */
    public static boolean isSameDay(Calendar dateCalendar1, Calendar dateCalendar2) {
        return dateCalendar1.get(Calendar.DAY_OF_MONTH) == dateCalendar2.get(Calendar.DAY_OF_MONTH) &&
                dateCalendar1.get(Calendar.MONTH) == dateCalendar2.get(Calendar.MONTH) &&
                dateCalendar1
                        .get(Calendar.YEAR) == dateCalendar2.get(Calendar.YEAR);
    }

    /**
     * Non-numeric strings throw NumberFormatException from Long.valueOf.
     */
    public static boolean isSameDayTs(String firstDate, String secondDate) {
        return isSameDayTs(Long.valueOf(firstDate), Long.valueOf(secondDate));
    }

    public static boolean isSameDayTs(long firstDate, long secondDate) {
        Calendar previousCalendar = Calendar.getInstance();
        previousCalendar.setTimeInMillis(firstDate);

        Calendar currentCalendar = Calendar.getInstance();
        currentCalendar.setTimeInMillis(secondDate);

        return isSameDay(previousCalendar, currentCalendar);
    }

    /**
     * True when the first date is earlier than or equal to the second, and also true when either
     * string fails to parse.
     */
    public static boolean isSooner(String firstDate, String secondDate) {
        boolean isSooner;
        SimpleDateFormat dateFormat = new SimpleDateFormat(DEFAULT_TIME_FORMAT, Locale.getDefault());
        try {
            isSooner = !(dateFormat.parse(firstDate).compareTo(dateFormat.parse(secondDate)) > 0);
        } catch (ParseException e) {
            isSooner = true;
        }

        return isSooner;
    }

    public static boolean isSoonerTs(String firstDate, String secondDate) {
        // Strict comparison: equal timestamps give false, unlike isSooner.
        return Long.valueOf(firstDate) < Long.valueOf(secondDate);
    }

    public static boolean isThisYear(Calendar cal) {
        Calendar now = Calendar.getInstance();
        return now.get(Calendar.YEAR) == cal.get(Calendar.YEAR);
    }

    @Deprecated
    public static boolean isToday(Calendar date) {
        // True when the calendar falls on the same day, month and year as the device's current
        // time.
        return isSameDay(date, Calendar.getInstance());
    }

    public static boolean isYesterday(long timestamp) {
        // Shifts the instant forward by 86,400,000 ms and asks whether that lands on today: 23:00
        // on the previous day becomes 23:00 today, so the result is true.
        return android.text.format.DateUtils.isToday(timestamp + 24 * 60 * 60 * 1000);
    }

    @Deprecated
    public static boolean isYesterday(Calendar date) {
        Calendar yesterday = Calendar.getInstance();
        // add rolls the year over, so on the first day of a year this gives the last day of the
        // previous year, which is then matched by YEAR and DAY_OF_YEAR.
        yesterday.add(Calendar.DAY_OF_YEAR, -1);

        return yesterday.get(Calendar.YEAR) == date.get(Calendar.YEAR) && yesterday.get(Calendar.DAY_OF_YEAR) == date.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Check if the difference between both dates is more than one minute;
     * a difference of only one minute returns false
     */
    public static boolean moreDifferenceThanAMinute(String currentDate, String previousDate) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(DEFAULT_TIME_FORMAT);

        try {
            Date datePrevious = dateFormat.parse(previousDate);
            Date dateCurrent = dateFormat.parse(currentDate);

            // The difference is previous minus current, so the previous date must be later for a
            // positive result.
            long difference = datePrevious.getTime() - dateCurrent.getTime();
            // Integer division truncates to whole minutes: a gap of 119 s gives 1 and false, and
            // 120 s gives 2 and true; a negative gap gives zero or less and false.
            long differenceInMinutes = difference / MINUTES_IN_MILIS;

            return differenceInMinutes > 1;

        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Check if the difference between both timestamps is more than one minute
     */
    public static boolean moreDifferenceThanAMinuteTs(String currentDate, String previousDate) {
        // Fractional minutes of previous minus current: 61000 ms gives about 1.017 and true, while
        // exactly 60000 ms gives 1.0 and false.
        double difference = (Long.valueOf(previousDate) - Long.valueOf(currentDate)) / (1000.0 * 60.0);

        return difference > 1;
    }

    public static String timeAgo(long timestamp) {
        // Both times are truncated to whole seconds before subtracting; a timestamp in the future
        // gives a negative count.
        long nowTime = System.currentTimeMillis() / 1000L;

        long time = nowTime - (timestamp / 1000L);

        return time + "s ago";
    }

    /**
     * Only the calendar's instant is used; the formatter's default zone decides the printed
     * fields.
     */
    private static String getDayMonthYear(Calendar calendarDate, String format) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.getDefault());

        return dateFormat.format(new Date(calendarDate.getTimeInMillis()));
    }
}

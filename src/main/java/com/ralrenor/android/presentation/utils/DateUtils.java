/*
 * Converts dates between the display form dd/MM/yyyy, the form yyyy-MM-dd, Date objects,
 * epoch-millisecond strings and mm:ss durations. Every method creates its own SimpleDateFormat per
 * call, so the methods share no state and can be called from any thread. All of them use the
 * device's default time zone except getMinSecTime, which formats in UTC. Each method handles bad
 * input in its own way: returning an empty string, returning null, or throwing.
 */
package com.ralrenor.android.presentation.utils;

import android.annotation.SuppressLint;
import android.widget.DatePicker;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

@SuppressLint("SimpleDateFormat")
public class DateUtils {

    /**
     * @return Date in format "dd/MM/yyyy"
     */

    public static String getDateString(int year, int month, int dayOfMonth) {
        // The month is zero-based as in Calendar, and the calendar is lenient, so days overflow
        // into the next month. For example, getDateString(2023, 1, 30) is 30 February, which
        // resolves to "02/03/2023".
        DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        Calendar itemDate = Calendar.getInstance();

        itemDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        itemDate.set(Calendar.MONTH, month);
        itemDate.set(Calendar.YEAR, year);

        return dateFormat.format(itemDate.getTime());
    }

    /***
     * @return Date in format "yyyy-MM-dd"
     */

    public static String getDateBackString(int year, int month, int dayOfMonth) {
        // Sets the same fields as getDateString(int, int, int); only the pattern differs. The time
        // of day from getInstance is kept but not printed.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar itemDate = Calendar.getInstance();

        itemDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        itemDate.set(Calendar.MONTH, month);
        itemDate.set(Calendar.YEAR, year);

        return dateFormat.format(itemDate.getTime());
    }

    /***
     * @return Date in format "dd/MM/yyyy"
     */

    public static String getDateFormated(String date) {
        SimpleDateFormat writeDateFormat = new SimpleDateFormat("dd/MM/yyyy");
        SimpleDateFormat readDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date1;
        String dateFormatted = "";
        try {
            // Parsing is lenient here, unlike getDateString(String). For example, "2024-03-05"
            // gives "05/03/2024". Text that cannot be parsed returns the empty string instead of
            // null.
            date1 = readDateFormat.parse(date);
            dateFormatted = writeDateFormat.format(date1);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return dateFormatted;
    }

    public static Date getDateFromDateString(String stringDate) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        Date date = null;
        try {
            // Returns null when the text does not parse, so callers must check before using the
            // Date.
            date = dateFormat.parse(stringDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    public static String getDateStringFromDatePicker(DatePicker picker) {
        DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");

        Calendar itemDate = Calendar.getInstance();

        // DatePicker.getMonth is zero-based like Calendar.MONTH, so it is passed through
        // unchanged.
        itemDate.set(Calendar.DAY_OF_MONTH, picker.getDayOfMonth());
        itemDate.set(Calendar.MONTH, picker.getMonth());
        itemDate.set(Calendar.YEAR, picker.getYear());

        return dateFormat.format(itemDate.getTime());
    }

    public static String getDateFromTimeStamp(String timeStamp) {

        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        // The text must be epoch milliseconds. Long.valueOf throws NumberFormatException for
        // anything else, and that exception is not caught here. The output depends on the device
        // zone: "0" prints as "01/01/1970 00:00" only when that zone is UTC.
        Long timestamp = Long.valueOf(timeStamp);
        return formatter.format(new Date(timestamp));
    }

    /**
     * @param seconds the duration of time in seconds
     * @return the time in a String separated with ':' in format of mm:ss
     */

    public static String getMinSecTime(long seconds) {
        SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");
        // Durations must not be shifted by the device's time zone offset
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Seconds become milliseconds since the epoch, read in UTC, so 125 gives "02:05". Hours
        // are not in the pattern, so 3725 also gives "02:05".
        return formatter.format(new Date(seconds * 1000));
    }

    public static String getTodayDateString() {
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
        return formatter.format(Calendar.getInstance().getTime());
    }

    public static String getDateString(String inputDate) {
        DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Non-lenient parsing rejects impossible dates such as "2023-02-30" with a ParseException,
        // so this method returns null rather than a rolled-over date.
        inputFormat.setLenient(false);
        DateFormat outputFormat = new SimpleDateFormat("dd/MM/yyyy");
        outputFormat.setLenient(false);
        Date date;
        String formattedDate = null;

        try {
            date = inputFormat.parse(inputDate);
            formattedDate = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formattedDate;
    }
}

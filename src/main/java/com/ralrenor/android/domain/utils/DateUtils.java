/*
 * Formats dates for display. Two methods parse a GMT string shaped like yyyy-MM-dd'T'HH:mm and
 * reprint it, one in a long form and one as dd/MM/yyyy. A third formats an epoch-millisecond
 * timestamp. Each call builds fresh formatters and no state is shared between calls.
 */
package com.ralrenor.android.domain.utils;

import android.text.format.DateFormat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {


    /**
     * Example: "2020-03-05T14:30" prints as "05 March 2020 14:30" on a GMT device with an English
     * locale. Null input, or text whose start does not parse, returns an empty string, and a parse
     * failure only logs its stack trace. Text after the minutes is ignored by parse(String).
     */
    public static String getDateStringFromDateType(String dateValue) {

        SimpleDateFormat srcDf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm");
        srcDf.setTimeZone(TimeZone.getTimeZone("GMT"));

        // No zone is set here, so output uses the device default zone and its day can differ from
        // the GMT input. HH is a 24-hour clock, so 14:30 and 02:30 print
        // differently.
        SimpleDateFormat destDf = new SimpleDateFormat("dd MMMM yyyy HH:mm");

        String dateToStr = "";

        if (dateValue != null) {

            try {
                dateToStr = destDf.format(srcDf.parse(dateValue));
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }

        return dateToStr;
    }

    public static String getDateStringFromDateTypeDDMMyyyy(String dateValue) {

        SimpleDateFormat srcDf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm");
        srcDf.setTimeZone(TimeZone.getTimeZone("GMT"));

        // Only the date is kept, e.g. "2020-03-05T23:30" GMT gives "06/03/2020" on a device at
        // GMT+1.
        SimpleDateFormat destDf = new SimpleDateFormat("dd/MM/yyyy");

        String dateToStr = "";

        if (dateValue != null) {

            try {
                dateToStr = destDf.format(srcDf.parse(dateValue));
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }

        return dateToStr;
    }

    public static String getDateStringFromTimestamp(long dateTimestamp) {

        // The calendar takes the device default zone, so one millisecond value can land on
        // different dates on different devices; 0 gives 01/01/1970 at GMT.
        Calendar cal = Calendar.getInstance(Locale.getDefault());
        cal.setTimeInMillis(dateTimestamp);

        return DateFormat.format("dd/MM/yyyy", cal).toString();
    }
}

/*
 * Formats dates with SimpleDateFormat and reads the current hour, using the default time zone.
 * formatCurrentDate falls back to Date.toString when the pattern is empty. formatDate returns null
 * for a null date or an empty pattern.
 */
package com.dravelio.util;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    public static String formatCurrentDate(String format) {
        Date currentDate = new Date(System.currentTimeMillis());
        if (TextUtils.isEmpty(format)) {
            return currentDate.toString();
        }
        return formatDate(currentDate, format);
    }

    public static int toMinutes(int hour, int minute) {
        // For example 8 and 30 give 510.
        return hour * 60 + minute;
    }

    public static String formatDate(Date date, String format) {
        if (date == null || TextUtils.isEmpty(format)) {
            return null;
        }
        // A new formatter on each call means no SimpleDateFormat instance is shared between
        // threads.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        return simpleDateFormat.format(date);
    }

    public static int currentHour() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        return calendar.get(Calendar.HOUR_OF_DAY);
    }
}

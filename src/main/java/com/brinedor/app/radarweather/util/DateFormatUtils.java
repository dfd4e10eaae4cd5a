package com.brinedor.app.radarweather.util;

import android.content.Context;
import android.text.format.DateFormat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Dates in the time zone of the place they belong to, given by its zone id.
 */
public class DateFormatUtils {

    public static String formatDate(long time, String pattern, String timeZoneId) {
        return formatter(pattern, timeZoneId, Locale.getDefault()).format(new Date(time));
    }

    /**
     * Parses feed text, whose AM/PM markers are English. Returns null when the text does not match
     * the pattern.
     */
    public static Date parseDate(String text, String pattern, String timeZoneId) {
        try {
            return formatter(pattern, timeZoneId, Locale.US).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Date and time, the time in the device's 12 or 24 hour style.
     */
    public static String formatDateTime(Context context, long time, String timeZoneId) {
        return formatDate(time, is24HourFormat(context) ? "MMM d, HH:mm" : "MMM d, h:mm a", timeZoneId);
    }

    public static String formatTime(Context context, long time, String timeZoneId) {
        return formatDate(time, is24HourFormat(context) ? "HH:mm" : "h a", timeZoneId);
    }

    public static boolean is24HourFormat(Context context) {
        return DateFormat.is24HourFormat(context);
    }

    private static SimpleDateFormat formatter(String pattern, String timeZoneId, Locale locale) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, locale);
        // A screen opened before its page arrived has no zone yet: the device's zone stands in.
        format.setTimeZone(timeZoneId == null ? TimeZone.getDefault() : TimeZone.getTimeZone(timeZoneId));
        return format;
    }
}

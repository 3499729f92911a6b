/*
 * Converts time strings and millisecond values between the device's default zone and the fixed
 * Asia/Shanghai zone. String conversion parses with a SimpleDateFormat set to the source zone,
 * then formats the same instant after switching the formatter to the target zone. Parse failures
 * are printed and fall back to the input string or to 0. Each call builds its own formatter, so no
 * formatter state is shared between threads.
 */
package com.jalnelix.live.base.tools;

import android.text.format.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtils {


    public static String getZoneId() {
        return "Asia/Shanghai";
    }

    public static TimeZone getTimeZone() {
        return TimeZone.getTimeZone(getZoneId());
    }

    public static String toShanghaiTime(String localTime, String pattern) {
        return convertTime(TimeZone.getDefault(), getTimeZone(), localTime, pattern);
    }

    public static String fromShanghaiTime(String shanghaiTime, String pattern) {
        return convertTime(getTimeZone(), TimeZone.getDefault(), shanghaiTime, pattern);
    }

    private static String convertTime(TimeZone from, TimeZone to, String timeInFrom, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        format.setTimeZone(from);
        // Starts as the input so an unparseable string is returned unchanged.
        String timeInTo = timeInFrom;
        try {
            Date date = format.parse(timeInFrom);
            // The Date instant stays the same and only the output zone changes: 08:00 parsed as
            // UTC with pattern HH:mm formats as 16:00 in Shanghai.
            format.setTimeZone(to);
            timeInTo = format.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timeInTo;
    }


    public static String formatTime(TimeZone zone, long timeInMillis, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        format.setTimeZone(zone);
        return format.format(new Date(timeInMillis));
    }


    public static long parseTime(TimeZone zone, String formattedTime, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        format.setTimeZone(zone);
        // Left at 0, the epoch, when parsing fails.
        long time = 0;
        try {
            time = format.parse(formattedTime).getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }


    public static boolean isShanghaiZone() {
        // Compares zone IDs, not offsets, so a device zone with the same offset but a different ID
        // gives false.
        return getZoneId().equalsIgnoreCase(TimeZone.getDefault().getID());
    }


    /**
     * Returns 1 for today, 2 for yesterday, 3 for tomorrow and 0 otherwise, as judged by
     * DateUtils.isToday in the device's default zone.
     */
    public static int getDayOffset(long timeInMillis) {
        if (DateUtils.isToday(timeInMillis)) {
            return 1;
        } else if (DateUtils.isToday(timeInMillis + 24 * 3600 * 1000)) {
            return 2;
        } else if (DateUtils.isToday(timeInMillis - 24 * 3600 * 1000)) {
            return 3;
        } else {
            return 0;
        }
    }
}

/*
 * Formats message times for chat views. A time from today shows only hours and minutes, and a time
 * from another day adds the date in a Chinese-style pattern. The public methods wrap the
 * millisecond value in a Date, choose a pattern through isSameDay and build a new SimpleDateFormat
 * on each call. Their Context parameters are not read.
 */
package com.fenvolin.lib.im.report;

import android.content.Context;
import android.text.format.Time;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * 格式化日期
 */
public class DateFormatter {

    /**
     * Uses the default locale and time zone, unlike the per-call formatters below, which fix
     * Locale.CHINA.
     */
    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * 格式化消息发送时间<br>
     * 如果为同一天，则显示时分。如果不同天，显示年月日时分<br>
     *
     * @param context
     * @param timeMillis 时间，单位毫秒msec
     */
    /**
     * Whether two message times lie so close (within five minutes either way) that the later one
     * shows no time of its own.
     */
    public static boolean isWithinInterval(long timeMillis, long previousMillis) {
        // Five minutes is 300000 ms, so times 299999 ms apart count as within the interval and
        // times exactly 300000 ms apart do not.
        return Math.abs(timeMillis - previousMillis) < 5 * 60 * 1000;
    }

    public static String formatChatTime(Context context, long timeMillis) {
        return formatChatTime(new Date(timeMillis));
    }

    private static String formatChatTime(Date date) {
        String formatString;
        if (DateFormatter.isSameDay(date.getTime())) {
            GregorianCalendar.getInstance().setTime(date);
            formatString = "HH:mm";
        } else {
            formatString = "yyyy年M月d日 HH:mm";
        }
        SimpleDateFormat format = new SimpleDateFormat(formatString, Locale.CHINA);
        return format.format(date);
    }

    /**
     * 格式化聊天列表时间<br>
     * 如果为同一天，则显示时分。如果不同天，显示年月日<br>
     *
     * @param context
     * @param time    时间，单位毫秒msec
     */
    public static String formatChatDate(Context context, long time) {
        return formatChatDate(new Date(time));
    }

    private static String formatChatDate(Date date) {
        String formatString;
        if (DateFormatter.isSameDay(date.getTime())) {
            GregorianCalendar.getInstance().setTime(date);
            formatString = "HH:mm";
        } else {
            formatString = "yyyy年M月d日";
        }
        SimpleDateFormat format = new SimpleDateFormat(formatString, Locale.CHINA);
        return format.format(date);
    }

    /**
     * Compares year and day of year in the device's current time zone. So 23:59 yesterday and
     * 00:01 today count as different days even though they are two minutes apart.
     */
    private static boolean isSameDay(long timeMillis) {
        Time t = new Time();
        t.set(timeMillis);
        Time now = new Time();
        now.setToNow();
        int dayDistance = now.yearDay - t.yearDay;
        return now.year == t.year && dayDistance == 0;
    }
}

/*
 * Callback receiving the confirmed date, with the month already one-based, 1 to 12.
 */
package com.jalnelix.live.push.picker;

/**
 * 日期选择的监听
 */

public interface DateSelectedListener {
    void onDateSelected(int year, int month, int day);
}

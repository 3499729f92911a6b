/*
 * Schedules three main-thread tasks against an end time: a popup at five minutes left, a toast at
 * one minute that also dismisses that popup through the shared dialog field, and finishing the
 * activity at the end.
 */
package com.jalnelix.live.push.func;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.PopupWindow;

import com.jalnelix.live.base.tools.TimeUtils;
import com.jalnelix.live.push.func.share.LiveLogger;

import java.util.TimeZone;

/**
 * 直播结束提醒者，用于处理直播结束前5分钟提醒，结束前1分钟提醒，直播结束后完成当前Activity的任务
 *
 */
public class EndLiveNotifier {

    /** 弹框 */
    PopupWindow dialog;
    /** 定时执行器 */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 任务调度
     * @param activity 涉及的Activity
     * @param endTime 直播结束时间
     */
    public void scheduleEndNotices(Activity activity, long endTime) {
        // A negative end time returns before the reset, so any earlier schedule stays in place.
        if (endTime < 0) {
            return;
        }
        // reset
        handler.removeCallbacksAndMessages(null);

        // 时区转换
        String formattedDefaultTime = TimeUtils.formatTime(TimeUtils.getTimeZone(), endTime, "yyyy-MM-dd HH:mm:ss");
        // At this point duration holds an epoch time; it becomes a delay only after the current
        // time is subtracted below.
        String shanghaiTime = TimeUtils.fromShanghaiTime(formattedDefaultTime, "yyyy-MM-dd HH:mm:ss");
        long duration = TimeUtils.parseTime(TimeZone.getDefault(), shanghaiTime, "yyyy-MM-dd HH:mm:ss");
        LiveLogger.log("EndLiveTime: " + shanghaiTime + ",duration: " + (duration - System.currentTimeMillis()));

        // 任务调度：结束前5分钟、结束前1分钟、结束时
        duration = Math.abs(duration - System.currentTimeMillis());
        // Targets are on the uptime clock: with 10 minutes left, duration is 600000, so this fires
        // at uptime+300000, the toast at +540000 and the finish at +600000.
        handler.postAtTime(new AdvanceNoticeTask(this, activity), SystemClock.uptimeMillis() + duration - 300000L);
        handler.postAtTime(new LastNoticeTask(this, activity), SystemClock.uptimeMillis() + duration - 60000L);
        handler.postAtTime(new FinishActivityTask(this, activity), SystemClock.uptimeMillis() + duration);
    }

    /**
     * 取消所有提醒
     */
    public void cancelNotices() {
        handler.removeCallbacksAndMessages(null);
    }
}

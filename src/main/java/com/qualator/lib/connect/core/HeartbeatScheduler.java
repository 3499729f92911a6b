/*
 * Keeps one process-wide heartbeat timer. On first use it creates a broadcast PendingIntent and
 * registers a HeartbeatReceiver for the heartbeat action, then arms a one-shot alarm 30 seconds
 * ahead. Repetition depends on HeartbeatReceiver calling scheduleNextHeartbeat after each send.
 * The heartbeatEnabled flag it shares with the receiver is what stops the chain.
 */
package com.qualator.lib.connect.core;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.qualator.lib.connect.support.ConnectHelper;

class HeartbeatScheduler {

    private static HeartbeatScheduler instance = new HeartbeatScheduler();
    private HeartbeatReceiver receiver;
    private PendingIntent sender;
    boolean heartbeatEnabled = false;

    private HeartbeatScheduler() {
    }

    /**
     * 获取心跳发射器
     *
     * @return
     */
    public static HeartbeatScheduler getInstance() {
        return instance;
    }

    /**
     * 下一个心跳执行时间
     *
     * @param context
     */
    final void scheduleNextHeartbeat(Context context) {
        // Any exception is logged and swallowed, so the chain stops quietly instead of failing the
        // caller.
        try {
            if (sender == null) {
                sender = PendingIntent.getBroadcast(context, 0,
                        new Intent(ConnectHelper.getHeartBeatAction(context)),
                        PendingIntent.FLAG_UPDATE_CURRENT);
            }
            // Registered once, on the context of the first call; later calls reuse it.
            if (receiver == null) {
                receiver = new HeartbeatReceiver(this);
                IntentFilter filter = new IntentFilter();
                filter.addAction(ConnectHelper.getHeartBeatAction(context));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // On Android 13 and later the receiver is registered as not exported, so other
                    // apps cannot deliver to it.
                    context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
                } else {
                    context.registerReceiver(receiver, filter);
                }
            }
            AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            long time = System.currentTimeMillis();
            long interval = getHeartbeatInterval(context);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // Wall-clock trigger, e.g. now 1,000,000 ms plus 30,000 fires at 1,030,000 ms; RTC
                // alarms do not wake a sleeping device.
                am.setExact(AlarmManager.RTC, time + interval, sender);
            } else {
                am.set(AlarmManager.RTC, time + interval, sender);
            }
        } catch (Exception e) {
            ConnectHelper.getLog().error("schedule next heart beat error", e);
        }
    }

    private long getHeartbeatInterval(Context context) {
        return 30 * 1000;
    }

    /**
     * 激活心跳事件
     *
     * @param enabled true表示激活，false表示禁用
     * @param context
     */
    public void setHeartbeatEnabled(boolean enabled, Context context) {
        // Disabling only clears the flag; an alarm already armed still fires, and the receiver
        // then sees the cleared flag and stops.
        heartbeatEnabled = enabled;
        if (enabled) {
            scheduleNextHeartbeat(context);
        }
    }

    /**
     * 获取心跳事件开关状态
     *
     * @return true表示激活，false表示禁用
     */
    public boolean getHeartbeatEnabled() {
        return heartbeatEnabled;
    }
}

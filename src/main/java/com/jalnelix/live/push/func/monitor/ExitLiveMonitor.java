/*
 * Broadcasts and receives the in-app signal to leave the live session. sendExitBroadcast sends an
 * intent with the exit action, and each registered ExitLiveMonitor passes it to its
 * ReceiverCallback. A caller builds the monitor with create and registers it before the signal is
 * sent, then unregisters it with the same Context.
 */
package com.jalnelix.live.push.func.monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

/**
 * 退出直播广播接收器
 */
public class ExitLiveMonitor extends BroadcastReceiver {
    /**
     * Set once at creation and may be null, in which case received intents are dropped.
     */
    private ReceiverCallback listener;

    @Override
    public void onReceive(Context context, Intent intent) {
        //根据Action对不同的事件进行处理
        if ("jalnelix.live.exit_live".equals(intent.getAction())) {
            if (listener != null) {
                listener.onIntent(context, intent);
            }
        }
    }

    private ExitLiveMonitor(ReceiverCallback listener) {
        this.listener = listener;
    }

    public static ExitLiveMonitor create(ReceiverCallback listener) {
        return new ExitLiveMonitor(listener);
    }

    public static void register(Context context, ExitLiveMonitor monitor) {
        if (context != null && monitor != null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("jalnelix.live.exit_live");
            // On Android 13 and later the receiver is registered as not exported, so broadcasts
            // from other apps do not reach it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(monitor, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(monitor, filter);
            }
        }
    }

    public static void unregister(Context context, ExitLiveMonitor monitor) {
        if (context != null && monitor != null) {
            context.unregisterReceiver(monitor);
        }
    }

    public static void sendExitBroadcast(Context context) {
        if (context != null) {
            Intent intent = new Intent();
            intent.setAction("jalnelix.live.exit_live");
            context.sendBroadcast(intent);
        }
    }
}

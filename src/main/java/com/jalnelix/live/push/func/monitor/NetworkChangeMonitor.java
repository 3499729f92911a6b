/*
 * Forwards connectivity-change broadcasts to a ReceiverCallback. Callers create a monitor and
 * register it with a Context, then unregister it with the same Context when they no longer need
 * updates.
 */
package com.jalnelix.live.push.func.monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

/**
 * 网络变化广播接收器
 */
public class NetworkChangeMonitor extends BroadcastReceiver {
    private ReceiverCallback listener;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Unlike ExitLiveMonitor, this makes no action check, so the filter set in register is all
        // that limits which intents arrive.
        if (listener != null) {
            listener.onIntent(context, intent);
        }
    }

    private NetworkChangeMonitor(ReceiverCallback listener) {
        this.listener = listener;
    }

    public static NetworkChangeMonitor create(ReceiverCallback listener) {
        return new NetworkChangeMonitor(listener);
    }

    public static void register(Context context, NetworkChangeMonitor monitor) {
        if (context != null && monitor != null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            // Registered without an export flag, unlike the exit monitor, and only for the
            // connectivity action.
            context.registerReceiver(monitor, filter);
        }
    }

    public static void unregister(Context context, NetworkChangeMonitor monitor) {
        if (context != null && monitor != null) {
            context.unregisterReceiver(monitor);
        }
    }

}

/*
 * Reacts to connectivity broadcasts on the push page; PushStreamActivity registers it through
 * NetworkChangeMonitor. Losing the network shows an error toast. A regained connection toasts
 * whether it is WiFi or mobile data and, once the live has started, reruns startLive.
 */
package com.jalnelix.live.push.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.jalnelix.live.base.tools.NetworkUtils;
import com.jalnelix.live.push.PushStreamClient;
import com.jalnelix.live.push.func.monitor.ReceiverCallback;

class NetworkChangeReceiver implements ReceiverCallback {
    final PushStreamActivity outerActivity;

    NetworkChangeReceiver(PushStreamActivity outerActivity) {
        this.outerActivity = outerActivity;
    }

    @Override
    public void onIntent(Context context, Intent intent) {
        // Calling equalsIgnoreCase on the literal means a null action is simply ignored, as are
        // all other actions.
        if ("android.net.conn.CONNECTIVITY_CHANGE".equalsIgnoreCase(intent.getAction())) {
            boolean available = NetworkUtils.isNetworkAvailable(context);
            if (!available) {
                Toast.makeText(PushStreamClient.getApplication(), "网络连接错误,请检查设置!",
                        Toast.LENGTH_SHORT).show();
            } else {
                boolean wifiConnected = NetworkUtils.isWifiConnected(context);
                if (wifiConnected) {
                    Toast.makeText(context, "网络已切换到WiFi环境~", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "网络已切换到3G/4G环境~", Toast.LENGTH_SHORT).show();
                }
                // While live, reconnecting repeats the full start path. StartLiveCallback then
                // starts streaming again and reschedules the end notices.
                if (outerActivity.liveStarted) {
                    outerActivity.startLive();
                }
            }
        }
    }
}

/*
 * Connectivity broadcast receiver that triggers one immediate reconnect when the network comes
 * back.
 */
package com.qualator.lib.connect.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalnelix.live.base.tools.NetworkUtils;

final class ConnectivityReceiver extends BroadcastReceiver {
    final Reconnector manager;

    ConnectivityReceiver(Reconnector reconnector) {
        this.manager = reconnector;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing noConnectivity extra counts as false; the receiver is unregistered before
        // reconnecting so later broadcasts do not start more attempts.
        if(!intent.getBooleanExtra("noConnectivity", false) && NetworkUtils.isNetworkAvailable(context)) {
            this.manager.unregisterReceiver();
            this.manager.reconnectImmediately();
        } else {
            this.manager.log.info("skip the reconnection since there is no data connection");
        }
    }
}

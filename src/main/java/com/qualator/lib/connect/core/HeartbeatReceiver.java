/*
 * Runs on each heartbeat alarm broadcast and decides whether to send a heartbeat, stop, or force a
 * disconnect. It reads the scheduler's heartbeatEnabled flag and clears it on each path that finds
 * no connection or forces a disconnect. It gets connection state from the ConnectionFacade
 * singleton. Only the send path calls scheduleNextHeartbeat, so heartbeats form a
 * self-rescheduling chain that ends at the first stop.
 */
package com.qualator.lib.connect.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenvolin.lib.log.Logger2;
import com.qualator.lib.connect.support.ConnectHelper;
import com.jalnelix.live.base.tools.NetworkUtils;

class HeartbeatReceiver extends BroadcastReceiver {
    final HeartbeatScheduler scheduler;
    private Logger2 logger = ConnectHelper.getLog();

    HeartbeatReceiver(HeartbeatScheduler scheduler) {
        super();
        this.scheduler = scheduler;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // No reschedule happens here, so no further alarms arrive until heartbeats are enabled
        // again.
        if (!scheduler.heartbeatEnabled) {
            logger.info("IM is not login,do not send heartbeat packet");
            return;
        }
        if (!ConnectionFacade.getInstance(context).isConnected()) {
            scheduler.heartbeatEnabled = false;
            logger.info("unconnect ignore heart beat");
            return;
        }
        if (ConnectionFacade.getInstance(context).isKeepAlive() &&
                ConnectHelper.isWifiConnected(context)) {
            logger.info("current socket connect is unavailable , auto reconnect now");
            ConnectionFacade.getInstance(context).disconnect();
            scheduler.heartbeatEnabled = false;
            ConnectionFacade.getInstance(context).setSuspended(false);
            return;
        }
        if (NetworkUtils.isNetworkAvailable(context)) {
            try {
                logger.info(("Send a heartbeat packet..."));
                // Sent through toBytes, so the heartbeat goes out unencrypted with an empty body
                // and zero length fields.
                ConnectionFacade.getInstance(context)
                        .sendAsync(PacketFactory.createHeartbeatPacket().toBytes());
            } catch (Exception e) {
                logger.warn("Send a heartbeat packet error");
            }
            // Rescheduled even after a failed send, so one error does not end the chain.
            scheduler.scheduleNextHeartbeat(context);
        } else {
            logger.info("newtork is unavalable, forced disconnect now ");
            ConnectionFacade.getInstance(context).disconnect();
            scheduler.heartbeatEnabled = false;
            ConnectionFacade.getInstance(context).setSuspended(false);
        }
    }
}

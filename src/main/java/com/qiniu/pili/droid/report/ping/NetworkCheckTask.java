/*
 * Runs on a background thread after a network broadcast, and starts a report only when the current
 * network key differs from the service's stored key and the service is not busy.
 */
package com.qiniu.pili.droid.report.ping;

import com.qiniu.pili.droid.report.util.ReportUtils;

class NetworkCheckTask implements Runnable {
    final NetworkReceiver receiver;

    NetworkCheckTask(NetworkReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        if (ReportUtils.currentNetworkKey().equals(receiver.service.networkKey))
            return;
        if (!receiver.service.isBusy())
            receiver.service.report();
    }
}

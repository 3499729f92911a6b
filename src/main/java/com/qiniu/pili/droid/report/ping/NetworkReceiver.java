/*
 * Receives broadcasts for a ReportService and hands each one to a NetworkCheckTask on AsyncTask's
 * background executor, so onReceive itself returns at once.
 */
package com.qiniu.pili.droid.report.ping;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

class NetworkReceiver extends BroadcastReceiver {

    final ReportService service;

    NetworkReceiver(ReportService svc) {
        service = svc;
    }

    @Override
        public void onReceive(Context context, Intent intent) {
            AsyncTask.execute(new NetworkCheckTask(this));
        }
}

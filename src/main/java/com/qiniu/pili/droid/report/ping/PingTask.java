/*
 * Pings each given host in turn and hands the whole list of results to the service in one call.
 */
package com.qiniu.pili.droid.report.ping;

import com.qiniu.pili.droid.report.util.ReportUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

class PingTask implements Runnable {

    final ReportService service;
    final String[] hosts;

    PingTask(ReportService svc, String[] hs) {
        service = svc;
        hosts = hs;
    }

    @Override
    public void run() {
        // With no current key set, nothing is pinged or stored.
        if (ReportUtils.isBlank(service.currentKey))
            return;

        List<PingResult> results = new ArrayList<PingResult>();
        for (String host: hosts) {
            String url = String.format(Locale.US, "http://%s:%d/%s",
                    host, 1230, "ping");
            results.add(service.pinger.ping(url, 1 << 16));
        }
        service.storeResults(results);
    }
}

/*
 * Orders PingResult objects by ascending latency, so a sort puts the fastest result first.
 */
package com.qiniu.pili.droid.report.ping;

import java.util.Comparator;

class LatencyComparator implements Comparator {

    final ReportService service;

    LatencyComparator(ReportService svc) {
        service = svc;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareLatency((PingResult) o1, (PingResult) o2);
    }

    public int compareLatency(PingResult r1, PingResult r2) {
        // Returns -1, 0 or 1; equal latencies compare as 0.
        if (r1.latency < r2.latency)
            return -1;
        else if (r1.latency == r2.latency)
            return 0;
        else
            return 1;
    }
}

// Stand-in for the Qiniu streaming SDK (PLDroidMediaStreaming core, served by no registry): the service that pings
// each group of hosts when the network changes and keeps the fastest first. Here the results stay
// on the device (nothing is sent to Qiniu).
package com.qiniu.pili.droid.report.ping;

import com.qiniu.pili.droid.report.util.ReportUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ReportService {
    final Map<String, String[]> hostGroups = new HashMap<>();
    final Map<String, HostEntry[]> bestHosts = new HashMap<>();
    final Pinger pinger = new TcpPinger();
    final ThrottleGate throttleGate = new ThrottleGate();
    final int throttleSeconds = 30;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    volatile boolean reporting = false;
    volatile String networkKey;
    volatile String currentKey;
    private List<PingResult> lastResults = new ArrayList<>();

    boolean isBusy() {
        return reporting || throttleGate.busy;
    }

    synchronized void report() {
        if (reporting) {
            return;
        }
        reporting = true;
        networkKey = ReportUtils.currentNetworkKey();
        currentKey = networkKey;
        executor.execute(new ReportTask(this));
    }

    synchronized void storeResults(List<PingResult> results) {
        lastResults = results;
    }

    /** Pings the hosts and orders them by latency, the fastest first; failed pings are left out. */
    HostEntry[] buildEntries(String[] hosts) {
        new PingTask(this, hosts).run();
        List<PingResult> results;
        synchronized (this) {
            results = new ArrayList<>(lastResults);
        }
        results.removeIf(r -> r == null || r.reason != null);
        Collections.sort(results, new LatencyComparator(this));
        HostEntry[] entries = new HostEntry[results.size()];
        for (int i = 0; i < entries.length; i++) {
            entries[i] = new HostEntry(results.get(i).address, results.get(i).host);
        }
        return entries;
    }

    synchronized void saveEntries(String group, HostEntry[] entries, int length) {
        bestHosts.put(group, entries);
    }
}

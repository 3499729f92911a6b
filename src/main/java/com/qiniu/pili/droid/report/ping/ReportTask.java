/*
 * For every host group, ranks the group's hosts and saves the chosen entries under the group key,
 * then clears the reporting flag and calls the throttle gate.
 */
package com.qiniu.pili.droid.report.ping;

import java.util.HashMap;
import java.util.Map;

class ReportTask implements Runnable {

    final ReportService service;

    ReportTask(ReportService svc) {
        service = svc;
    }

    @Override
    public void run() {

        // Loops over a copy of the map, so later changes to the service's map do not disturb this
        // loop.
        Map<String, String[]>hostGroups = new HashMap<String, String[]>(service.hostGroups);
        for(final Map.Entry<String, String[]> entry: hostGroups.entrySet()) {
            HostEntry[] bestHosts = service.buildEntries(entry.getValue());
            service.saveEntries(entry.getKey(), bestHosts, 1<<16);
        }
        service.reporting = false;
        service.throttleGate.throttle(service.throttleSeconds, new ServiceStopTask(this));
    }
}

/*
 * Caches address lists per host name. update replaces the whole cache, while lookup and
 * getHostNames read it, all synchronized on the instance.
 */
package com.qiniu.pili.droid.streaming.zeus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class DnsManager {

    public static final String[] defaultHosts = new String[]{
            "p1.dns-z1.example",
            "p2.dns-z1.example",
            "p3.dns-z1.example"};
    private final HashMap<String, HostResult> cache = new HashMap<>();
    /**
     * Defaults to 86400; update stores a new value but nothing here reads it.
     */
    private int ttl = 24 * 3600;


    synchronized void update(ArrayList<String> hostNamesIspAll, HashMap<String, ArrayList<String>> hostNamesIspTTL, int ttl) {
        // Cleared first so that names absent from the new data disappear.
        cache.clear();
        for (Map.Entry<String, ArrayList<String>> entry : hostNamesIspTTL.entrySet()) {
            cache.put(entry.getKey(), new HostResult(entry.getValue().toArray(new String[entry.getValue().size()])));
        }
        // host names without an address list
        for (String hostName : hostNamesIspAll) {
            // Runs after the address entries, so a name present in both maps ends with a null
            // result.
            cache.put(hostName, new HostResult(null));
        }
        this.ttl = ttl;
    }


    synchronized HostResult lookup(String hostName) {
        return cache.get(hostName);
    }

    public synchronized ArrayList<String> getHostNames() {
        return new ArrayList<>(cache.keySet());
    }
}

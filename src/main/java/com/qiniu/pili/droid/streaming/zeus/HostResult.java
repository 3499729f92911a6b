/*
 * Wraps a host address array, distinguishing a missing list (null) from an empty one.
 */
package com.qiniu.pili.droid.streaming.zeus;

public final class HostResult {

    public final String[] hosts;

    public HostResult(String[] hosts) {
        this.hosts = hosts;
    }

    public boolean isNull() {
        return hosts == null;
    }

    public boolean isEmpty() {
        return hosts != null && hosts.length == 0;
    }

}

package com.qiniu.pili.droid.streaming.zeus;

import com.android.internal.util.Predicate;

public final class HostResult {

    public final String[] hosts;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public HostResult(String[] hosts) {
        this.hosts = hosts;
    }

    /**
     * A null list marks a name known without addresses, which isEmpty keeps separate from an empty
     * array.
     */
    public boolean isNull() {
        return hosts == null;
    }

    public boolean isEmpty() {
        return hosts != null && hosts.length == 0;
    }

}

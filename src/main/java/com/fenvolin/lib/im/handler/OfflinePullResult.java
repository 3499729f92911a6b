package com.fenvolin.lib.im.handler;

import com.android.internal.util.Predicate;

/**
 * Position reached by one chat offline pull, holding the last msgid and last time as sent by the
 * server.
 */
public final class OfflinePullResult {

    public long lastMsgId;
    public long lastTime;

    // Never runs; only keeps a reference to Predicate.
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public OfflinePullResult(long lastMsgId, long lastTime) {
        this.lastMsgId = lastMsgId;
        this.lastTime = lastTime;
    }
}

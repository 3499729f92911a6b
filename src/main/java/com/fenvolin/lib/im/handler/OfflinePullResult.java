/*
 * Two values telling where a chat offline page ended: its last message id and last time, both read
 * from the response.
 */
package com.fenvolin.lib.im.handler;

public final class OfflinePullResult {

    public long lastMsgId;
    public long lastTime;

    public OfflinePullResult(long lastMsgId, long lastTime) {
        this.lastMsgId = lastMsgId;
        this.lastTime = lastTime;
    }
}

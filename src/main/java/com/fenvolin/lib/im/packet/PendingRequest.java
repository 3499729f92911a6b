/*
 * Mutable record of one tracked request: its sequence id, a "cmd:subCmd" key and its send time.
 */
package com.fenvolin.lib.im.packet;

final class PendingRequest {
    public int  seqId;
    public String key;   // cmd + ":" + subCmd
    public long sentTime;
}

/*
 * Records each outgoing request in a static map keyed by its packet number. Each entry stores a
 * "cmd:subCmd" key and a send time taken from SystemClock.elapsedRealtime(), which keeps counting
 * through deep sleep.
 */
package com.fenvolin.lib.im.packet;

import android.os.SystemClock;

import com.fenvolin.lib.im.report.ImHelper;
import com.fenvolin.lib.log.Logger2;

import java.util.HashMap;
import java.util.Map;

public class RequestTracker {

    private static Logger2 logger = ImHelper.getLogger();

    private static final Map<Integer, PendingRequest> pending = new HashMap<>();

    public static void track(Packet request) {
        PendingRequest pr = new PendingRequest();
        pr.seqId    = request.packetNum;
        pr.key      = request.cmd + ":" + request.subCmd;
        pr.sentTime = SystemClock.elapsedRealtime();

        // A repeated packetNum replaces the earlier entry, since HashMap.put overwrites the value
        // for an existing key.
        pending.put(request.packetNum, pr);
    }
}

/*
 * Pending retry entry holding the packet, the handler passed with it, and the number of resends so
 * far. The count starts at 0 and PacketRetryManager compares it with packet.flags.
 */
package com.fenvolin.lib.im;

import com.fenvolin.lib.im.handler.ResponseHandler;
import com.fenvolin.lib.im.packet.Packet;

class RetryRequest {
    public int retryCount;
    public Packet packet;
    public ResponseHandler handler;

    public RetryRequest(Packet packet, ResponseHandler handler) {
        this.packet = packet;
        this.handler = handler;
    }
}

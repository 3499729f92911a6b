package com.fenvolin.lib.im.handler;

import com.fenvolin.lib.im.packet.Packet;
import com.qualator.framework.annotation.Export;

/**
 * Handler whose parsed result is the reply packet itself, unchanged. Subclasses override
 * handlePush (which deliverResult calls) to act on the raw reply.
 */
@Export
public class PassThroughHandler implements ResponseHandler<Packet> {

    @Override
    public Packet parseResponse(Packet response) {
        return parsePacket(response);
    }

    @Override
    public void deliverResult(Packet result) {
        handlePush(result);
    }

    /**
     * Told of the raw reply.
     */
    public void handlePush(Packet result) {
    }

    @Override
    public void onErrorCode(int code) {

    }

    @Override
    public void onError(int code, String desc) {

    }

    public Packet parsePacket(Packet packet) {
        return packet;
    }
}

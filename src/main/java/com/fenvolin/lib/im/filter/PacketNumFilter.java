package com.fenvolin.lib.im.filter;

import com.fenvolin.lib.im.packet.Packet;

/**
 * Takes the answer to one request: the server echoes the request's packetNum as seq.
 */
public class PacketNumFilter implements PacketFilter {
    private int packetNum;

    public PacketNumFilter(int packetNum) {
        this.packetNum = packetNum;
    }

    @Override
    public boolean accept(Packet packet) {
        return packet.packetNum == this.packetNum;
    }
}

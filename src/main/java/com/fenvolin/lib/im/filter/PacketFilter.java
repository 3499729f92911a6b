package com.fenvolin.lib.im.filter;

import com.fenvolin.lib.im.packet.Packet;

/**
 * Decides which received packets a queue or listener takes.
 */
public interface PacketFilter {
    boolean accept(Packet packet);
}

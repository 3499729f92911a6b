/*
 * Combines filters with a logical AND and stops at the first one that rejects; null entries are
 * skipped, and with no filters every packet is accepted.
 */
package com.fenvolin.lib.im.filter;

import com.fenvolin.lib.im.packet.Packet;

/**
 * Takes a packet only when every given filter takes it.
 */
public class EventRoute implements PacketFilter {
    private PacketFilter[] filters;

    public EventRoute(PacketFilter... filters) {
        this.filters = filters;
    }

    @Override
    public boolean accept(Packet packet) {
        for (PacketFilter filter : filters) {
            if (filter != null && !filter.accept(packet)) {
                return false;
            }
        }
        return true;
    }
}

/*
 * Pairs a listener with an optional filter; dispatch forwards a packet to the listener only when
 * the filter is null or accepts it.
 */
package com.fenvolin.lib.im.dispatch;

import com.fenvolin.lib.im.filter.PacketFilter;
import com.fenvolin.lib.im.packet.Packet;

public class FilteredListener {
    private PacketListener listener;
    private PacketFilter filter;

    public FilteredListener(PacketListener listener, PacketFilter filter) {
        this.listener = listener;
        this.filter = filter;
    }

    public void dispatch(Packet packet) {
        if (filter == null || filter.accept(packet)) {
            listener.onPacket(packet);
        }
    }
}

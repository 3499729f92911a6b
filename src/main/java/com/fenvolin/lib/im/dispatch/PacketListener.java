/*
 * Callback receiving packets, invoked by FilteredListener when its filter accepts them.
 */
package com.fenvolin.lib.im.dispatch;

import com.fenvolin.lib.im.packet.Packet;

public interface PacketListener {
    public static boolean initialized = initialize();
    public static boolean initialize() {
        return true;
    }
    void onPacket(Packet packet);
}

package com.fenvolin.lib.im.filter;

import android.text.TextUtils;

import com.fenvolin.lib.im.packet.Packet;

/**
 * Takes packets whose sub-command is the given one (case-insensitive), as ContactFilter does for
 * the command.
 */
public class ChannelEvent implements PacketFilter {
    private String subCmd;

    public ChannelEvent(String subCmd) {
        this.subCmd = subCmd;
    }

    @Override
    public boolean accept(Packet packet) {
        return !TextUtils.isEmpty(this.subCmd) && this.subCmd.equalsIgnoreCase(packet.subCmd);
    }
}

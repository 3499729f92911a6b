/*
 * Delivers one packet to every filtered listener registered on the dispatcher instance current at
 * run time, not at submission. An exception from one listener is logged with the packet's subCmd
 * and does not stop the others.
 */
package com.fenvolin.lib.im.dispatch;

import com.fenvolin.lib.im.packet.Packet;
import com.fenvolin.lib.im.report.ImHelper;
import com.fenvolin.lib.log.Logger2;

class PacketDispatchTask implements Runnable {
    private Logger2 logger;
    private Packet packet;

    public PacketDispatchTask(Packet packet) {
        logger = ImHelper.getLogger();
        this.packet = packet;
    }

    @Override
    public void run() {
        for (FilteredListener fLsn : PacketDispatcher.getInstance().listeners.values()) {
            try {
                fLsn.dispatch(this.packet);
            } catch (Exception e) {
                this.logger.error("process packet(" + this.packet.subCmd + ") error", e);
            }
        }
    }
}

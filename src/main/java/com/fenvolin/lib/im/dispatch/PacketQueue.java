/*
 * Bounded buffer of packets that pass its filter, filled by the receiving thread and drained by
 * consumers polling with a timeout.
 */
package com.fenvolin.lib.im.dispatch;

import com.fenvolin.lib.im.IMConstants;
import com.fenvolin.lib.im.filter.PacketFilter;
import com.fenvolin.lib.im.packet.Packet;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

public class PacketQueue {
    private PacketDispatcher dispatcher;
    private boolean closed = false;
    private BlockingQueue<Packet> queue;
    private PacketFilter filter;

    public PacketQueue(PacketDispatcher dispatcher, PacketFilter filter) {
        this(dispatcher, filter, IMConstants.DELAY_SHORT_MS);
    }

    protected PacketQueue(PacketDispatcher dispatcher, PacketFilter filter, int capacity) {
        this.dispatcher = dispatcher;
        this.filter = filter;
        this.queue = new ArrayBlockingQueue<>(capacity);
    }

    public Packet pollPacket(long wait) {
        try {
            return this.queue.poll(wait, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            // Null on timeout or interruption.
            return null;
        }
    }

    public void offerPacket(Packet packet) {
        if (packet != null) {
            // A null filter accepts every packet.
            if (this.filter == null || this.filter.accept(packet)) {
                // Drop the oldest packets until the new one fits
                while (!this.queue.offer(packet)) {
                    // Example: with capacity 2 holding A and B, offering C removes A and the queue
                    // then holds B and C.
                    this.queue.poll();
                }
            }
        }
    }
}

/*
 * Process-wide registry of packet queues and listeners, stored in concurrent collections so the
 * receiving and dispatch threads can iterate them while others register or remove entries.
 */
package com.fenvolin.lib.im.dispatch;

import com.fenvolin.lib.im.filter.PacketFilter;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

public class PacketDispatcher {
    private static PacketDispatcher instance = new PacketDispatcher();

    public final Collection<PacketQueue> queues;
    public final Map<PacketListener, FilteredListener> listeners;

    public PacketDispatcher() {
        this.queues = new ConcurrentLinkedQueue<>();
        this.listeners = new ConcurrentHashMap<>();
    }

    public static PacketDispatcher getInstance() {
        return instance;
    }

    public static PacketDispatcher reset() {
        // Swaps in an empty instance; holders of the old one keep a registry that no longer
        // receives packets.
        instance = new PacketDispatcher();
        return instance;
    }

    public PacketQueue createQueue(PacketFilter filter) {
        PacketQueue sis = new PacketQueue(this, filter);
        this.queues.add(sis);
        return sis;
    }

    public Collection<PacketQueue> getQueues() {
        return this.queues;
    }

    public void removeQueue(PacketQueue sis) {
        this.queues.remove(sis);
    }

    public void addListener(PacketListener listener, PacketFilter filter) {
        if (listener != null) {
            FilteredListener fLsn = new FilteredListener(listener, filter);
            // Keyed by listener, so adding the same listener again replaces its filter; a null
            // listener is ignored.
            this.listeners.put(listener, fLsn);
        }
    }

    public void clearListeners() {
        this.listeners.clear();
    }
}

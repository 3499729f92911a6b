/*
 * Receives connection events and raw messages from ConnectHelper, relays lifecycle events to
 * ImSessionManager, and turns each message into a Packet. Every packet goes first into each
 * PacketQueue of the current dispatcher, then to a PacketDispatchTask on a single daemon thread,
 * so listeners see packets in arrival order. The executor is replaced on each IM login, and
 * onConnect replaces the dispatcher, dropping its queues and listeners.
 */
package com.fenvolin.lib.im.dispatch;

import android.content.Context;

import com.fenvolin.lib.im.ImLifecycleCallback;
import com.fenvolin.lib.im.ImSessionManager;
import com.fenvolin.lib.im.packet.Packet;
import com.fenvolin.lib.im.report.ImHelper;
import com.fenvolin.lib.log.Logger2;
import com.qualator.lib.connect.ConnectHelper;
import com.qualator.lib.connect.ConnectListener;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class ImConnector implements ConnectListener {
    ConnectHelper connection;
    private ExecutorService executor;
    private Logger2 logger = ImHelper.getLogger();

    private final AtomicInteger threadIndex = new AtomicInteger(0);
    int processorId = 0;
    private int sequence = 0;

    private ImLifecycleCallback imListener = new ConnectivityListener(this);

    public ImConnector(Context context) {
        connection = ConnectHelper.getInstance(context);
        ImSessionManager.getInstance().addListener(imListener);
    }

    private void resetExecutor() {
        ExecutorService previous = this.executor;
        // The index keeps rising across logins, e.g. 0 for the first executor and 1 for the next,
        // even though other callbacks reset processorId to 0.
        this.processorId = this.threadIndex.getAndIncrement();
        this.executor = Executors.newSingleThreadExecutor(new DaemonThreadFactory(this));
        if (previous != null) {
            // Shut down only after the new executor exists; already-submitted tasks still finish
            // while new packets go to the new thread.
            previous.shutdown();
        }
    }

    @Override
    public void onConnect() {
        ImSessionManager.getInstance().notifyStartConnect();
        this.processorId = 0;
        PacketDispatcher.reset();
    }

    @Override
    public void onIMLogin() {
        // Restarts the count that onHeartBeatStart reports before incrementing: 0 on the first
        // heartbeat after login, then 1.
        sequence = 0;
        resetExecutor();
        ImSessionManager.getInstance().scheduleLogout(false);
    }

    @Override
    public void onDisconnect() {
        ImSessionManager.getInstance().notifySocketClosed();
        processorId = 0;
    }

    @Override
    public void onHeartBeatStart() {
        ImSessionManager.getInstance().notifyReconnect(sequence);
        this.sequence++;
        this.processorId = 0;
    }

    @Override
    public void onHeartBeatStop() {
        ImSessionManager.getInstance().notifyReconnecting();
        this.processorId = 0;
    }

    @Override
    public void onMessage(byte[] data) {
        Packet packet = new Packet();
        try {
            packet.parse(data);
        } catch (Exception e) {
            logger.error("received data can not build packet", e);
            // Unparseable data is logged and dropped; no queue or listener sees it.
            return;
        }
        if (packet != null) {
            this.logger.debug("receive a packet :[ " + packet.toString() + "]");
            for (PacketQueue queue: PacketDispatcher.getInstance().getQueues()) {
                queue.offerPacket(packet);
            }
            if (this.executor == null) {
                // Creates an executor lazily when a message arrives before any IM login.
                resetExecutor();
            }
            this.executor.submit(new PacketDispatchTask(packet));
        }
    }
}

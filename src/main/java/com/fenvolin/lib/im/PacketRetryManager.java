/*
 * Singleton that resends packets, while their flags value allows, until a response arrives or the
 * allowance runs out. scheduleRetry records a pending request keyed by packet number and posts a
 * delayed message to a HandlerThread. RetryHandler turns that message into a call to resendPacket,
 * and removeRequest drops the entry when a response arrives. The thread starts lazily when a retry
 * is scheduled and is quit whenever the pending map becomes empty.
 */
package com.fenvolin.lib.im;

import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.fenvolin.lib.im.handler.ResponseHandler;
import com.fenvolin.lib.im.packet.Packet;
import com.fenvolin.lib.im.report.ImHelper;
import com.fenvolin.lib.log.Logger2;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PacketRetryManager {
    private Logger2 logger;
    /**
     * Keyed by packet number. It is a concurrent map because resendPacket reads it from the retry
     * thread without the lock.
     */
    private Map<Integer, RetryRequest> pendingRequests;
    private Looper retryLooper;
    private RetryHandler retryHandler;

    private static PacketRetryManager instance;

    private PacketRetryManager() {
        logger = ImHelper.getLogger();
        pendingRequests = new ConcurrentHashMap<Integer, RetryRequest>();
    }

    public static synchronized PacketRetryManager getInstance() {
        if (instance == null) {
            instance = new PacketRetryManager();
        }
        return instance;
    }

    /**
     * flags is the retry allowance: a null packet or flags 0 returns false without recording
     * anything. A packet number already pending reuses its entry, so retryCount keeps counting
     * across calls. With flags 3, retries are posted while retryCount is 0, 1 or 2; the next call
     * removes the entry and returns false.
     */
    public synchronized boolean scheduleRetry(Packet packet, ResponseHandler responseHandler) {
        if (packet == null || packet.flags == 0)
            return false;

        RetryRequest retryRequest = pendingRequests.get(packet.packetNum);
        if (retryRequest == null) {
            retryRequest = new RetryRequest(packet, responseHandler);
            pendingRequests.put(packet.packetNum, retryRequest);
        }

        if (retryRequest.retryCount < packet.flags) {
            if (retryLooper == null) {
                startRetryThread();
            }
            Message msg = retryHandler.obtainMessage(RetryHandler.RETRY_FIRE);
            // what is replaced by the packet number, which RetryHandler reads back.
            msg.what = packet.packetNum;
            retryHandler.sendMessageDelayed(msg, computeRetryDelay(retryRequest.retryCount));
            return true;
        }

        pendingRequests.remove(packet.packetNum);
        if (pendingRequests.size() == 0) {
            stopRetryThread();
        }
        return false;
    }

    public synchronized void removeRequest(Packet packet) {
        if (packet == null || packet.flags == 0)
            return;

        // Unknown packet numbers are ignored, so a late or duplicate response does nothing.
        if (pendingRequests.keySet().contains(packet.packetNum)) {
            pendingRequests.remove(packet.packetNum);
            logger.info("receive response then remove packet request, packet[" + packet.toString() + "]");
            if (pendingRequests.size() == 0) {
                stopRetryThread();
            }
        }
    }

    /**
     * Counts the attempt and resends through ChatMessageSender; this method does not post a
     * further retry itself. An entry removed in the meantime makes the call do nothing.
     */
    void resendPacket(int packetNum) {
        RetryRequest retryRequest = pendingRequests.get(packetNum);

        if (retryRequest != null) {
            retryRequest.retryCount++;
            ChatMessageSender.getInstance().sendPacket(retryRequest.packet, retryRequest.handler);
            logger.debug("resend packet, packet[" + retryRequest.packet + "]");
        }
    }

    // 5 seconds per previous retry plus up to 5 seconds of random jitter
    private long computeRetryDelay(int delay) {
        // For example, retryCount 2 gives 10000 ms plus 0 to 4999 ms, so 10 to just under 15
        // seconds.
        long totalDelay = delay * 5 * 1000L;
        totalDelay += (int)(Math.random() * 5.0 * 1000.0);
        return totalDelay;
    }

    private void startRetryThread() {
        HandlerThread thread = new HandlerThread("retry");
        thread.start();
        retryLooper = thread.getLooper();
        retryHandler = new RetryHandler(this, retryLooper);
    }

    /**
     * Nulling the looper makes the next scheduleRetry start a fresh thread.
     */
    private void stopRetryThread() {
        if (retryLooper != null) {
            retryHandler.removeMessages(RetryHandler.RETRY_FIRE);
            retryLooper.quit();
            retryLooper = null;
        }
    }
}

/*
 * Carries one packet from the caller to the server on the IM executor. run refuses when the
 * session has no uid and may block until a connection appears. It then sends media types 1 and 100
 * at once; for image (2) or audio (3) it uploads the content first, and the upload callback sends
 * later. sendPacketNow opens a response queue for the packet number and sub-command, writes the
 * bytes and blocks up to the packet's timeout for a reply. It then reports success, reports a
 * status error, or hands the packet to PacketRetryManager. Errors reach the caller through
 * onSendError, which swaps in text from ErrorCodeManager.
 */
package com.fenvolin.lib.im;

import android.text.TextUtils;

import com.fenvolin.lib.im.body.AudioMsgBody;
import com.fenvolin.lib.im.body.ImageMsgBody;
import com.fenvolin.lib.im.dispatch.PacketDispatcher;
import com.fenvolin.lib.im.dispatch.PacketQueue;
import com.fenvolin.lib.im.filter.ChannelEvent;
import com.fenvolin.lib.im.filter.EventRoute;
import com.fenvolin.lib.im.filter.PacketNumFilter;
import com.fenvolin.lib.im.handler.ResponseHandler;
import com.fenvolin.lib.im.packet.Packet;
import com.fenvolin.lib.im.packet.RequestTracker;
import com.fenvolin.lib.im.packet.SendMessagePacket;
import com.fenvolin.lib.im.report.ImHelper;
import com.fenvolin.lib.im.report.UploadHelper;
import com.jalnelix.live.base.tools.NetworkUtils;
import com.fenvolin.lib.log.Logger;
import com.qualator.lib.connect.ConnectHelper;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class PacketSendTask implements Runnable {
    Logger logger = ImHelper.getLogger();

    private static PacketRetryManager packetSender = PacketRetryManager.getInstance();

    // Locks of tasks waiting for the connection, keyed by packet number.
    private static Map<String, Object> pendingWaiters = new ConcurrentHashMap<String, Object>();

    /**
     * Registered with the session manager once, when the class loads.
     */
    private static ChatTask connectionListener = new ChatTask();

    ResponseHandler callback;

    private Packet packet;

    /**
     * Per-task monitor this task sleeps on while waiting for a connection; notifyWaiters wakes it.
     */
    private Object waitLock = new Object();

    static {
        ImSessionManager.getInstance().addListener(connectionListener);
    }

    public PacketSendTask(Packet packet, ResponseHandler callback) {
        this.packet = packet;
        this.callback = callback;
    }

    private void dispatchPacket(Packet packet) {
        sendPacketNow(packet);
    }

    void dispatchMessage(SendMessagePacket packet) {
        sendPacketNow(packet);
    }

    private void sendImageMessage(final SendMessagePacket packet) {
        final IMMessage message = packet.getMessage();
        ImageMsgBody body = (ImageMsgBody) packet.getMessage().mMsgBody;
        if (body == null
                || TextUtils.isEmpty(body.getLocalPath())
                || !new File(body.getLocalPath()).exists()) {
            onSendError(-1, "Message is not legitimate or File not found(" + (body == null ? null : body.getLocalPath()) + ")");
            return;
        }
        // A remote path means the image is already uploaded, so the upload is skipped and progress
        // jumps straight to 100.
        if (!TextUtils.isEmpty(body.getRemotePath())) {
            message.mProgress = 100;
            if (callback != null) {
                callback.onProgress(message.mProgress);
            }
            sendPacketNow(packet);
            return;
        }

        final ImageMsgBody finalBody = body;
        // Sending continues in PictureUploadCallback, which calls sendPacketNow once the upload
        // returns a URL.
        UploadHelper.uploadImage(ImClient.getInstance().getContext(),
                finalBody.getLocalPath(),
                new PictureUploadCallback(this, finalBody, message, packet));
    }

    private void sendAudioMessage(final SendMessagePacket packet) {
        final IMMessage message = packet.getMessage();
        AudioMsgBody body = (AudioMsgBody) packet.getMessage().mMsgBody;
        if (body == null
                || TextUtils.isEmpty(body.getLocalAudioPath())
                || !new File(body.getLocalAudioPath()).exists()) {
            onSendError(-1, "Message is not legitimate or File not found(" + (body == null ? null : body.getLocalAudioPath()) + ")");
            return;
        }
        // Same shortcut as for images: an existing remote audio path skips the upload.
        if (!TextUtils.isEmpty(body.getRemoteAudioPath())) {
            message.mProgress = 100;
            if (callback != null) {
                callback.onProgress(message.mProgress);
            }
            sendPacketNow(packet);
            return;
        }
        final AudioMsgBody finalBody = body;
        UploadHelper.uploadAudio(ImClient.getInstance().getContext(),
                finalBody.getLocalAudioPath(),
                new AudioUploadCallback(this, finalBody, message, packet));
    }

    void sendPacketNow(Packet packet) {
        PacketQueue packetQueue = null;
        try {
            // The queue is created before the bytes go out, so it exists by the time a reply can
            // arrive; it matches on both packet number and sub-command.
            packetQueue = PacketDispatcher.getInstance().createQueue(
                    new EventRoute(
                            new PacketNumFilter(packet.packetNum),
                            new ChannelEvent(packet.subCmd)
                    )
            );
            RequestTracker.track(packet);
            ConnectHelper.getInstance(ImClient.getInstance().getContext()).sendData(packet.toBytes());
            logger.debug("send a packet:[" + packet.toString() + "]");
            // Only a heartbeat sent with a callback skips the wait, and it gets its own packet
            // parsed as the result. Every other packet, including a heartbeat without a callback,
            // blocks for the reply.
            if (packet.isNotHeartbeat() || callback == null) {
                Packet response = packetQueue.pollPacket(packet.timeout);
                PacketDispatcher.getInstance().removeQueue(packetQueue);
                // Set to null so the catch block does not remove the queue a second time.
                packetQueue = null;
                // Outcomes: a reply with status 200000 succeeds, and any other status goes to
                // onSendError with that status. No reply to a heartbeat counts as success. No
                // reply to any other packet falls through to the retry branch.
                if (response != null || !packet.isNotHeartbeat()) {
                    if (response == null || response.statusCode == 200000) {
                        packetSender.removeRequest(packet);
                        if (callback != null) {
                            callback.deliverResult(callback.parseResponse(response));
                        }
                    } else {
                        logger.error("response error(" + response.toString() + ")");
                        onSendError(response.statusCode, "Request success but status code is not 200000");
                    }
                } else {
                    // Asks for a reconnect. If PacketRetryManager accepts the packet, the caller
                    // hears nothing yet; otherwise the caller gets error 2.
                    ConnectHelper.getInstance(ImClient.getInstance().getContext()).connect();
                    if (packetSender.scheduleRetry(packet, callback)) {
                        logger.info("has insert one packet request to retry, please wait, packet:[" + packet.toString() + "]");
                    } else {
                        logger.error("did not receive response from server for packet:[" + packet.toString() + "]");
                        onSendError(2, "did not receive response from server for packet:[" + packet.toString() + "]");
                    }
                }
            } else {
                PacketDispatcher.getInstance().removeQueue(packetQueue);
                packetQueue = null;
                callback.deliverResult(callback.parseResponse(packet));
            }
        } catch (Exception e) {
            // packetQueue is non-null here only when the exception came before the queue was
            // removed.
            if (packetQueue != null) {
                PacketDispatcher.getInstance().removeQueue(packetQueue);
            }
            logger.warn("send packet error", e);
            onSendError(-1, e.getMessage());
        }
    }

    @Override
    public void run() {
        // Checked before waiting, so a logged-out session fails at once instead of waiting for a
        // connection.
        if (ImSessionManager.getInstance().isUidZero()) {
            onSendError(1, "user has logout");
            return;
        }

        waitForConnection(packet.needsAck);

        // Checked again after the wait, which can end by timeout or skip waiting when there is no
        // network; code 0 reports the missing connection.
        if (!ImSessionManager.getInstance().isLoggedIn()) {
            onSendError(0, "The connection is not established");
        } else {
            switch (packet.mediaType) {
                case 1: {
                    dispatchMessage((SendMessagePacket) packet);
                    break;
                }
                case 2: {
                    sendImageMessage((SendMessagePacket) packet);
                    break;
                }
                case 3: {
                    sendAudioMessage((SendMessagePacket) packet);
                    break;
                }
                case 100: {
                    dispatchPacket(packet);
                    break;
                }
                default:
                    onSendError(-1, "unSupport msg type, need to check:" + packet.mediaType);
                    break;
            }
        }
    }

    /**
     * The caller receives the text from ErrorCodeManager; originalMessage is only logged. Without
     * a callback, the error is only logged.
     */
    void onSendError(int errorCode, String originalMessage) {
        if (callback != null) {
            String errorMessage = ErrorCodeManager.getErrorMessage(errorCode);
            switch (errorCode) {
                default:
                    callback.onError(errorCode, errorMessage);
                    break;
            }
        }
        logger.error("send packet error[" + originalMessage + "(" + errorCode + ")]");
    }

    /**
     * Returns at once when the connection is up, when there is no network, or for packets that
     * need no ack. Otherwise it sleeps up to 4 × DELAY_LONG_MS or until notifyWaiters wakes it.
     */
    private void waitForConnection(boolean needsAck) {
        if (!ImSessionManager.getInstance().checkConnection()) {
            logger.error("Connection has not been established, wait for connection establishment");
            if (!NetworkUtils.isNetworkAvailable(ImClient.getInstance().getContext())) {
                logger.error("No available network connection , message send canceled");
                return;
            }
            if (needsAck) {
                synchronized (waitLock) {
                    // Registered while holding waitLock, and notifyWaiters must take the same
                    // lock, so a notify cannot slip in between registration and wait(). A
                    // packetNum of 0 is not registered, so such a wait always runs to the timeout.
                    registerWaiter(packet.packetNum, waitLock);
                    try {
                        waitLock.wait(4 * IMConstants.DELAY_LONG_MS);
                        logger.info("wait send message time out");
                    } catch (InterruptedException e) {
                    }
                }
            }
        }
    }

    /**
     * Wakes every registered waiter and empties the map. Two tasks with the same packet number
     * share one key, so only the one registered later is woken and the other waits out its
     * timeout.
     */
    public static void notifyWaiters() {
        if (pendingWaiters != null && pendingWaiters.size() > 0) {
            for (Object waiter : pendingWaiters.values()) {
                synchronized (waiter) {
                    waiter.notify();
                }
            }
            pendingWaiters.clear();
        }
    }

    private synchronized void registerWaiter(long packetNum, Object waitLock) {
        if (packetNum != 0 && waitLock != null) {
            pendingWaiters.put("" + packetNum, waitLock);
        }
    }

}

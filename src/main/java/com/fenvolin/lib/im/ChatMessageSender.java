/*
 * Prepares outgoing chat messages and reconciles the local copy with the server's reply. Both send
 * methods fill in a missing ID and time, save the message, mark it as sending (status 3), and hand
 * an acknowledged SendMessagePacket to sendPacket. sendPacket stamps the session uid on the packet
 * and queues a PacketSendTask on the IM executor. The wrapping callback later calls back into this
 * class: handleSendResponse or handleGroupSendResponse on a reply, and handleSendFailure on an
 * error. Each of these updates both the in-memory message and its database row keyed by msg_id,
 * where status 1 means delivered and 2 means failed.
 */
package com.fenvolin.lib.im;

import android.content.ContentValues;

import com.fenvolin.lib.im.db.ChatDatabase;
import com.fenvolin.lib.im.packet.Packet;
import com.fenvolin.lib.im.packet.SendMessagePacket;
import com.fenvolin.lib.im.report.EventBuilder;
import com.fenvolin.lib.im.report.ImEventReporter;
import com.fenvolin.lib.im.report.ImHelper;
import com.fenvolin.lib.im.report.util.ImTaskExecutor;
import com.fenvolin.lib.im.wire.group.CGroupMsgSendResp;
import com.fenvolin.lib.im.wire.msg.CMsgSendResp;
import com.fenvolin.lib.im.handler.ResponseHandler;
import com.fenvolin.lib.log.Logger;

import java.util.HashMap;
import java.util.Map;

class ChatMessageSender {

    /**
     * Created lazily by the synchronized getInstance, so concurrent first calls still share one
     * sender.
     */
    private static ChatMessageSender instance;

    private Logger logger = ImHelper.getLogger();

    private ChatMessageSender() {
    }

    public synchronized static ChatMessageSender getInstance() {
        if (instance == null) {
            instance = new ChatMessageSender();
        }
        return instance;
    }

    /**
     * Stamps the uid of the session current at this call before queuing; a null packet throws
     * instead of being queued.
     */
    public void sendPacket(Packet packet, ResponseHandler callback) {
        if (packet == null) {
            throw new RuntimeException("packet must be null");
        }
        packet.uid = ImSessionManager.getInstance().getUid();
        ImTaskExecutor.execute(new PacketSendTask(packet, callback));
    }

    /**
     * Unlike sendMessage, this records a start time for the send-time report. It also assigns a
     * server message ID when that ID is still -1, taking the participant's next one from
     * ConversationManager.
     */
    public void sendMessageTimed(final IMMessage message, final ResponseHandler callback) {
        // Any exception before dispatch marks the message failed, as in sendMessage.
        try {
            if (message.mMsgID == 0) {
                message.mMsgID = ImHelper.currentTime();
            }
            if (message.mMsgTime == 0) {
                message.mMsgTime = System.currentTimeMillis();
            }
            final long startTime = System.currentTimeMillis();
            if (message.mServerMsgID == -1) {
                message.mServerMsgID = ConversationManager.getInstance().getNextServerMsgId(message.getParticipantUid());
            }
            // Runs before the status is set to 3, so saveMessage sees the status the caller
            // supplied.
            ConversationManager.getInstance().saveMessage(message);

            final Packet packet = new SendMessagePacket(message);
            packet.needsAck = true;
            message.mMsgStatus = 3;
            ChatSendCallback chatHandler = new ChatSendCallback(this, message, callback, startTime);
            // PacketSendTask waits this long for the reply, the same span it waits for a
            // connection.
            packet.timeout = 4 * IMConstants.DELAY_LONG_MS;
            sendPacket(packet, chatHandler);
        } catch (Exception e) {
            handleSendFailure(message, callback, -1, e.getMessage());
        }
    }

    public void sendMessage(final IMMessage message, final ResponseHandler callback) {
        try {
            if (message.mMsgTime == 0) {
                message.mMsgTime = System.currentTimeMillis();
            }
            if (message.mMsgID == 0) {
                message.mMsgID = ImHelper.currentTime();
            }
            ConversationManager.getInstance().saveMessage(message);
            message.mMsgStatus = 3;
            // Replies go to handleGroupSendResponse, which swaps the local msg_id for the
            // server's.
            ChatResendCallback chatHandler = new ChatResendCallback(this, message, callback);
            Packet packet = new SendMessagePacket(message);
            packet.timeout = 4 * IMConstants.DELAY_LONG_MS;
            packet.needsAck = true;
            sendPacket(packet, chatHandler);
        } catch (Exception e) {
            handleSendFailure(message, callback, -1, e.getMessage());
        }
    }

    /**
     * Marks the message failed both in memory and in its row, then forwards the code and text
     * unchanged. The failure event is reported only for messages with chat type 0.
     */
    final void handleSendFailure(IMMessage message, ResponseHandler callback, int errorCode, String errorMessage) {
        message.mMsgStatus = 2;
        ContentValues values = new ContentValues();
        values.put("msg_status", 2);
        ChatDatabase.getInstance().saveValues("msg_id=" + message.mMsgID, values);
        if (callback != null) {
            callback.onError(errorCode, errorMessage);
        }
        if (message.mChatType == 0) {
            reportSendFailureStat();
        }
    }

    /**
     * Decodes the reply as a CMsgSendResp and writes the server message ID, delivery flag, status
     * and server time to the row found by the local msg_id, which itself stays the same. The
     * delivered flag and status 1 are set on the object before decoding. If decoding throws, they
     * stay set while the row is not updated, and the error is only logged.
     */
    void handleSendResponse(IMMessage message, Packet response) {
        try {
            message.isDelivered = true;
            message.mMsgStatus = 1;
            CMsgSendResp resp = CMsgSendResp.ADAPTER.decode(response.body);
            message.mServerMsgID = ImHelper.toLong(resp.serv_msgid);
            message.mMsgTime = ImHelper.toLong(resp.time);
            ContentValues values = new ContentValues();
            values.put("server_msg_id", message.mServerMsgID);
            values.put("is_deliveryed", 1);
            values.put("msg_status", 1);
            values.put("msg_time", message.mMsgTime);
            String where = "msg_id=" + ImHelper.toLong(Long.valueOf(message.mMsgID));
            ChatDatabase.getInstance().saveValues(where, values);
        } catch (Exception e) {
            logger.debug("parse chat message error", e);
        }
    }

    void handleGroupSendResponse(IMMessage message, Packet response) {
        try {
            message.isDelivered = true;
            message.mMsgStatus = 1;
            // Kept because the row is still stored under the local ID until updateMessageId moves
            // it to the server's msgid.
            long oldMsgID = message.mMsgID;
            CGroupMsgSendResp resp = CGroupMsgSendResp.ADAPTER.decode(response.body);
            message.mMsgID = ImHelper.toLong(resp.msgid);
            message.mMsgTime = ImHelper.toLong(resp.msg_time);
            message.isDelivered = true;
            ChatDatabase.getInstance().updateMessageId(oldMsgID, ImHelper.toLong(resp.msgid), ImHelper.toLong(resp.msg_time));
        } catch (Exception e) {
        }
    }

    /**
     * Reports event 200002 with no parameters; called only from handleSendFailure.
     */
    private void reportSendFailureStat() {
        EventBuilder builder = new EventBuilder();
        builder.setEventId("200002")
                .setId("au2a3g.d4jcml3g.fmvmxzl7Ib.0")
                .setTitle(" ")
                .setViewPath(" ")
                .addParams(null);
        ImEventReporter.getInstance().report(builder);
    }

    void reportSendTimeStat(IMMessage message, long startTime) {
        // Elapsed milliseconds from startTime to this call; for example, a start at 1000 reported
        // at 1350 gives request_time 350.
        long sendTime = System.currentTimeMillis() - startTime;
        EventBuilder builder = new EventBuilder();
        Map<String, String> map = new HashMap<String, String>();
        map.put("request_time", String.valueOf(sendTime));
        map.put("message_id", String.valueOf(message.mMsgID));
        map.put("sender_id", String.valueOf(message.mFromContact.mId));
        map.put("receiver_id", String.valueOf(message.mToContact.mId));
        builder.setEventId("200001")
                .setId("au2a3g.d4jcml3g.ybhek13rm.0")
                .setViewPath(" ")
                .setTitle(" ")
                .addParams(map);
        ImEventReporter.getInstance().report(builder);
    }
}

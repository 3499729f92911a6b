/*
 * Parses one page of chat offline messages, routes each embedded notification to a group handler
 * by its sub_cmd, acknowledges the page and reports where it ended. parseResponse decodes the
 * outer response and then decodes each entry as a server response; deliverResult passes the
 * OfflinePullResult to onResult, whose body is empty. dispatchByParticipant and saveChatMessages
 * form a second path: messages are grouped by participant, each group goes to a ChatOfflineTask on
 * ImTaskExecutor, and that task's callback calls back into saveChatMessages after the contact
 * load.
 */
package com.fenvolin.lib.im.handler;

import com.fenvolin.lib.im.report.util.ImTaskExecutor;
import com.fenvolin.lib.im.ConversationManager;
import com.fenvolin.lib.im.IMMessage;
import com.fenvolin.lib.im.ImClient;
import com.fenvolin.lib.im.packet.Packet;
import com.fenvolin.lib.im.packet.RequestFactory;
import com.fenvolin.lib.im.report.ImExecutors;
import com.fenvolin.lib.im.report.ImHelper;
import com.fenvolin.lib.im.wire.CProtocolServerResp;
import com.fenvolin.lib.im.wire.msg.CMsgGetOfflineMsgResp;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okio.ByteString;

public class ChatOfflineMsgHandler implements ResponseHandler {

    /**
     * Each entry's sub_cmd is compared against these values with equals, so an entry whose sub_cmd
     * is null matches none of them.
     */
    private static final String JOIN_NOTIFY = "join_notify";
    private static final String JOIN_ACK_NOTIFY = "join_ack_notify";
    private static final String DELETE_MEMBER_NOTIFY = "delete_member_notify";
    private static final String EXIT_NOTIFY = "exit_notify";
    private static final String SILENCED_MEMBER_NOTIFY = "silenced_member_notify";

    @Override
    public void deliverResult(Object result) {
        // The cast holds for results from parseResponse; a null result from an empty page or a
        // parse failure is passed on to onResult as null.
        onResult((OfflinePullResult) result);
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
    }

    @Override
    public void onErrorCode(int errorCode) {
    }

    @Override
    public Object parseResponse(Packet pkt) {
        return parseChatOffline(pkt);
    }

    public void onResult(OfflinePullResult response) {
    }

    /**
     * Final, so a subclass can override onResult but cannot replace this parse.
     */
    public final OfflinePullResult parseChatOffline(Packet pkt) {
        return doParseChatOffline(pkt);
    }

    private OfflinePullResult doParseChatOffline(Packet pkt) {
        // Stays null unless the whole page decodes, so an empty page and an IOException both yield
        // null and send no ack.
        OfflinePullResult pullResult = null;
        try {
            CMsgGetOfflineMsgResp offlineMsgRsp = CMsgGetOfflineMsgResp.ADAPTER
                    .decode(pkt.body);
            List<ByteString> messageBody = offlineMsgRsp.msgs;
            // An absent or empty list means nothing is left to pull, and returning here skips the
            // ack.
            if (messageBody == null || messageBody.size() == 0) {
                logger.debug("Already pull all of the chat offline messages");
                return pullResult;
            }

            if (ImHelper.isSupported()) {
                logger.debug("child:pull offline message, size:" + messageBody.size());
            }

            List<IMMessage> messages = new ArrayList<IMMessage>();
            for (int i = 0; i < messageBody.size(); i++) {
                // Each entry is itself an encoded server response; a decode failure here jumps to
                // the catch, which abandons the rest of the page and its ack.
                CProtocolServerResp serverResp = CProtocolServerResp.ADAPTER
                        .decode(messageBody.get(i));

                // Only body is set on this fresh Packet, and it holds the entry's inner
                // protocol_content.
                Packet packet = new Packet();
                packet.body = serverResp.protocol_content;
                // Unknown sub_cmd values are ignored. When ImClient.groupEnabled is false, known
                // ones are skipped too, yet the page is still acked below.
                if (JOIN_NOTIFY.equals(serverResp.sub_cmd)) {
                    if(ImClient.groupEnabled) {
                        GroupJoinNotifyHandler handler = new GroupJoinNotifyHandler();
                        handler.onPacket(packet);
                    }
                } else if (JOIN_ACK_NOTIFY.equals(serverResp.sub_cmd)) {
                    if(ImClient.groupEnabled) {
                        GroupJoinAckHandler handler = new GroupJoinAckHandler();
                        handler.onPacket(packet);
                    }
                }else if(DELETE_MEMBER_NOTIFY.equals(serverResp.sub_cmd)){
                    if(ImClient.groupEnabled){
                        GroupDeleteMemberHandler handler = new GroupDeleteMemberHandler();
                        handler.onPacket(packet);
                    }
                }else if(EXIT_NOTIFY.equals(serverResp.sub_cmd)){
                    if(ImClient.groupEnabled){
                        GroupExitHandler handler = new GroupExitHandler();
                        handler.onPacket(packet);
                    }
                }else if(SILENCED_MEMBER_NOTIFY.equals(serverResp.sub_cmd)){
                    if(ImClient.groupEnabled){
                        GroupSilencedHandler handler = new GroupSilencedHandler();
                        handler.onPacket(packet);
                    }
                }
            }

            dispatchByParticipant(messages);

            // Both values come from the outer response, not from the entries, and they mark where
            // this page ended.
            long msgId = ImHelper.toLong(offlineMsgRsp.last_msgid);
            long time = ImHelper.toLong(offlineMsgRsp.last_time);

            // The ack is sent only after every entry has been handled, and it uses the page's
            // last_msgid.
            Packet sysOfflineMessageAck = RequestFactory
                    .buildGetSysOfflineMsgAck(msgId);
            ImClient.getInstance().sendRequest(sysOfflineMessageAck);

            pullResult = new OfflinePullResult(msgId, time);
        } catch (IOException e) {
            logger.error("parse get contact info error", e);
        }
        return pullResult;
    }

    /**
     * Groups messages by getParticipantUid and schedules one ChatOfflineTask per participant, so
     * each participant's contact is loaded and its messages are saved separately. For example,
     * messages from participants 7, 9 and 7 produce two tasks: one for 7 with two messages and one
     * for 9 with one. Iterating the HashMap's keys means the tasks start in no fixed order.
     */
    private void dispatchByParticipant(List<IMMessage> messages) {
        if (messages == null || messages.size() == 0) {
            return;
        }
        Map<Long, List<IMMessage>> map = new HashMap<Long, List<IMMessage>>();
        for (int i = 0; i < messages.size(); i++) {
            IMMessage msg = messages.get(i);
            long uid = msg.getParticipantUid();
            List<IMMessage> list = map.get(uid);
            if (list == null) {
                list = new ArrayList<IMMessage>();
                map.put(uid, list);
            }
            list.add(msg);
        }
        for (long gid : map.keySet()) {
            List<IMMessage> list = map.get(gid);
            ImTaskExecutor.execute(new ChatOfflineTask(this, gid, list));
        }
    }

    /**
     * Called from ChatOfflineCallback after the contact load, whether it succeeded or failed; 0 is
     * the same code ChatOfflineTask passes to loadContact. A null or empty list is ignored.
     */
    void saveChatMessages(long gid, List<IMMessage> messages) {
        if (messages == null || messages.size() == 0) {
            return;
        }
        ConversationManager.getInstance().saveMessages(gid, 0, messages);
        logger.debug("receive chat offline message from " + gid + ", size:" + messages.size());
    }
}

/*
 * Handles one page of official offline messages. It converts entries from others into IMMessages,
 * schedules one OfficialContactTask that saves them after the official's contact loads,
 * acknowledges the page and returns its last message id. toMessage is the converter; it is public
 * and static and uses no handler state. deliverResult passes the id to onResult, whose body is
 * empty.
 */
package com.fenvolin.lib.im.handler;

import com.fenvolin.lib.im.report.util.ImTaskExecutor;
import com.fenvolin.lib.im.ConversationManager;
import com.fenvolin.lib.im.IMChatOfficial;
import com.fenvolin.lib.im.IMMessage;
import com.fenvolin.lib.im.ImClient;
import com.fenvolin.lib.im.ImSessionManager;
import com.fenvolin.lib.im.body.MsgBodyFactory;
import com.fenvolin.lib.im.packet.Packet;
import com.fenvolin.lib.im.packet.RequestFactory;
import com.fenvolin.lib.im.report.ImExecutors;
import com.fenvolin.lib.im.report.ImHelper;
import com.fenvolin.lib.im.wire.official.COfficialGetOfflineMsgResp;
import com.fenvolin.lib.im.wire.official.COfficialMsgContent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OfficialOfflineMsgHandler implements ResponseHandler {

    @Override
    public void deliverResult(Object result) {
        onResult((Long) result);
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
    }

    @Override
    public void onErrorCode(int errorCode) {
    }

    @Override
    public Object parseResponse(Packet pkt) {
        return pullOfficialOffline(pkt);
    }

    public void onResult(Long response) {
    }

    public Long pullOfficialOffline(Packet pkt) {
        // Left null if decoding throws IOException, so onResult then receives null; an empty page
        // returns 0 instead.
        Long msgId = null;
        try {
            List<COfficialMsgContent> msg_datas = COfficialGetOfflineMsgResp.ADAPTER
                    .decode(pkt.body).msg_datas;
            if (msg_datas == null || msg_datas.size() == 0) {
                logger.debug("official-has pull all offline message,finish");
                return 0L;
            }
            logger.debug("official-pull offline official message, size:" + msg_datas.size());
            // The official id is taken from the from_uid of the official's own entries, never
            // from the current user's. The ack covers the page up to its last entry.
            long officialId = 0, lastMsgId = 0;
            List<IMMessage> messages = new ArrayList<IMMessage>();
            for (int i = 0; i < msg_datas.size(); i++) {
                COfficialMsgContent content = msg_datas.get(i);
                lastMsgId = ImHelper.toLong(content.msgid);
                if (ImHelper.toLong(content.from_uid) != ImSessionManager.getInstance().getUid()) {
                    officialId = ImHelper.toLong(content.from_uid);
                    IMMessage msg = toMessage(content);
                    if (msg != null) {
                        messages.add(msg);
                    }
                }
            }
            // Messages are scheduled only when at least one entry came from someone else, so this
            // path never calls saveOfficialMessages with an empty list.
            if (messages.size() > 0) {
                ImTaskExecutor.execute(
                        new OfficialContactTask(this, officialId, messages));
            }
            // No ack is sent when every entry came from the current user, because officialId then
            // stays 0.
            if (officialId > 0L && lastMsgId > 0L) {
                Packet packet = RequestFactory.buildGetOfficialOfflineMsgAck(officialId, lastMsgId);
                ImClient.getInstance().sendRequest(packet);
            }
            msgId = lastMsgId;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return msgId;
    }

    /**
     * Called from OfficialContactCallback after the load, whether it succeeded or failed; 2 is the
     * same code OfficialContactTask passes to loadContact.
     */
    public void saveOfficialMessages(long officialId, List<IMMessage> messages) {
        logger.debug("official-begin to save offlline message,officialId[" + officialId +
                ",size:" + messages.size() + "]");
        ConversationManager.getInstance().saveMessages(officialId, 2, messages);
    }

    /**
     * Builds a message from one entry: it is a send message with status 1 when from_uid equals the
     * current uid, and a receive message otherwise. pullOfficialOffline passes only entries from
     * others, so on that path the receive branch is always taken.
     */
    public static IMMessage toMessage(COfficialMsgContent content) {
        long uid = ImHelper.toLong(content.from_uid);
        long myUid = ImSessionManager.getInstance().getUid();
        IMMessage message = null;
        if (uid == myUid) {
            message = IMMessage.createSendMessage(ImHelper
                    .toInt(content.msg_media_type));
            message.mMsgStatus = 1;
        } else {
            message = IMMessage.createReceiveMessage(ImHelper
                    .toInt(content.msg_media_type));
        }
        message.mMsgID = ImHelper.toLong(content.msgid);
        // A zero msgid falls back to ImHelper.currentTime(), and a zero time below falls back to
        // the local clock.
        if (message.mMsgID == 0L) {
            message.mMsgID = ImHelper.currentTime();
        }
        message.mServerMsgID = ImHelper.toLong(content.serv_msgid);
        message.mMsgTime = (ImHelper.toLong(content.time) == 0) ?
                System.currentTimeMillis() : content.time;
        message.mMsgType = ImHelper.toInt(content.msg_type);
        message.mMsgShowType = ImHelper.toInt(content.msg_media_type);
        message.mFromContact = new IMChatOfficial(ImHelper
                .toLong(content.from_uid));
        // Both ends are built as IMChatOfficial, with the current uid as the recipient.
        message.mToContact = new IMChatOfficial(ImHelper.toLong(myUid));
        message.mChatType = 2;
        // notify_type and abstract travel in a separate map that is passed along with the body.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("notify_type", ImHelper.toInt(content.notify_type));
        map.put("abstract", content.abstract_);
        message.mMsgBody = MsgBodyFactory.createBodyWithExtra(
                ImHelper.toInt(content.msg_media_type), content.msg_data,
                ImHelper.parseJsonToMap(content.detail), map);
        return message;
    }
}

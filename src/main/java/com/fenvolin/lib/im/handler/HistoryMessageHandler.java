/*
 * Turns a page of history messages into a HistoryMessageResult. parseResponse decodes it through
 * parseHistory, and deliverResult hands the outcome, possibly null, to handleHistory. Each message
 * is marked as history, in status 1 and without notification, and its direction is set by
 * comparing the sender with the logged-in account. The error callbacks ignore their input.
 */
package com.fenvolin.lib.im.handler;

import com.fenvolin.lib.im.IMContact;
import com.fenvolin.lib.im.IMMessage;
import com.fenvolin.lib.im.ImClient;
import com.fenvolin.lib.im.ImSessionManager;
import com.fenvolin.lib.im.body.MsgBodyFactory;
import com.fenvolin.lib.im.packet.Packet;
import com.fenvolin.lib.im.report.ImHelper;
import com.fenvolin.lib.im.wire.msg.CMsgGetHistoryMsgResp;
import com.fenvolin.lib.im.wire.msg.CMsgPBContent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class HistoryMessageHandler implements ResponseHandler<HistoryMessageResult> {

    @Override
    public final HistoryMessageResult parseResponse(Packet response) {
        return parseHistory(response);
    }

    @Override
    public void deliverResult(HistoryMessageResult result) {
        handleHistory(result);
    }

    /**
     * Told of the parsed history page (null when it cannot be read).
     */
    public void handleHistory(HistoryMessageResult result) {
    }

    @Override
    public void onErrorCode(int code) {

    }

    @Override
    public void onError(int code, String desc) {

    }

    /**
     * Returns null both when the body cannot be decoded and when the page holds no messages, so
     * the value alone does not tell an empty page from a failed one. lastMsgId and lastMsgTime are
     * read before the empty check but are discarded with the result.
     */
    public HistoryMessageResult parseHistory(Packet packet) {

        HistoryMessageResult result = new HistoryMessageResult();
        try {
            List<IMMessage> messages = new ArrayList<IMMessage>();
            CMsgGetHistoryMsgResp resp = CMsgGetHistoryMsgResp.ADAPTER.decode(packet.body);
            List<CMsgPBContent> msgList = resp.msgs;
            result.messages = messages;
            result.lastMsgId = ImHelper.toLong(resp.last_msgid);

            result.lastMsgTime = ImHelper.toLong(resp.last_msgtime);
            if (msgList == null || msgList.size() == 0) {
                result = null;
                return null;
            }
            for (int i = 0; i < msgList.size(); i++) {
                CMsgPBContent msgPBContent = msgList.get(i);
                IMMessage imMessage;

                final long msgFromUid = ImHelper.toLong(msgPBContent.from_uid);
                // For a child account, the sender is compared with the child uid; otherwise it is
                // compared with the main uid. A match builds a sent message and anything else a
                // received one. For example, with uid 42 logged in, from_uid 42 yields a sent
                // message and 17 a received one.
                if(ImSessionManager.getInstance().isChildUser()){
                    if(msgFromUid==ImSessionManager.getInstance().getChildUid())
                        imMessage = IMMessage.createSendMessage(ImHelper.toInt(msgPBContent.msg_media_type));
                    else
                        imMessage = IMMessage.createReceiveMessage(ImHelper.toInt(msgPBContent.msg_media_type));
                }else{
                    if(msgFromUid==ImSessionManager.getInstance().getUid())
                        imMessage = IMMessage.createSendMessage(ImHelper.toInt(msgPBContent.msg_media_type));
                    else
                        imMessage = IMMessage.createReceiveMessage(ImHelper.toInt(msgPBContent.msg_media_type));

                }

                imMessage.mFromContact = new IMContact(ImHelper.toLong(msgPBContent.from_uid));
                imMessage.mToContact = new IMContact(ImHelper.toLong(msgPBContent.to_uid));
                imMessage.mMsgStatus = 1;
                imMessage.mMsgID = ImHelper.toLong(msgPBContent.msgid);
                imMessage.mMsgType = ImHelper.toInt(msgPBContent.msg_type);
                imMessage.mMsgShowType = ImHelper.toInt(msgPBContent.msg_media_type);
                // Chat type is always 0 here, so every message in the page is treated as
                // one-to-one.
                imMessage.mChatType = 0;
                // Same fallback as live messages: a time of 0 becomes the local clock at parse
                // time.
                imMessage.mMsgTime = ImHelper.toLong(msgPBContent.time) == 0 ? System.currentTimeMillis()
                        :msgPBContent.time;

                imMessage.mFromSourceType = ImHelper.toInt(msgPBContent.from_source_type);
                imMessage.mToSourceType = ImHelper.getSourceType(ImClient.getInstance().getContext()).getValue();
                imMessage.mMsgBody = MsgBodyFactory.createBody(ImHelper.toInt(msgPBContent.msg_media_type),
                        msgPBContent.msg_data, ImHelper.parseJsonToMap(msgPBContent.detail));
                imMessage.mIgnoreNotifiaction = true;
                //历史消息
                imMessage.mIsHistoryMsg = true;
                //全局消息ID
                imMessage.mServerMsgID = ImHelper.toLong(msgPBContent.serv_msgid);
                imMessage.mInnerUid = ImHelper.toLong(msgPBContent.inner_uid);
                if(ImHelper.isSupported()){
                    logger.debug("child:HistoryMsgHandler:"+"message direct is:"+imMessage.mMsgDirect);
                    logger.debug("child:HistoryMsgHandler:"+"fromd_uid:"+imMessage.mFromContact.mId+"-to_uid:"+imMessage.mToContact.mId+"-inner_uid:"+imMessage.mInnerUid);
                }
                // Messages keep the order the server sent them in.
                messages.add(imMessage);

            }

            logger.debug("obtain history message size:" + messages.size());

        } catch (IOException e) {
            // Only IOException is caught here; an exception thrown while building a message leaves
            // the method.
            result = null;
            logger.error("parse get contact info error", e);
        }
        return result;
    }
}

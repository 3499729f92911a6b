/*
 * Handles one page of group offline messages. It builds messages from entries sent by others,
 * schedules them to be saved after the group's contact loads, acknowledges the page and reports
 * its last message id. GroupOfflineTask and GroupOfflineCallback then call saveGroupMessages off
 * the parsing thread; that method stores the messages and pins the conversation when the current
 * user is mentioned or an all-members flag is set. deliverResult passes the Long id to onResult,
 * whose body is empty.
 */
package com.fenvolin.lib.im.handler;

import com.fenvolin.lib.im.report.util.ImTaskExecutor;
import com.fenvolin.lib.im.ContactManager;
import com.fenvolin.lib.im.ConversationManager;
import com.fenvolin.lib.im.IMConversation;
import com.fenvolin.lib.im.IMGroupMemberContact;
import com.fenvolin.lib.im.IMMessage;
import com.fenvolin.lib.im.ImClient;
import com.fenvolin.lib.im.ImSessionManager;
import com.fenvolin.lib.im.packet.Packet;
import com.fenvolin.lib.im.packet.RequestFactory;
import com.fenvolin.lib.im.report.ImExecutors;
import com.fenvolin.lib.im.report.ImHelper;
import com.fenvolin.lib.im.wire.group.CGroupGetOfflineMsgResp;
import com.fenvolin.lib.im.wire.group.CGroupMsgContent;

import java.util.ArrayList;
import java.util.List;

public class GroupOfflineMsgHandler implements ResponseHandler {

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
        return pullGroupOffline(pkt);
    }

    public void onResult(Long response) {
    }

    public Long pullGroupOffline(Packet pkt) {
        // Stays 0 on an empty page or on any exception, since it is assigned only after the ack
        // step.
        Long msgId = 0L;
        try {
            List<CGroupMsgContent> msgDatas = CGroupGetOfflineMsgResp.ADAPTER
                    .decode(pkt.body).msg_datas;
            if (msgDatas == null || msgDatas.size() == 0) {
                logger.debug("Already pull all of the group offline messages");
                return msgId;
            }
            logger.debug("pull offline group message, size:" + msgDatas.size());
            // Both keep the values of the last entry, so the whole page is scheduled and acked
            // under the last entry's gid. For example, entries (gid 5, msgid 10) and (gid 5, msgid
            // 11) give gid 5 and lastMsgId 11.
            long gid = 0, lastMsgId = 0;
            List<IMMessage> messages = new ArrayList<IMMessage>();
            for (int i = 0; i < msgDatas.size(); i++) {
                CGroupMsgContent content = msgDatas.get(i);
                gid = ImHelper.toLong(content.gid);
                lastMsgId = ImHelper.toLong(content.msgid);
                logger.debug("pull offline group message,all_flag is " + content.all_flag);
                // Entries from the current user are not saved, but they still advance gid and
                // lastMsgId, so the ack covers them too.
                if (ImHelper.toLong(content.from_uid) != ImSessionManager
                        .getInstance().getUid()) {
                    // A new GroupMessageHandler builds each message, and a null result is dropped.
                    IMMessage groupMessage = new GroupMessageHandler()
                            .buildMessage(content);
                    if (groupMessage != null) {
                        messages.add(groupMessage);
                    }
                }
            }
            if (messages.size() > 0) {
                ImTaskExecutor.execute(new GroupOfflineTask(this, gid, messages));
            }
            // No ack is sent unless both values are positive, for example when the last entry has
            // a zero gid or msgid.
            if (gid > 0L && lastMsgId > 0L) {
                Packet packet = RequestFactory.buildGetOfflineMsgAck(gid, lastMsgId);
                ImClient.getInstance().sendRequest(packet);
            }
            msgId = lastMsgId;
        } catch (Exception e) {
            logger.error("obtain group offline error", e);
        }
        return msgId;
    }

    /**
     * Runs from GroupOfflineCallback on the executor; 1 is the same code GroupOfflineTask passes
     * to loadContact. The messages are saved before mentions are checked.
     */
    void saveGroupMessages(long gid, List<IMMessage> messages) {
        if (messages == null || messages.size() == 0) {
            return;
        }
        ConversationManager.getInstance().saveMessages(gid, 1, messages);
        markMentionedMessages(gid, messages);
        logger.debug("receive a group offline message from " + gid + ", size:" + messages.size());
    }

    private void markMentionedMessages(long gid, List<IMMessage> messages) {
        String nick = null;
        String name = null;
        long uid = ImSessionManager.getInstance().getUid();
        if (uid != 0) {
            boolean atAll = false;
            for(IMMessage msg : messages){
                if(msg.mGroupAllFlag){
                    atAll = true;
                    break;
                }
            }

            if(atAll){
                IMConversation conversation = ConversationManager.getInstance()
                        .getOrCreateConversation(gid, 1);
                if (conversation != null) {
                    conversation.setPinned(true);
                }

                return;
            }

            IMGroupMemberContact member = ContactManager.getGroupMember(gid, uid);
            if (member.mNickName!=null && !"".equals(member.mNickName.trim())) {
                nick = "@" + member.mNickName;
            }
            if (member.mName!=null && !"".equals(member.mName.trim())) {
                name = "@" + member.mName;
            }
            boolean mentioned = false;
            for (int i = 0; i < messages.size(); i++) {
                IMMessage msg = messages.get(i);
                // Concatenating with "" turns a null body into the text "null" instead of
                // throwing.
                String content = "" + msg.getMsgBodyData();
                if (nick != null && content.indexOf(nick) >= 0) {
                    mentioned = true;
                    break;
                }
                if (name != null && content.indexOf(name) >= 0) {
                    mentioned = true;
                    break;
                }
            }
            if (mentioned) {
                IMConversation conversation = ConversationManager.getInstance()
                        .getOrCreateConversation(gid, 1);
                if (conversation != null) {
                    conversation.setPinned(true);
                }
            }
        }
    }
}

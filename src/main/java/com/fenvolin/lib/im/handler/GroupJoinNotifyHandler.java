/*
 * Handles a request to join a group and filters repeats before anything is forwarded. A notice
 * whose message id is already stored, or whose applicant is already a member of the group, is only
 * logged. Any other notice goes to GroupManager.notifyMemberChanged with its note and session and
 * is then acked to the server.
 */
package com.fenvolin.lib.im.handler;

import lombok.SneakyThrows;

import com.fenvolin.lib.im.GroupManager;
import com.fenvolin.lib.im.ImClient;
import com.fenvolin.lib.im.db.ChatDatabase;
import com.fenvolin.lib.im.dispatch.PacketListener;
import com.fenvolin.lib.im.packet.Packet;
import com.fenvolin.lib.im.packet.RequestFactory;
import com.fenvolin.lib.im.report.ImHelper;
import com.fenvolin.lib.im.wire.group.CGroupJoinNotify;
import com.fenvolin.lib.log.Logger2;

/**
 * 成员加入申请通知
 */
public class GroupJoinNotifyHandler implements PacketListener {

    private Logger2 logger = ImHelper.getLogger();

    @SneakyThrows
    @Override
    public void onPacket(Packet packet) {
        CGroupJoinNotify joinNotify = CGroupJoinNotify.ADAPTER.decode(packet.body);

        long gid = ImHelper.toLong(joinNotify.gid);
        long join_uid=ImHelper.toLong(joinNotify.join_uid);
        String notes =joinNotify.note;
        final String session = joinNotify.session;
        final long msgID = ImHelper.toLong(joinNotify.msgid);

        // The duplicate test runs first, so a repeat is dropped without the membership lookup.
        // Neither dropped case sends an ack.
        if (ChatDatabase.getInstance().hasChat(msgID)) {
            logger.debug("had received the repeat application:" + msgID);
        }else if(ChatDatabase.getInstance().isGroupMember(gid,join_uid)){
            logger.debug("user has join the group");
        }else{
            GroupManager.getInstance().notifyMemberChanged(msgID,gid, join_uid, notes,session);

            //回复确认消息
            Packet result = RequestFactory.buildNotifyAck(gid,msgID);
            ImClient.getInstance().sendRequest(result);
            logger.debug("receive join group application:"+gid+",joinUid:"+join_uid+",notes:"+notes+",msgID:"+msgID);
        }
    }
}

/*
 * Handles a group member removal notice. It decodes the group id, removed uid and message id,
 * passes them to GroupManager.notifyMemberJoined, then acks with buildNotifyAck(gid, msgID). No
 * duplicate check is made here, so a repeated notice is forwarded and acked again.
 */
package com.fenvolin.lib.im.handler;

import lombok.SneakyThrows;

import com.fenvolin.lib.im.GroupManager;
import com.fenvolin.lib.im.ImClient;
import com.fenvolin.lib.im.dispatch.PacketListener;
import com.fenvolin.lib.im.packet.Packet;
import com.fenvolin.lib.im.packet.RequestFactory;
import com.fenvolin.lib.im.report.ImHelper;
import com.fenvolin.lib.im.wire.group.CGroupDeleteMemberNotify;

/**
 * 删除群组成员
 */
public class GroupDeleteMemberHandler implements PacketListener {

    @SneakyThrows
    @Override
    public void onPacket(Packet packet) {
        CGroupDeleteMemberNotify deleteMemberNotify = CGroupDeleteMemberNotify.ADAPTER.decode(packet.body);
        long gid = ImHelper.toLong(deleteMemberNotify.gid);
        long delUid = ImHelper.toLong(deleteMemberNotify.del_uid);
        final long msgID = ImHelper.toLong(deleteMemberNotify.msgid);

        GroupManager.getInstance().notifyMemberJoined(msgID,gid,delUid);

        //回复确认消息
        Packet result = RequestFactory.buildNotifyAck(gid,msgID);
        ImClient.getInstance().sendRequest(result);
    }
}

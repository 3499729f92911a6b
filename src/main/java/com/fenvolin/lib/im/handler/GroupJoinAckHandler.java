/*
 * Handles a group join acknowledgement notice. It decodes the group id, sender uid, joined uid and
 * note, then passes them to GroupManager.notifyGroupNameChanged. Nothing is acked or stored here,
 * and a body that fails to decode throws out of onPacket through @SneakyThrows.
 */
package com.fenvolin.lib.im.handler;

import lombok.SneakyThrows;

import com.fenvolin.lib.im.GroupManager;
import com.fenvolin.lib.im.dispatch.PacketListener;
import com.fenvolin.lib.im.packet.Packet;
import com.fenvolin.lib.im.report.ImHelper;
import com.fenvolin.lib.im.wire.group.CGroupJoinAckNotify;

/**
 * 成员加入确认
 */
public class GroupJoinAckHandler implements PacketListener{

    @SneakyThrows
    @Override
    public void onPacket(Packet packet) {
        CGroupJoinAckNotify ackNotify = CGroupJoinAckNotify.ADAPTER.decode(packet.body);

        long gid = ImHelper.toLong(ackNotify.gid);
        long from_uid = ImHelper.toLong(ackNotify.from_uid);
        long join_uid = ImHelper.toLong(ackNotify.join_uid);
        String note = ackNotify.note;

        GroupManager.getInstance().notifyGroupNameChanged(gid,from_uid,join_uid,note);
    }
}

/*
 * Handles a group member mute notification. It decodes the group id, the muted uid and the turn
 * flag, then passes the same three values first to GroupManager.notifyMemberRemoved and then to
 * ContactManager.
 */
package com.fenvolin.lib.im.handler;

import lombok.SneakyThrows;

import com.fenvolin.lib.im.ContactManager;
import com.fenvolin.lib.im.GroupManager;
import com.fenvolin.lib.im.dispatch.PacketListener;
import com.fenvolin.lib.im.packet.Packet;
import com.fenvolin.lib.im.report.ImHelper;
import com.fenvolin.lib.im.wire.group.CGroupSilencedMemberNotify;

/**
 * 处理群成员禁言
 */
public class GroupSilencedHandler implements PacketListener {
	@SneakyThrows
	@Override
	public void onPacket(Packet packet) {
		CGroupSilencedMemberNotify notify = CGroupSilencedMemberNotify.ADAPTER.decode(packet.body);
		long mGid = ImHelper.toLong(notify.gid);
		long mSilUid = ImHelper.toLong(notify.sil_uid);
		// The turn field is passed on as a long, unchanged, to both calls below.
		long isSilenced = ImHelper.toLong(notify.turn);

		GroupManager.getInstance().notifyMemberRemoved(mGid, mSilUid, isSilenced);
		ContactManager.setGroupMemberSilenced(mGid, mSilUid, isSilenced);
	}
}

/*
 * Handles a group-member exit notification. It decodes the group id and the exiting uid and
 * reports the pair to GroupManager.
 */
package com.fenvolin.lib.im.handler;

import lombok.SneakyThrows;

import com.fenvolin.lib.im.GroupManager;
import com.fenvolin.lib.im.dispatch.PacketListener;
import com.fenvolin.lib.im.packet.Packet;
import com.fenvolin.lib.im.report.ImHelper;
import com.fenvolin.lib.im.wire.group.CGroupExitNotify;

/**
 * 处理群成员退出
 */
public class GroupExitHandler implements PacketListener {
	@SneakyThrows
	@Override
	public void onPacket(Packet packet) {
		// A decode failure propagates unchecked through SneakyThrows, and GroupManager is not
		// notified.
		CGroupExitNotify notify = CGroupExitNotify.ADAPTER.decode(packet.body);
		long mGid = ImHelper.toLong(notify.gid);
		long mUid = ImHelper.toLong(notify.exit_uid);

		GroupManager.getInstance().notifyMemberExited(mGid, mUid);
	}
}

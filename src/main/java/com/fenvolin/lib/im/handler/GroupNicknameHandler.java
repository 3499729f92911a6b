/*
 * Handles a group nickname change notification. It decodes the group id, member uid and new
 * nickname, notifies GroupManager listeners, and then stores the nickname through ContactManager.
 */
package com.fenvolin.lib.im.handler;

import lombok.SneakyThrows;

import com.fenvolin.lib.im.ContactManager;
import com.fenvolin.lib.im.GroupManager;
import com.fenvolin.lib.im.dispatch.PacketListener;
import com.fenvolin.lib.im.packet.Packet;
import com.fenvolin.lib.im.report.ImHelper;
import com.fenvolin.lib.im.wire.group.CGroupSetNicknameNotify;

/**
 * 群成员昵称设置通知
 */
public class GroupNicknameHandler implements PacketListener {
	@SneakyThrows
	@Override
	public void onPacket(Packet packet) {
		CGroupSetNicknameNotify notify = CGroupSetNicknameNotify.ADAPTER.decode(packet.body);
		long mGid = ImHelper.toLong(notify.gid);
		long mUid = ImHelper.toLong(notify.uid);
		String nickname = notify.nickname;

		// Listeners are notified before ContactManager records the nickname, so anything they read
		// from ContactManager during the notification may still hold the old name.
		GroupManager.getInstance().notifyGroupMessage(mGid, mUid, nickname);
		ContactManager.setGroupNickName(mGid, mUid, nickname);
	}
}

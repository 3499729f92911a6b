/*
 * Syncs reception status. It decodes a uid, a state and a hang-up state from the packet and
 * reports them to ImManager.onHangStatusSync in that argument order.
 */
package com.fenvolin.lib.im.handler;

import lombok.SneakyThrows;

import com.fenvolin.lib.im.ImManager;
import com.fenvolin.lib.im.dispatch.PacketListener;
import com.fenvolin.lib.im.packet.Packet;
import com.fenvolin.lib.im.report.ImHelper;
import com.fenvolin.lib.im.wire.customservice.CCSHangSyncNotify;

/**
 * 接待状态同步
 */
public class HangSyncNotifyHandler implements PacketListener {

	@SneakyThrows
	@Override
	public void onPacket(Packet packet) {
		CCSHangSyncNotify notify = CCSHangSyncNotify.ADAPTER.decode(packet.body);
		long uid = ImHelper.toLong(notify.uid);
		// state and hangup_state are kept apart and converted to ints separately.
		int state = ImHelper.toInt(notify.state);
		int hangState = ImHelper.toInt(notify.hangup_state);

		ImManager.getInstance().onHangStatusSync(uid, state, hangState);
	}
}

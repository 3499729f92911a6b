/*
 * Handles a transfer notification by decoding the packet body, converting the changed uid to a
 * long and passing it to ImManager's conversation-change sync.
 */
package com.fenvolin.lib.im.handler;

import lombok.SneakyThrows;

import com.fenvolin.lib.im.ImManager;
import com.fenvolin.lib.im.dispatch.PacketListener;
import com.fenvolin.lib.im.packet.Packet;
import com.fenvolin.lib.im.report.ImHelper;
import com.fenvolin.lib.im.wire.customservice.CCSChangeServiceSyncNotify;

/**
 * 接收转接通知
 */
public class ChangeServiceSyncHandler implements PacketListener {
	/**
	 * Lombok's SneakyThrows lets the IOException from decode escape even though onPacket declares
	 * no checked exceptions.
	 */
	@SneakyThrows
	@Override
	public void onPacket(Packet packet) {
		CCSChangeServiceSyncNotify notify = CCSChangeServiceSyncNotify.ADAPTER.decode(packet.body);
		long uid = ImHelper.toLong(notify.change_uid);

		ImManager.getInstance().onChangeConversationSync(uid);
	}
}

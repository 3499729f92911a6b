/*
 * Handles a "reception full" notification by decoding the packet's data string and passing it
 * unchanged to ImManager.onHangFullNotify.
 */
package com.fenvolin.lib.im.handler;

import lombok.SneakyThrows;

import com.fenvolin.lib.im.ImManager;
import com.fenvolin.lib.im.dispatch.PacketListener;
import com.fenvolin.lib.im.packet.Packet;
import com.fenvolin.lib.im.wire.customservice.CCSHangFullNotify;

/**
 * 接收接待客户已满通知
 */
public class HangFullNotifyHandler implements PacketListener {
	@SneakyThrows
	@Override
	public void onPacket(Packet packet) {
		String data = CCSHangFullNotify.ADAPTER.decode(packet.body).data;

		ImManager.getInstance().onHangFullNotify(data);
	}
}

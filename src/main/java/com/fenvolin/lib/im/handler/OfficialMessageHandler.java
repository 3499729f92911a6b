/*
 * Handles official-account messages. onPacket converts the decoded content into an IMMessage and
 * queues an OfficialMessageTask. That task loads the sender contact and then calls deliver through
 * OfficialInfoCallback. deliver saves the message, and for unacked messages sends an ack request
 * whose reply marks the message acked through AckCallback.
 */
package com.fenvolin.lib.im.handler;

import lombok.SneakyThrows;

import com.fenvolin.lib.im.ConversationManager;
import com.fenvolin.lib.im.IMMessage;
import com.fenvolin.lib.im.ImClient;
import com.fenvolin.lib.im.dispatch.PacketListener;
import com.fenvolin.lib.im.packet.Packet;
import com.fenvolin.lib.im.packet.RequestFactory;
import com.fenvolin.lib.im.report.ImExecutors;
import com.fenvolin.lib.im.wire.official.COfficialMsgContent;

/**
 * 处理官方帐号消息
 */
public class OfficialMessageHandler implements PacketListener {

	@SneakyThrows
	@Override
	public void onPacket(Packet packet) {
		COfficialMsgContent content = COfficialMsgContent.ADAPTER.decode(packet.body);
		IMMessage message = OfficialOfflineMsgHandler.toMessage(content);

		ImExecutors.taskExecutor.execute(new OfficialMessageTask(this, content, message));
	}

	/**
	 * The message is saved before the ack request is sent. Once AckCallback runs, the message can
	 * be found in its conversation. A null message is ignored.
	 */
	void deliver(IMMessage msg) {
		if (msg != null) {
			ConversationManager.getInstance().saveMessage(msg);

			if (!msg.isAcked) {
				Packet pack = RequestFactory.buildSendOfficialAck(msg);
				ImClient.getInstance().sendRequestWithCallback(pack, new AckCallback(this, msg));
			}
		}
	}
}

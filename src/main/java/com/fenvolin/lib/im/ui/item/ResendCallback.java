/*
 * Receives the result of resending a message, logs it, and posts a UI-thread task that refreshes
 * the adapter on success, on error and on each progress report.
 */
package com.fenvolin.lib.im.ui.item;

import com.fenvolin.lib.im.IMMessage;
import com.fenvolin.lib.im.handler.PassThroughHandler;
import com.fenvolin.lib.im.packet.Packet;
import com.fenvolin.lib.im.report.util.UiExecutor;

class ResendCallback extends PassThroughHandler {

	final BaseMessageItem owner;
	final IMMessage message;

	ResendCallback(BaseMessageItem owner, IMMessage message) {
		this.owner = owner;
		this.message = message;
	}

	@Override
	public void handlePush(Packet packet) {
		logger.debug("send message success, content:[" + message.getMsgBodyData()
				+ ")");
		UiExecutor.execute(new ResendSuccessTask(this));
	}

	@Override
	public void onError(int errorCode, String tip) {
		logger.error("send message error:[" + tip + "], content:["
				+ message.getMsgBodyData() + ")");
		UiExecutor.execute(new ResendErrorTask(this));
	}

	@Override
	public void onErrorCode(int progress) {
		logger.debug("send message progress:" + progress);
		// onErrorCode receives a progress value here; it is logged and triggers the same refresh
		// as the other outcomes.
		UiExecutor.execute(new ResendProgressTask(this));
	}
}

/*
 * Relays the outcome of a group join request to the UI thread: handlePush posts a success task,
 * and onError posts an error task that carries the tip.
 */
package com.fenvolin.lib.im.ui.item;

import com.fenvolin.lib.im.packet.Packet;
import com.fenvolin.lib.im.handler.PassThroughHandler;
import com.fenvolin.lib.im.report.util.UiExecutor;

class AcceptCallback extends PassThroughHandler {

	final AcceptClickListener owner;

	AcceptCallback(AcceptClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void handlePush(Packet packet) {
		UiExecutor.execute(new AcceptSuccessTask(this));
	}

	@Override
	public void onError(int errorCode, String tip) {
		UiExecutor.execute(new AcceptErrorTask(this, tip));
	}
}

/*
 * Handles a tap on an application row's accept button. The button is disabled and relabelled at
 * once, then the join request is sent from the body's fields with an AcceptCallback that later
 * completes or reverts the row.
 */
package com.fenvolin.lib.im.ui.item;

import android.content.Context;
import android.view.View;

import com.fenvolin.lib.im.GroupManager;
import com.fenvolin.lib.im.IMMessage;
import com.fenvolin.lib.im.body.ApplicationMsgBody;

class AcceptClickListener implements View.OnClickListener {

	final ApplicationNotificationItem owner;
	final ApplicationViewHolder holder;
	final ApplicationMsgBody body;
	final IMMessage message;
	final Context context;

	AcceptClickListener(ApplicationNotificationItem owner,
			ApplicationViewHolder holder, ApplicationMsgBody applicationBody,
			IMMessage message, Context context) {
		this.owner = owner;
		this.holder = holder;
		this.body = applicationBody;
		this.message = message;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		// Disabling the button first stops repeated taps from sending more requests while this one
		// is pending; AcceptErrorTask enables it again on failure.
		holder.actionButton.setEnabled(false);
		holder.actionButton.setText("已同意");
		
		GroupManager.getInstance().sendGroupRequest(
				body.getGid(), body.getJoinUid(), body.getNotes(), 
				body.getSession(), new AcceptCallback(this));
	}
}

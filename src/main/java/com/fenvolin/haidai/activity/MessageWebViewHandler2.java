/*
 * Hides MessageWebViewActivityB's loadingView when a message with what 0 arrives, and ignores
 * every other code. The activity is held only weakly, so a delayed message does not keep a
 * finished activity reachable.
 */
package com.fenvolin.haidai.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.lang.ref.WeakReference;

class MessageWebViewHandler2 extends Handler
{
	private WeakReference<MessageWebViewActivityB> activityRef;

	public MessageWebViewHandler2(MessageWebViewActivityB activity) {
		activityRef = new WeakReference<MessageWebViewActivityB>(activity);
	}

	@Override
	public void handleMessage(Message msg)
	{
		// Once the activity has been garbage collected, late messages are dropped here without
		// touching any view.
		if(activityRef.get() == null) {
			return;
		}

		switch (msg.what) {
		case 0: //onPageFinished 后发，取消loading
			activityRef.get().loadingView.setVisibility(View.INVISIBLE);
			break;
		}
	}
}

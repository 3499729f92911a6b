/*
 * Forwards broadcasts to a UTFragment that is held only weakly, so the registered receiver does
 * not keep the fragment alive. Once the fragment is collected, broadcasts are ignored.
 */
package com.fenvolin.haidai.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.lang.ref.WeakReference;

class UTFragmentReceiver extends BroadcastReceiver {
	private WeakReference<UTFragment> fragmentRef;

	UTFragmentReceiver(UTFragment fragment) {
		fragmentRef = new WeakReference<UTFragment>(fragment);
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		UTFragment fragment = fragmentRef.get();
		if (fragment != null) {
			// Every broadcast reaches fragment.onReceive first. The new_message action then also
			// updates the count from message_count, which defaults to 0 when the extra is absent.
			fragment.onReceive(context, intent);
			String action = intent.getAction();
			if ("com.fenvolin.haitao.new_message".equals(action)) {
				int unreadMsg = intent.getIntExtra("message_count", 0);
				fragment.updateMessageCount(unreadMsg);
				UTFragment.logger.debug("UTFragment onReceive, ACTION_NEW_MESSAGE:" + unreadMsg);
			}
		}
	}
}

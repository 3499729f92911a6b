/*
 * Forwards a non-null group to the listener's onLoaded. A null group triggers no callback, not
 * even onFailed.
 */
package com.fenvolin.lib.im;

import com.fenvolin.lib.im.handler.GroupResultHandler;

final class GroupCallback extends GroupResultHandler {
	
	final ContactLoadListener listener;
	
	GroupCallback(ContactLoadListener listener) {
		this.listener = listener;
	}

	@Override
	public void onGroupLoaded(IMChatGroup group) {
		if (group != null) {
			if (listener != null) {
				listener.onLoaded(group);
			}
		}
	}
	
}

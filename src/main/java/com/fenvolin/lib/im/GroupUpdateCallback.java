/*
 * Refresh callback for a cached group: it copies the fetched member list onto that cached object,
 * then saves the fetched group as type 1.
 */
package com.fenvolin.lib.im;

import com.fenvolin.lib.im.handler.GroupResultHandler;

final class GroupUpdateCallback extends GroupResultHandler {
	
	final IMChatGroup group;
	
	GroupUpdateCallback(IMChatGroup group) {
		this.group = group;
	}

	@Override
	public void onGroupLoaded(IMChatGroup chatGroup) {
		super.onGroupLoaded(chatGroup);
		group.mMembers = chatGroup.mMembers;
		ContactManager.saveContact(chatGroup, 1);
	}
	
}

/*
 * Runnable run on ImTaskExecutor that loads the contact for one group id with type 1.
 * GroupOfflineCallback saves the messages once the load ends.
 */
package com.fenvolin.lib.im.handler;

import com.fenvolin.lib.im.ContactManager;

import java.util.List;

class GroupOfflineTask implements Runnable {

    final GroupOfflineMsgHandler owner;
    final long groupId;
    final List messages;

    GroupOfflineTask(GroupOfflineMsgHandler owner, long groupId, List messages) {
        this.owner = owner;
        this.groupId = groupId;
        this.messages = messages;
    }

    @Override
    public void run() {
        ContactManager.loadContact(groupId,
                1, new GroupOfflineCallback(this));
    }
}

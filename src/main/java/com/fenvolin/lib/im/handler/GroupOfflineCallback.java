/*
 * Completes a GroupOfflineTask. Whether the group contact loads or fails, it passes the task's
 * group id and messages to saveGroupMessages, and it ignores the loaded contact.
 */
package com.fenvolin.lib.im.handler;

import com.fenvolin.lib.im.ContactLoadListener;
import com.fenvolin.lib.im.IMContact;

class GroupOfflineCallback implements ContactLoadListener {

    final GroupOfflineTask task;

    GroupOfflineCallback(GroupOfflineTask task) {
        this.task = task;
    }

    @Override
    public void onLoaded(IMContact contact) {
        task.owner.saveGroupMessages(task.groupId, task.messages);
    }

    @Override
    public void onFailed() {
        task.owner.saveGroupMessages(task.groupId, task.messages);
    }

}

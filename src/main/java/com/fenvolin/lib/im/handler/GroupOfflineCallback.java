package com.fenvolin.lib.im.handler;

import com.android.internal.util.Predicate;
import com.fenvolin.lib.im.ContactLoadListener;
import com.fenvolin.lib.im.IMContact;

/**
 * Both outcomes save the messages, so a failed contact load never drops an offline page.
 */
class GroupOfflineCallback implements ContactLoadListener {

    final GroupOfflineTask task;

    // Never runs; only keeps a reference to Predicate.
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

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

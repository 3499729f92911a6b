/*
 * Ends an OfficialContactTask. It logs whether the official contact loaded and, in either case,
 * passes the task's official id and messages to saveOfficialMessages, so a failed load does not
 * lose the messages.
 */
package com.fenvolin.lib.im.handler;

import com.fenvolin.lib.im.ContactLoadListener;
import com.fenvolin.lib.im.IMContact;

class OfficialContactCallback implements ContactLoadListener {

    final OfficialContactTask task;

    OfficialContactCallback(OfficialContactTask task) {
        this.task = task;
    }

    @Override
    public void onLoaded(IMContact contact) {
        ResponseHandler.logger.debug("official-load contact id: " + task.officialId + " success");
        task.owner.saveOfficialMessages(task.officialId, task.messages);
    }

    @Override
    public void onFailed() {
        ResponseHandler.logger.debug("official-load contact id: " + task.officialId + " fail");
        task.owner.saveOfficialMessages(task.officialId, task.messages);
    }

}

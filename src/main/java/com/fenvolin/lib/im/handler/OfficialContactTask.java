/*
 * Runnable run on ImTaskExecutor that logs the start and loads the contact for one official id
 * with type 2. It then leaves saving to OfficialContactCallback, which calls back into the owning
 * handler once the load ends.
 */
package com.fenvolin.lib.im.handler;

import com.fenvolin.lib.im.ContactManager;

import java.util.List;

class OfficialContactTask implements Runnable {

    final long officialId;
    final List messages;
    final OfficialOfflineMsgHandler owner;

    OfficialContactTask(OfficialOfflineMsgHandler owner, long officialId, List messages) {
        this.owner = owner;
        this.officialId = officialId;
        this.messages = messages;
    }

    @Override
    public void run() {
        ResponseHandler.logger.debug("official-begin to load contact from server contactId:" + officialId);
        ContactManager.loadContact(officialId, 2, new OfficialContactCallback(this));
    }
}

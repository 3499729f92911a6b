/*
 * Reacts to the end of a roaming sync. On success, the session restores messages for the returned
 * contact and group IDs and is told receiving is complete. On error, it restores with empty sets
 * and gets no completion notice.
 */
package com.fenvolin.lib.im;

import java.util.HashSet;
import java.util.Set;

class RoamingLoadListener implements RoamingListener {
    final ImSessionManager connection;

    RoamingLoadListener(ImSessionManager connection) {
        this.connection = connection;
    }

    @Override
    public void onSyncComplete(Set<Long> contactSet,
                               Set<Long> groupSet) {
        connection.restoreMessages(contactSet, groupSet);
        this.connection.logger.info(
                "IMMsgRoaming-connection success and loadAllConversationsFromServer loadContactSet size() is :"
                        + contactSet.size());
        connection.notifyReceiveComplete();
    }

    @Override
    public void onError(int errCode, String errorMsg) {
        connection.restoreMessages(new HashSet<Long>(), new HashSet<Long>());
    }
}

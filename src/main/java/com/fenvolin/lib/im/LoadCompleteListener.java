package com.fenvolin.lib.im;

import java.util.Set;

//A load complete listener.
class LoadCompleteListener implements RoamingListener, CompletionListener {
    final ImSessionManager connection;

    LoadCompleteListener(ImSessionManager connection) {
        this.connection = connection;
    }

    @Override
    public void onSyncComplete(Set<Long> contactSet, Set<Long> groupSet) {
        // Only signals completion; the synced sets are ignored.
        connection.notifyReceiveComplete();
    }

    /**
     * A reload of the conversations also ends the receiving.
     */
    @Override
    public void onComplete() {
        connection.notifyReceiveComplete();
    }

    /**
     * Sync errors are ignored, so notifyReceiveComplete is not called on failure.
     */
    @Override
    public void onError(int errCode, String errorMsg) {
    }
}

package com.fenvolin.lib.im;

import com.fenvolin.lib.im.handler.ChatOfflineMsgHandler;
import com.fenvolin.lib.im.handler.OfflinePullResult;

/**
 * Pages through offline messages and tells connect listeners when syncing ends.
 */
class OfflineSyncCallback extends ChatOfflineMsgHandler {

    final ImManager manager;

    OfflineSyncCallback(ImManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResult(OfflinePullResult result) {
        // A null result ends paging and counts as connected.
        if(result == null){
            manager.notifyConnectListeners();
        }
        // The next page is requested only while lastMsgId is positive. A non-null result with
        // lastMsgId 0 ends paging and also notifies.
        if (result != null && result.lastMsgId > 0) {
            manager.requestSync(result.lastMsgId, result.lastTime);
        } else if (result != null) {
            manager.notifyConnectListeners();
        }
    }

    @Override
    public void onError(int code, String desc) {
        // Errors also end the sync, so connect listeners are not left waiting.
        manager.notifyConnectListeners();
    }
}

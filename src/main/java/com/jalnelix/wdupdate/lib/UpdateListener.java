package com.jalnelix.wdupdate.lib;

/**
 * Result of UpdateManager.checkUpdate, on the main thread: type 0 no update, 1 or 2 an update
 * (response.updateType), 500 the check failed (response null).
 */
public interface UpdateListener {
    void onUpdateResult(int type, UpdateResponse response);
}

/*
 * Handler bound to the given looper that answers every message, whatever its contents, by calling
 * the reconnector's retryConnect on that looper's thread.
 */
package com.qualator.lib.connect.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class ManagerHandler extends Handler {
    final Reconnector manager;

    public ManagerHandler(Reconnector reconnector, Looper looper) {
        super(looper);
        this.manager = reconnector;
    }

    @Override
    public void handleMessage(Message message) {
        this.manager.retryConnect();
    }
}

/*
 * Handler on PacketRetryManager's retry thread that turns each delayed message into a resend of
 * its packet.
 */
package com.fenvolin.lib.im;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class RetryHandler extends Handler {
    /**
     * Code used when obtaining retry messages and when clearing them in stopRetryThread.
     */
    static final int RETRY_FIRE = 100;

    final PacketRetryManager manager;

    public RetryHandler(PacketRetryManager manager, Looper looper) {
        super(looper);
        this.manager = manager;
    }

    // the message's what carries the packet number
    @Override
    public void handleMessage(Message msg) {
        manager.resendPacket(msg.what);
    }
}

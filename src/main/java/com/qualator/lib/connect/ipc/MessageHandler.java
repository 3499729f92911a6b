/*
 * Receives messages from the remote process on the owner's looper, unpacks the command and
 * payload, marks the link connected, and hands the command to sendExecutor.
 */
package com.qualator.lib.connect.ipc;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Handles messages received from the remote process.
 *
 */
class MessageHandler extends Handler {

    final IpcConnection owner;
    MessageHandler(IpcConnection owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        Bundle data = msg.getData();
        // Missing keys read as command 0 and a null payload.
        int cmd = data.getInt("ipc_command");
        byte[] data2 = data.getByteArray("ipc_data");
        owner.connected = true;

        // The values are copied out first because the Message is recycled after handleMessage
        // returns.
        owner.sendExecutor.execute(new CommandDispatchTask(this,cmd, data2));
    }

}

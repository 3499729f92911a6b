/*
 * Queues a data payload under command 2 and flushes the data queue only when the remote process is
 * running, the link is connected and login is ready; otherwise it asks the listener to rebind.
 */
package com.qualator.lib.connect.ipc;

import com.qualator.lib.connect.ConnectException;

class DataSendTask implements Runnable {

    final IpcConnection owner;
    final byte[] data;

    DataSendTask(IpcConnection owner, byte[] data) {
        this.owner = owner;
        this.data = data;
    }

    @Override
    public void run() {
        // Null or empty payloads are dropped without being queued.
        if (data == null || data.length == 0) {
            return;
        }
        try {
            owner.enqueueMessage(2, data);
            if (owner.isRemoteProcessRunning() && owner.connected && owner.loginReady) {
                owner.flushDataQueue();
            } else {
                owner.logger.warn("ipc will unbind when send data ");
                // onUnbind clears only the command queue, so this payload stays queued until a
                // later flushDataQueue.
                owner.listener.onUnbind(); // TODO 的数据队列没有清理
            }
        } catch (ConnectException.IPCQueuePutException e) {
            owner.logger.error("send data error", e);
            owner.listener.onUnbind();
        }
    }
}

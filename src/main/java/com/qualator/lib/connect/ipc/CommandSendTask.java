/*
 * Puts a command message on the owner's command queue. It then flushes that queue only if the
 * remote process is running and the link is connected. Otherwise, or if the full queue rejects the
 * message, it asks the listener to rebind.
 */
package com.qualator.lib.connect.ipc;

import com.qualator.lib.connect.ConnectException;

class CommandSendTask implements Runnable {

    final IpcConnection owner;
    final int command;

    CommandSendTask(IpcConnection owner, int command) {
        this.owner = owner;
        this.command = command;
    }

    @Override
    public void run() {

        try {
            // Runs on taskExecutor, so commands from sendCommand are enqueued in call order.
            owner.enqueueMessage(command, null);
            if (owner.isRemoteProcessRunning() && owner.connected) {
                owner.flushCommandQueue();
            } else {
                owner.logger.warn("ipc will unbind when send command type = " + command);
                // DefaultConnectionListener.onUnbind empties the command queue, so the command
                // just queued is dropped here.
                owner.listener.onUnbind();
            }
        } catch (ConnectException.IPCQueuePutException e) {
            owner.logger.error("send command error", e);
            owner.listener.onUnbind();
        }
    }
}

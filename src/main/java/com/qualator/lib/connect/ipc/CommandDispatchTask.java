/*
 * Runnable that passes one received command and its payload to the handler's owner through
 * onCommand; MessageHandler submits it to sendExecutor, so the call runs off the looper thread.
 */
package com.qualator.lib.connect.ipc;

class CommandDispatchTask implements Runnable {

    final MessageHandler handler;
    final int command;
    final byte[] data;

    CommandDispatchTask(MessageHandler handler, int command, byte[] data) {

        this.handler = handler;
        this.command = command;
        this.data = data;
    }

    @Override
    public void run() {
        handler.owner.onCommand(command, data);
    }
}

/*
 * Reacts to link events by updating the owner's bound, connected and loginReady flags and draining
 * its queues; when the link is lost after a successful bind, it reports the loss and reconnects.
 */
package com.qualator.lib.connect.ipc;

import com.qualator.lib.connect.ConnectMonitor;
import com.qualator.lib.connect.support.ConnectHelper;

class DefaultConnectionListener implements ConnectionListener {

    final IpcConnection owner;

    DefaultConnectionListener(IpcConnection owner) {
        this.owner = owner;
    }


    @Override
    public void onBindSuccess() {
        owner.logger.debug("ipc bind success :" + ConnectHelper.getProcessName(owner.context));

        owner.bound = true;
        owner.connected = true;
        // onConnected runs before the flush; in the main process it sets the remoteMessenger that
        // the flush sends through.
        owner.onConnected();
        owner.flushCommandQueue();
    }

    @Override
    public void onRebind() {
        owner.loginReady = true;
        owner.sendCommand(4);
        owner.flushDataQueue();
    }

    @Override
    public void onUnbind() {
        owner.commandQueue.clear();

        // A failure before the first bind succeeded ends here, without a reconnect.
        if (!owner.bound) {
            owner.logger.debug("first bind not success, do not rebind service");
            return;
        }

        ConnectMonitor.reportUnbind(owner.connected, owner.loginReady, ConnectHelper.getProcessName(owner.context));
        owner.logger.debug("ipc unbound : " + ConnectHelper.getProcessName(owner.context) + "--" + owner.connected + " - " + owner.loginReady);
        owner.connect();

    }
}

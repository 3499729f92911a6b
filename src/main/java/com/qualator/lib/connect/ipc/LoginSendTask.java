/*
 * Sends a login payload to the remote process as command 3 straight through remoteMessenger. It
 * bypasses the queues and the running, connected and login checks that the other send tasks use,
 * and any send failure asks the listener to rebind.
 */
package com.qualator.lib.connect.ipc;

import android.os.Bundle;
import android.os.Message;
import android.os.RemoteException;

class LoginSendTask implements Runnable {

    final IpcConnection owner;
    final byte[] data;

    LoginSendTask(IpcConnection owner, byte[] data) {
        this.owner = owner;
        this.data = data;
    }

    @Override
    public void run() {
        Message msg = Message.obtain();
        Bundle data = new Bundle();
        data.putInt("ipc_command", 3);
        data.putByteArray("ipc_data", this.data);
        msg.setData(data);
        if (msg != null) {
            try {
                owner.remoteMessenger.send(msg);
            } catch (RemoteException e) {
                owner.logger.error("ipc send login msg error ", e);
                owner.listener.onUnbind();
                return;
            } catch (Exception e) {
                // This also catches a null remoteMessenger, which throws before anything is sent.
                owner.logger.error("ipc send login msg error ", e);
                owner.listener.onUnbind();
                return;
            }
            owner.logger.debug("ipc send login message success ! ");
        }
    }
}

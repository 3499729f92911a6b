/*
 * Binder methods that the connect process serves to the main process: they answer session queries
 * from ConnectionFacade and swap messengers with the owner, and they run on binder threads.
 */
package com.qualator.lib.connect.ipc;

import android.os.Messenger;

import com.qualator.lib.connect.core.ConnectionFacade;

class ConnectStubImpl extends ConnectAidlStub {

    final ConnectProcessConnection owner;

    ConnectStubImpl(ConnectProcessConnection owner) {
        this.owner = owner;
    }

    @Override
    public boolean isSessionValid() {
        return ConnectionFacade.getInstance(owner.context).isConnected();
    }

    @Override
    public void setMessenger(Messenger messenger) {
        // Stores the main process's messenger, which the owner's send paths then use as
        // remoteMessenger.
        owner.remoteMessenger = messenger;
    }

    @Override
    public Messenger getMessenger() {
        return owner.localMessenger;
    }

    @Override
    public boolean isSessionAlive() {
        return ConnectionFacade.getInstance(owner.context).isReady();
    }
}

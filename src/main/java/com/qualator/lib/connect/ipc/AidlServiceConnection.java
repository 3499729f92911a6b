/*
 * Receives the bind and disconnect callbacks for the service binding, keeps the owner's
 * aidlService in step with them, and reports each change to the owner's listener.
 */
package com.qualator.lib.connect.ipc;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * connection between main process service and connect process service.
 *
 */
class AidlServiceConnection implements ServiceConnection {

    final MainProcessConnection owner;

    AidlServiceConnection(MainProcessConnection owner) {

        this.owner = owner;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {

        // asInterface returns null for a null binder, so onBindSuccess fires only once a usable
        // interface is stored.
        owner.aidlService = ConnectAidlStub.asInterface(service);
        if (owner.aidlService != null) {
            owner.listener.onBindSuccess();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        owner.aidlService = null;
        owner.listener.onUnbind();
    }
}
